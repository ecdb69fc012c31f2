/*
 * Model with no state, created by the address view model.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.address;

public class SupplementAddressModel {

    public SupplementAddressModel() {

    }

}
