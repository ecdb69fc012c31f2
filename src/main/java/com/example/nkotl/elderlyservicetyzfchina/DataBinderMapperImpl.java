/*
 * Connects this module's layout resources to their binding classes in both directions.
 * getDataBinder turns an R.layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag equals the expected "layout/<name>_0" string, and then
 * constructs the matching binding. getLayoutId does the reverse, from a tag string to an R.layout
 * id, through InnerLayoutIdLookup, and convertBrIdToString turns BR numbers into property names.
 * All three tables are filled once in static initializers and are only read after that.
 * collectDependencies lists one other mapper, from the androidx base adapters library.
 */
package com.example.nkotl.elderlyservicetyzfchina;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityChangeNameBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityChangePasswordBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityEnvironmentBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityForgetPasswodBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityIndentBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityLoginBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityRegisterBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityRegisterPwdBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityRegisterSuccessBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityServiceInfoBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivityServicePersonListBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivitySettingBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivitySplashBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivitySupplementAddressBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.ActivitySupplementBindingImpl;
import com.example.nkotl.elderlyservicetyzfchina.databinding.LayoutCommonTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 16 and none is 0, because SparseIntArray.get returns 0 for a missing
   * key; getDataBinder relies on 0 meaning "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYCHANGENAME = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYENVIRONMENT = 3;

  private static final int LAYOUT_ACTIVITYFORGETPASSWOD = 4;

  private static final int LAYOUT_ACTIVITYINDENT = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYREGISTER = 7;

  private static final int LAYOUT_ACTIVITYREGISTERPWD = 8;

  private static final int LAYOUT_ACTIVITYREGISTERSUCCESS = 9;

  private static final int LAYOUT_ACTIVITYSERVICEINFO = 10;

  private static final int LAYOUT_ACTIVITYSERVICEPERSONLIST = 11;

  private static final int LAYOUT_ACTIVITYSETTING = 12;

  private static final int LAYOUT_ACTIVITYSPLASH = 13;

  private static final int LAYOUT_ACTIVITYSUPPLEMENT = 14;

  private static final int LAYOUT_ACTIVITYSUPPLEMENTADDRESS = 15;

  private static final int LAYOUT_LAYOUTCOMMONTITLEBAR = 16;

  /**
   * The keys are R.layout resource ids and the values are the local LAYOUT_* numbers above. The
   * capacity of 16 matches the sixteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each layout gets exactly one entry. A layout added here also needs its own switch case in
    // getDataBinder and its own tag in InnerLayoutIdLookup, or it will either fall through to null
    // or fail the tag lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_name, LAYOUT_ACTIVITYCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_environment, LAYOUT_ACTIVITYENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_passwod, LAYOUT_ACTIVITYFORGETPASSWOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_indent, LAYOUT_ACTIVITYINDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_pwd, LAYOUT_ACTIVITYREGISTERPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_success, LAYOUT_ACTIVITYREGISTERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_info, LAYOUT_ACTIVITYSERVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_person_list, LAYOUT_ACTIVITYSERVICEPERSONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supplement, LAYOUT_ACTIVITYSUPPLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supplement_address, LAYOUT_ACTIVITYSUPPLEMENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_title_bar, LAYOUT_LAYOUTCOMMONTITLEBAR);
  }

  /**
   * Example: R.layout.activity_login looks up to 6; the tag must then be
   * "layout/activity_login_0", and the result is a new ActivityLoginBindingImpl. An unknown layout
   * id returns null. A known id with a null tag throws RuntimeException, and one with any other
   * tag throws IllegalArgumentException that shows the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the lookup missed, so no tag is read and the method goes straight to
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so a missing tag fails the same way for every known
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 16 has a case here, so a positive lookup result always ends in
      // either a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGENAME: {
          // Calling equals on the literal means a tag that is not a String fails the comparison
          // and reaches the IllegalArgumentException, rather than a cast error.
          if("layout/activity_change_name_0".equals(tag)) {
            return new ActivityChangeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENVIRONMENT: {
          if("layout/activity_environment_0".equals(tag)) {
            return new ActivityEnvironmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_environment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWOD: {
          if("layout/activity_forget_passwod_0".equals(tag)) {
            return new ActivityForgetPasswodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_passwod is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINDENT: {
          if("layout/activity_indent_0".equals(tag)) {
            return new ActivityIndentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_indent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERPWD: {
          if("layout/activity_register_pwd_0".equals(tag)) {
            return new ActivityRegisterPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSUCCESS: {
          if("layout/activity_register_success_0".equals(tag)) {
            return new ActivityRegisterSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEINFO: {
          if("layout/activity_service_info_0".equals(tag)) {
            return new ActivityServiceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEPERSONLIST: {
          if("layout/activity_service_person_list_0".equals(tag)) {
            return new ActivityServicePersonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_person_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLEMENT: {
          if("layout/activity_supplement_0".equals(tag)) {
            return new ActivitySupplementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supplement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLEMENTADDRESS: {
          if("layout/activity_supplement_address_0".equals(tag)) {
            return new ActivitySupplementAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supplement_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONTITLEBAR: {
          if("layout/layout_common_title_bar_0".equals(tag)) {
            return new LayoutCommonTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Only layouts missing from INTERNAL_LAYOUT_ID_LOOKUP reach this point.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every known layout passes the tag check here and still returns null; only the single-view
      // method builds bindings.
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: for example, "layout/activity_splash_0" returns
   * R.layout.activity_splash.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, and an unknown tag also ends in 0, so
    // callers can treat 0 as "no layout".
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing the Integer, or an unknown tag would throw
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Example: 6 returns "btnCanClick" and 0 returns "_all". An id with no entry returns null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means it is built the first time convertBrIdToString reads
   * sKeys, not when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Each number here must match the same-named constant in BR, since bindings use those
      // constants and this table turns them back into names.
      sKeys.put(0, "_all");
      sKeys.put(1, "confirmNewPassword");
      sKeys.put(2, "address");
      sKeys.put(3, "oldPassword");
      sKeys.put(4, "newPassword");
      sKeys.put(5, "detailAddress");
      sKeys.put(6, "btnCanClick");
      sKeys.put(7, "userName");
    }
  }

  /**
   * Like InnerBrLookup, this table is initialized on first use, the first time getLayoutId reads
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each key must be exactly the tag string that getDataBinder compares for the same layout;
      // if the two differ, a tag would resolve here but fail there, or the reverse.
      sKeys.put("layout/activity_change_name_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_change_name);
      sKeys.put("layout/activity_change_password_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_change_password);
      sKeys.put("layout/activity_environment_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_environment);
      sKeys.put("layout/activity_forget_passwod_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_forget_passwod);
      sKeys.put("layout/activity_indent_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_indent);
      sKeys.put("layout/activity_login_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_login);
      sKeys.put("layout/activity_register_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_register);
      sKeys.put("layout/activity_register_pwd_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_register_pwd);
      sKeys.put("layout/activity_register_success_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_register_success);
      sKeys.put("layout/activity_service_info_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_service_info);
      sKeys.put("layout/activity_service_person_list_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_service_person_list);
      sKeys.put("layout/activity_setting_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_splash);
      sKeys.put("layout/activity_supplement_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_supplement);
      sKeys.put("layout/activity_supplement_address_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_supplement_address);
      sKeys.put("layout/layout_common_title_bar_0", com.example.nkotl.elderlyservicetyzfchina.R.layout.layout_common_title_bar);
    }
  }
}
