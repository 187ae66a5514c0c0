/*
 * Declares the typed view holder for the activity_reserve_classroom layout. Thirteen public final
 * fields expose its image views, two RelativeLayout containers, three LogInLayoutView inputs and
 * five TextViews, and mViewModel holds an optional MainEntity. inflate creates the layout through
 * inflateInternal, and bind wraps a view already inflated from it. Either way the concrete
 * subclass resolves the views and hands them to the protected constructor, so every field is set
 * once and never reassigned.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.LogInLayoutView;

public abstract class ActivityReserveClassroomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final RelativeLayout layoutCourseware;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final LogInLayoutView loginId;

  @NonNull
  public final LogInLayoutView loginTime;

  @NonNull
  public final LogInLayoutView loginTopic;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCourseware;

  @NonNull
  public final TextView tvCourseware2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected MainEntity mViewModel;

  /**
   * The parameter order here is what the subclass must follow when casting its array slots.
   * Swapping two parameters of the same type, such as loginTime and loginTopic, would compile but
   * wire the wrong views.
   */
  protected ActivityReserveClassroomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCheck1, ImageView ivCheck2,
      RelativeLayout layoutCourseware, RelativeLayout layoutTime, LogInLayoutView loginId,
      LogInLayoutView loginTime, LogInLayoutView loginTopic, TextView tvConfirm,
      TextView tvCourseware, TextView tvCourseware2, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.layoutCourseware = layoutCourseware;
    this.layoutTime = layoutTime;
    this.loginId = loginId;
    this.loginTime = loginTime;
    this.loginTopic = loginTopic;
    this.tvConfirm = tvConfirm;
    this.tvCourseware = tvCourseware;
    this.tvCourseware2 = tvCourseware2;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Implemented by the subclass; the field above is the only storage.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReserveClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReserveClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_reserve_classroom. root supplies layout parameters, and the view
    // is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityReserveClassroomBinding>inflateInternal(inflater, R.layout.activity_reserve_classroom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReserveClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReserveClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached; the caller adds it to a window or
    // container.
    return ViewDataBinding.<ActivityReserveClassroomBinding>inflateInternal(inflater, R.layout.activity_reserve_classroom, null, false, component);
  }

  public static ActivityReserveClassroomBinding bind(@NonNull View view) {
    // Binds to a view inflated earlier from activity_reserve_classroom, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReserveClassroomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base class chooses this layout's implementation, then casts the
    // result.
    return (ActivityReserveClassroomBinding)bind(component, view, R.layout.activity_reserve_classroom);
  }
}
