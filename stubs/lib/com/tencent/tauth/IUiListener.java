/*
 * Stand-in for the QQ open SDK's (not served) result listener: the three callbacks the app's code
 * implements.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
