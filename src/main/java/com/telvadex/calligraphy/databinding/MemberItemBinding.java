/*
 * Declares the typed binding for the member_item layout. It exposes back, head and microphone
 * images, a ClickImageView and a name text, and keeps the bound
 * ClassroomUserInfoEntity.UserListBean. Its inflate and bind factories pass R.layout.member_item
 * to ViewDataBinding, and the subclass maps the views and writes the bean's user name into tvName.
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
import com.telvadex.calligraphy.view.ClickImageView;

/**
 * Binding for R.layout.member_item.
 */
public abstract class MemberItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Clickable image view from the view package, filled from mapped slot 3.
   */
  @NonNull
  public final ClickImageView ivClickBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final TextView tvName;

  /**
   * Bean last given to setViewModel, null before that; the subclass reads its user name during
   * each bind.
   */
  @Bindable
  protected ClassroomUserInfoEntity.UserListBean mViewModel;

  /**
   * Parameter order is field order; the subclass casts each mapped slot to the matching type.
   */
  protected MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ClickImageView ivClickBack,
      ImageView ivHead,
      ImageView ivMic,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClickBack = ivClickBack;
    this.ivHead = ivHead;
    this.ivMic = ivMic;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable ClassroomUserInfoEntity.UserListBean viewModel);

  @Nullable
  public ClassroomUserInfoEntity.UserListBean getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout params, and the caller attaches the
   * row itself.
   */
  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberItemBinding>inflateInternal(inflater, R.layout.member_item, root, attachToRoot, component);
  }

  /**
   * No parent, so the root gets no container layout params.
   */
  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MemberItemBinding>inflateInternal(inflater, R.layout.member_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of member_item.
   */
  public static MemberItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component; the view must be an inflated member_item root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MemberItemBinding)bind(component, view, R.layout.member_item);
  }
}
