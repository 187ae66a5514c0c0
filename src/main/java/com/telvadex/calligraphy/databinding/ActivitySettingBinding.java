/*
 * Exposes typed, final references to the twenty views of the activity_setting layout and keeps the
 * MainEntity assigned as its viewModel variable. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.activity_setting, and the bind overloads reach the
 * library's bind with the same id. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent(). The constructor receives every view from a concrete
 * subclass, which also implements setViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;

/**
 * Binding for R.layout.activity_setting.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order of their names, and the constructor takes them in
   * the same order; a subclass must pass the views in exactly this sequence, since many parameters
   * share a type and a swap would still compile.
   */
  @NonNull
  public final ImageView ivAmendName;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutChangePhone;

  @NonNull
  public final LinearLayout layoutClassroom;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final LinearLayout layoutSchool;

  @NonNull
  public final LinearLayout layoutSelectPen;

  @NonNull
  public final TextView quitLogin;

  @NonNull
  public final TextView tvClassroom;

  @NonNull
  public final TextView tvElectricalQuantity;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvPenName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersionName;

  @Bindable
  protected MainEntity mViewModel;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAmendName,
      ImageView ivUserHead,
      LinearLayout layoutBack,
      LinearLayout layoutChangePhone,
      LinearLayout layoutClassroom,
      LinearLayout layoutFeedback,
      LinearLayout layoutProtocol,
      LinearLayout layoutSchool,
      LinearLayout layoutSelectPen,
      TextView quitLogin,
      TextView tvClassroom,
      TextView tvElectricalQuantity,
      TextView tvModify,
      TextView tvPenName,
      TextView tvPhone,
      TextView tvPhoneTitle,
      TextView tvSchool,
      TextView tvUpload,
      TextView tvUserName,
      TextView tvVersionName) {
    // _localFieldCount sizes the base class's tracking of observable fields; the concrete binding
    // passes 0 because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAmendName = ivAmendName;
    this.ivUserHead = ivUserHead;
    this.layoutBack = layoutBack;
    this.layoutChangePhone = layoutChangePhone;
    this.layoutClassroom = layoutClassroom;
    this.layoutFeedback = layoutFeedback;
    this.layoutProtocol = layoutProtocol;
    this.layoutSchool = layoutSchool;
    this.layoutSelectPen = layoutSelectPen;
    this.quitLogin = quitLogin;
    this.tvClassroom = tvClassroom;
    this.tvElectricalQuantity = tvElectricalQuantity;
    this.tvModify = tvModify;
    this.tvPenName = tvPenName;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSchool = tvSchool;
    this.tvUpload = tvUpload;
    this.tvUserName = tvUserName;
    this.tvVersionName = tvVersionName;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root, when not null,
    // only supplies layout parameters for the inflated root.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root's layout parameters from the layout file are not resolved
    // against any container, and the returned view is unattached.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of activity_setting.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding type the library returns to this class.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
