/*
 * Data-binding bean for the address form. It keeps the enable state of the submit button in step
 * with the two address fields: each address setter recomputes that state and fires a change for
 * both its own property and the button property.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.address;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.example.nkotl.elderlyservicetyzfchina.BR;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

public class AddressBean extends BaseObservable {

    private String address;
    private String detailAddress;
    /**
     * Derived rather than entered: it is recomputed by both address setters.
     */
    private boolean btnCanClick;

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
        // With address "A" and detailAddress still null, isCan gives false, so the button stays
        // disabled.
        setBtnCanClick(isCan());
    }

    @Bindable
    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
        setBtnCanClick(isCan());
        notifyPropertyChanged(BR.detailAddress);
    }

    @Bindable
    public boolean isBtnCanClick() {
        return btnCanClick;
    }

    public void setBtnCanClick(boolean btnCanClick) {
        this.btnCanClick = btnCanClick;
        notifyPropertyChanged(BR.btnCanClick);
    }

    /**
     * Both fields must be non-empty before the button can be enabled.
     */
    private boolean isCan() {
        return !TextUtil.isEmpty(address) && !TextUtil.isEmpty(detailAddress);
    }

}
