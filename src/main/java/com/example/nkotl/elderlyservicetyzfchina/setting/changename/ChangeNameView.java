package com.example.nkotl.elderlyservicetyzfchina.setting.changename;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;

public interface ChangeNameView extends IView {

    /**
     * Called after the nickname has been saved locally.
     */
    void changeNameSuccess();

    void error(Throwable throwable);
}
