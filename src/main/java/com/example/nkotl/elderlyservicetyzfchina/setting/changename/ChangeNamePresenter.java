package com.example.nkotl.elderlyservicetyzfchina.setting.changename;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

public class ChangeNamePresenter extends BasePresenter<ChangeNameView> {

    private ChangeNameModel model;

    @Override
    protected void getModel() {
        model = new ChangeNameModel();
    }

    /**
     * An empty name is refused before any request (closing the caller's progress dialog); on
     * success the stored nickname follows.
     */
    public void changeName(String userName) {
        // The empty check runs first, so no request is sent with an empty name.
        if (TextUtil.isEmpty(userName)) {
            DialogUtils.cancelProgDialog();
            ToastUtil.show("昵称不能为空");
            return;
        }
        model.reqChangeName(userName, new ICallBack() {
            @Override
            public void success(Object data) {
                // Both the memory copy and the preference change only after a "00". A failed
                // request leaves the old nickname in place.
                ConstUtils.nickname = userName;
                PreferencesUtil.put("nickname", userName);
                // The page may already be gone when the reply arrives. The nickname is stored
                // either way.
                if (iView != null) {
                    iView.changeNameSuccess();
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView != null) {
                    iView.error(throwable);
                }
            }
        });
    }
}
