/*
 * Typed access to the activity_amend_info layout: an EditText and a TextView with ids are final
 * fields, and a MainEntity viewModel is the one bindable variable. Every inflate and bind overload
 * ends in ViewDataBinding with the default or a given component, which yields the concrete
 * subclass that fills the fields.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;

public abstract class ActivityAmendInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText et2;

  @NonNull
  public final TextView tv1;

  /**
   * Written only by the subclass's setViewModel; stays null until then.
   */
  @Bindable
  protected MainEntity mViewModel;

  /**
   * The two views come from the inflated tree in parameter order et2, then tv1, and the subclass
   * must keep that order.
   */
  protected ActivityAmendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText et2, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et2 = et2;
    this.tv1 = tv1;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAmendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_amend_info, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityAmendInfoBinding>inflateInternal(inflater, R.layout.activity_amend_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree is not attached, and the caller adds the root view where it
    // needs it.
    return ViewDataBinding.<ActivityAmendInfoBinding>inflateInternal(inflater, R.layout.activity_amend_info, null, false, component);
  }

  public static ActivityAmendInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmendInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from activity_amend_info; the cast assumes the library
    // returns this type for that layout.
    return (ActivityAmendInfoBinding)bind(component, view, R.layout.activity_amend_info);
  }
}
