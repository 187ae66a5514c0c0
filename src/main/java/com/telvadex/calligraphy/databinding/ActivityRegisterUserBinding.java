/*
 * Declares the typed view holder for the activity_register_user layout. Four public final fields
 * expose one TextView and three LogInLayoutView instances, and mViewModel holds an optional
 * MainEntity. The inflate overloads create the layout through inflateInternal, and bind attaches
 * to a view already inflated from it. Both paths produce the concrete subclass, which passes the
 * looked-up views into the protected constructor.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.LogInLayoutView;

public abstract class ActivityRegisterUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView layoutRegister;

  @NonNull
  public final LogInLayoutView logInlayoutViewCode;

  @NonNull
  public final LogInLayoutView logInlayoutViewPsw;

  @NonNull
  public final LogInLayoutView logInlayoutViewUser;

  @Bindable
  protected MainEntity mViewModel;

  /**
   * Stores the views in the order the subclass passes them; that order is fixed by this parameter
   * list, not by the layout.
   */
  protected ActivityRegisterUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView layoutRegister, LogInLayoutView logInlayoutViewCode,
      LogInLayoutView logInlayoutViewPsw, LogInLayoutView logInlayoutViewUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRegister = layoutRegister;
    this.logInlayoutViewCode = logInlayoutViewCode;
    this.logInlayoutViewPsw = logInlayoutViewPsw;
    this.logInlayoutViewUser = logInlayoutViewUser;
  }

  /**
   * The subclass implements this; the base class keeps only the field and the getter.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_register_user under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityRegisterUserBinding>inflateInternal(inflater, R.layout.activity_register_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must place the returned root view, for example as
    // the activity's content.
    return ViewDataBinding.<ActivityRegisterUserBinding>inflateInternal(inflater, R.layout.activity_register_user, null, false, component);
  }

  public static ActivityRegisterUserBinding bind(@NonNull View view) {
    // Binds to a view already inflated from activity_register_user, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the matching implementation; a view from another layout is not a valid
    // argument.
    return (ActivityRegisterUserBinding)bind(component, view, R.layout.activity_register_user);
  }
}
