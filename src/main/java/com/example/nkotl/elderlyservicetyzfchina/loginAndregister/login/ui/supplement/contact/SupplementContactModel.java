/*
 * Model for the contact screen, with no state or behaviour.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.contact;

public class SupplementContactModel {

    public SupplementContactModel() {

    }

}
