/*
 * Stand-in for the QQ open SDK's (not served) request codes that the app's results are keyed by.
 */
package com.tencent.connect.common;

public class Constants {

    public static final int REQUEST_API = 10100;
    public static final int REQUEST_LOGIN = 11101;
}
