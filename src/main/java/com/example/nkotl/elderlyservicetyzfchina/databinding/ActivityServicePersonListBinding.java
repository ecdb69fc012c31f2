/*
 * Holds typed references to fifty-seven views of the activity_service_person_list layout, among
 * them a ListView, a SwipeRefreshLayout and many TextViews and LinearLayouts, and provides static
 * ways to obtain them. The inflate and bind overloads without a component fetch DataBindingUtil's
 * default component and delegate to deprecated overloads that take it as Object. Those overloads
 * pass this layout's resource id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * concrete subclass locates the views and hands them to the protected constructor. The constructor
 * stores each view in a final field, so the references never change after construction.
 */
package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityServicePersonListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckComprehensive;

  @NonNull
  public final ImageView ivCheckExperience;

  @NonNull
  public final ImageView ivFeeDown;

  @NonNull
  public final ImageView ivFeeUp;

  @NonNull
  public final ImageView ivFeeUpDown;

  @NonNull
  public final ImageView ivRecommendDown;

  @NonNull
  public final ImageView ivScreenDown;

  @NonNull
  public final LinearLayout llCheckComprehensive;

  @NonNull
  public final LinearLayout llCheckExperience;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final LinearLayout llNoclick1;

  @NonNull
  public final LinearLayout llNoclick2;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llRecommendSelectList;

  @NonNull
  public final LinearLayout llScreen;

  @NonNull
  public final LinearLayout llScreenList;

  /**
   * A plain ListView, so rows come from whatever adapter the caller sets on it.
   */
  @NonNull
  public final ListView lvServicePerson;

  /**
   * Comes from the androidx swiperefreshlayout library, which must be a dependency for this class
   * to load.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * The twelve tvAnimal fields are in string order, not numeric order. tvAnimal10, tvAnimal11 and
   * tvAnimal12 sit between tvAnimal1 and tvAnimal2, so code that needs them by number must use the
   * names rather than this order.
   */
  @NonNull
  public final TextView tvAnimal1;

  @NonNull
  public final TextView tvAnimal10;

  @NonNull
  public final TextView tvAnimal11;

  @NonNull
  public final TextView tvAnimal12;

  @NonNull
  public final TextView tvAnimal2;

  @NonNull
  public final TextView tvAnimal3;

  @NonNull
  public final TextView tvAnimal4;

  @NonNull
  public final TextView tvAnimal5;

  @NonNull
  public final TextView tvAnimal6;

  @NonNull
  public final TextView tvAnimal7;

  @NonNull
  public final TextView tvAnimal8;

  @NonNull
  public final TextView tvAnimal9;

  @NonNull
  public final TextView tvCheckComprehensive;

  @NonNull
  public final TextView tvCheckExperience;

  @NonNull
  public final TextView tvCommit;

  /**
   * Same string ordering as the tvAnimal group: tvConstellation1, then 10, 11 and 12, then 2
   * through 9.
   */
  @NonNull
  public final TextView tvConstellation1;

  @NonNull
  public final TextView tvConstellation10;

  @NonNull
  public final TextView tvConstellation11;

  @NonNull
  public final TextView tvConstellation12;

  @NonNull
  public final TextView tvConstellation2;

  @NonNull
  public final TextView tvConstellation3;

  @NonNull
  public final TextView tvConstellation4;

  @NonNull
  public final TextView tvConstellation5;

  @NonNull
  public final TextView tvConstellation6;

  @NonNull
  public final TextView tvConstellation7;

  @NonNull
  public final TextView tvConstellation8;

  @NonNull
  public final TextView tvConstellation9;

  /**
   * Only seven tvEdu fields with single-digit suffixes, so here string order and numeric order
   * agree.
   */
  @NonNull
  public final TextView tvEdu1;

  @NonNull
  public final TextView tvEdu2;

  @NonNull
  public final TextView tvEdu3;

  @NonNull
  public final TextView tvEdu4;

  @NonNull
  public final TextView tvEdu5;

  @NonNull
  public final TextView tvEdu6;

  @NonNull
  public final TextView tvEdu7;

  @NonNull
  public final TextView tvRecommendText;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSexFemale;

  @NonNull
  public final TextView tvSexMale;

  /**
   * After the component, root and field count come fifty-seven view parameters sorted
   * alphabetically by field name across all types, from ivBack to tvSexMale. The subclass must
   * pass its views in exactly this order. Thirty-eight parameters are TextViews and nine are
   * LinearLayouts, so a misplaced argument still compiles and silently binds the wrong view.
   */
  protected ActivityServicePersonListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCheckComprehensive,
      ImageView ivCheckExperience, ImageView ivFeeDown, ImageView ivFeeUp, ImageView ivFeeUpDown,
      ImageView ivRecommendDown, ImageView ivScreenDown, LinearLayout llCheckComprehensive,
      LinearLayout llCheckExperience, LinearLayout llFee, LinearLayout llNoclick1,
      LinearLayout llNoclick2, LinearLayout llRecommend, LinearLayout llRecommendSelectList,
      LinearLayout llScreen, LinearLayout llScreenList, ListView lvServicePerson,
      SwipeRefreshLayout swipeLayout, TextView tvAnimal1, TextView tvAnimal10, TextView tvAnimal11,
      TextView tvAnimal12, TextView tvAnimal2, TextView tvAnimal3, TextView tvAnimal4,
      TextView tvAnimal5, TextView tvAnimal6, TextView tvAnimal7, TextView tvAnimal8,
      TextView tvAnimal9, TextView tvCheckComprehensive, TextView tvCheckExperience,
      TextView tvCommit, TextView tvConstellation1, TextView tvConstellation10,
      TextView tvConstellation11, TextView tvConstellation12, TextView tvConstellation2,
      TextView tvConstellation3, TextView tvConstellation4, TextView tvConstellation5,
      TextView tvConstellation6, TextView tvConstellation7, TextView tvConstellation8,
      TextView tvConstellation9, TextView tvEdu1, TextView tvEdu2, TextView tvEdu3, TextView tvEdu4,
      TextView tvEdu5, TextView tvEdu6, TextView tvEdu7, TextView tvRecommendText, TextView tvReset,
      TextView tvSexFemale, TextView tvSexMale) {
    // Must run before the field assignments, as Java requires; the count tells the base class how
    // many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCheckComprehensive = ivCheckComprehensive;
    this.ivCheckExperience = ivCheckExperience;
    this.ivFeeDown = ivFeeDown;
    this.ivFeeUp = ivFeeUp;
    this.ivFeeUpDown = ivFeeUpDown;
    this.ivRecommendDown = ivRecommendDown;
    this.ivScreenDown = ivScreenDown;
    this.llCheckComprehensive = llCheckComprehensive;
    this.llCheckExperience = llCheckExperience;
    this.llFee = llFee;
    this.llNoclick1 = llNoclick1;
    this.llNoclick2 = llNoclick2;
    this.llRecommend = llRecommend;
    this.llRecommendSelectList = llRecommendSelectList;
    this.llScreen = llScreen;
    this.llScreenList = llScreenList;
    this.lvServicePerson = lvServicePerson;
    this.swipeLayout = swipeLayout;
    // tvAnimal10 is assigned right after tvAnimal1, following the same string order as the
    // parameters.
    this.tvAnimal1 = tvAnimal1;
    this.tvAnimal10 = tvAnimal10;
    this.tvAnimal11 = tvAnimal11;
    this.tvAnimal12 = tvAnimal12;
    this.tvAnimal2 = tvAnimal2;
    this.tvAnimal3 = tvAnimal3;
    this.tvAnimal4 = tvAnimal4;
    this.tvAnimal5 = tvAnimal5;
    this.tvAnimal6 = tvAnimal6;
    this.tvAnimal7 = tvAnimal7;
    this.tvAnimal8 = tvAnimal8;
    this.tvAnimal9 = tvAnimal9;
    this.tvCheckComprehensive = tvCheckComprehensive;
    this.tvCheckExperience = tvCheckExperience;
    this.tvCommit = tvCommit;
    // tvConstellation10 likewise follows tvConstellation1 here, matching the parameter order.
    this.tvConstellation1 = tvConstellation1;
    this.tvConstellation10 = tvConstellation10;
    this.tvConstellation11 = tvConstellation11;
    this.tvConstellation12 = tvConstellation12;
    this.tvConstellation2 = tvConstellation2;
    this.tvConstellation3 = tvConstellation3;
    this.tvConstellation4 = tvConstellation4;
    this.tvConstellation5 = tvConstellation5;
    this.tvConstellation6 = tvConstellation6;
    this.tvConstellation7 = tvConstellation7;
    this.tvConstellation8 = tvConstellation8;
    this.tvConstellation9 = tvConstellation9;
    this.tvEdu1 = tvEdu1;
    this.tvEdu2 = tvEdu2;
    this.tvEdu3 = tvEdu3;
    this.tvEdu4 = tvEdu4;
    this.tvEdu5 = tvEdu5;
    this.tvEdu6 = tvEdu6;
    this.tvEdu7 = tvEdu7;
    this.tvRecommendText = tvRecommendText;
    this.tvReset = tvReset;
    this.tvSexFemale = tvSexFemale;
    this.tvSexMale = tvSexMale;
  }

  @NonNull
  public static ActivityServicePersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which stays null unless the app installed one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityServicePersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with it false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityServicePersonListBinding>inflateInternal(inflater, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_service_person_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServicePersonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root view itself, for example
    // through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityServicePersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means layout parameters on the top view of the layout are not resolved against
    // any container.
    return ViewDataBinding.<ActivityServicePersonListBinding>inflateInternal(inflater, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_service_person_list, null, false, component);
  }

  public static ActivityServicePersonListBinding bind(@NonNull View view) {
    // Works on a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityServicePersonListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id and casts it, so the view passed in should come from
    // activity_service_person_list.
    return (ActivityServicePersonListBinding)bind(component, view, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_service_person_list);
  }
}
