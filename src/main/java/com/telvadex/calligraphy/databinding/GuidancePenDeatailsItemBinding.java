/*
 * Gives typed access to the head image, the selection image and the name text of
 * guidance_pen_deatails_item, and holds one UserListBean as its view model. Instances come from
 * inflate, which builds a new view tree, or from bind, which wraps an existing root, always
 * resolved against R.layout.guidance_pen_deatails_item. The concrete subclass passes the views to
 * the constructor and implements setViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;

/**
 * Binding for R.layout.guidance_pen_deatails_item.
 */
public abstract class GuidancePenDeatailsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * Written by the subclass setter only; null until a bean is set.
   */
  @Bindable
  protected ClassroomUserInfoEntity.UserListBean mViewModel;

  protected GuidancePenDeatailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead,
      ImageView ivSelect,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  /**
   * The implementation is expected to mark the bean dirty and request a rebind so that the name
   * text follows it.
   */
  public abstract void setViewModel(@Nullable ClassroomUserInfoEntity.UserListBean viewModel);

  @Nullable
  public ClassroomUserInfoEntity.UserListBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GuidancePenDeatailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, then delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidancePenDeatailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot reach the helper unchanged, with this layout id.
    return ViewDataBinding.<GuidancePenDeatailsItemBinding>inflateInternal(inflater, R.layout.guidance_pen_deatails_item, root, attachToRoot, component);
  }

  @NonNull
  public static GuidancePenDeatailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the overload that uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidancePenDeatailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller places the root.
    return ViewDataBinding.<GuidancePenDeatailsItemBinding>inflateInternal(inflater, R.layout.guidance_pen_deatails_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of guidance_pen_deatails_item.
   */
  public static GuidancePenDeatailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidancePenDeatailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the helper's general binding to this type.
    return (GuidancePenDeatailsItemBinding)bind(component, view, R.layout.guidance_pen_deatails_item);
  }
}
