/*
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity), which is not
 * served: where camera shots would be stored (the system picker used here takes none).
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
