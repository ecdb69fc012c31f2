/*
 * Stand-in for XRecyclerView's ProgressStyle (com.jcodecraeer.xrecyclerview), which is not
 * served: the spinner styles the app names.
 */
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
