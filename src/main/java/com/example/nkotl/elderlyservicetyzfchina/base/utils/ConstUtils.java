package com.example.nkotl.elderlyservicetyzfchina.base.utils;

/**
 * The app's constants: the keys of its four backends, bundle and broadcast names, web addresses,
 * sign-in app ids, and the login state shared between screens.
 */
public class ConstUtils {

    /**
     * Keys that name the four backends, not their addresses.
     */
    public static final String NetAPI_BASE_URL_ONE = "NetAPI_BASE_URL_ONE";
    public static final String NetAPI_BASE_URL_TWO = "NetAPI_BASE_URL_TWO";
    public static final String NetAPI_BASE_URL_THREE = "NetAPI_BASE_URL_THREE";
    public static final String NetAPI_BASE_URL_FOUR = "NetAPI_BASE_URL_FOUR";

    public static final String JumpLogo_ = "JumpLogo_";
    /**
     * Action names of the app's own broadcasts; sender and receiver must use the same string.
     */
    public static final String MyLoginBroadCast = "com.example.nkotl.elderlyservicetyzfchina.MyLoginBroadCast";
    public static final String MyChangeHeadImgSuccess = "com.example.nkotl.elderlyservicetyzfchina.MyChangeHeadImgSuccess";
    public static final String CURRENT_PAGE = "CURRENT_PAGE";

    public static final String SHOPPING_GOOD_URL = "https://shop.elderlycare.example";
    public static final String PRIVACY_HTML = "https://www.elderlycare.example/privacy.html";
    public static final String USER_AGREEMENT = "https://www.elderlycare.example/agreement.html";

    public static final String WECHATID = "wx0000000000000000";
    public static final String QQAPPID = "100000000";

    /**
     * Mutable state shared by screens. It lives only as long as the process and starts from these
     * values again after a restart.
     */
    public static boolean isLoginSuccess_ = false;
    public static boolean isBindingQQSuccess_ = false;
    public static boolean isBindingWeChatSuccess_ = false;
    public static String nickname = "";
    public static String phone = "";
}
