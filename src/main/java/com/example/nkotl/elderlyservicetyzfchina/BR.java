/*
 * Integer ids for bindable property names, with _all fixed at 0; InnerBrLookup in
 * DataBinderMapperImpl maps these same numbers back to names.
 */
package com.example.nkotl.elderlyservicetyzfchina;

public class BR {
  public static final int _all = 0;

  public static final int address = 2;

  public static final int btnCanClick = 6;

  public static final int confirmNewPassword = 1;

  public static final int detailAddress = 5;

  public static final int newPassword = 4;

  public static final int oldPassword = 3;

  public static final int userName = 7;
}
