/*
 * Declares the abstract data-binding class for the video_play_item layout: a final ImageView, a
 * final TextView and the bound VideoRealm. The inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.video_play_item, and the bind overloads route to
 * ViewDataBinding.bind with the same layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The view model stays in the protected mViewModel, which a
 * subclass's setViewModel must fill, because getViewModel only reads it back.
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
import com.telvadex.calligraphy.entity.realm.VideoRealm;

/**
 * Binding for R.layout.video_play_item.
 */
public abstract class VideoPlayItemBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so the reference stays fixed for the life of the
   * binding.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tv1;

  @Bindable
  protected VideoRealm mViewModel;

  protected VideoPlayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1,
      TextView tv1) {
    // The base class must record the root and the local field count before the view references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.tv1 = tv1;
  }

  public abstract void setViewModel(@Nullable VideoRealm viewModel);

  @Nullable
  public VideoRealm getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; with false, root is used only for its
    // layout parameters.
    return ViewDataBinding.<VideoPlayItemBinding>inflateInternal(inflater, R.layout.video_play_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false flag inflate a detached view that carries no parent layout
    // parameters.
    return ViewDataBinding.<VideoPlayItemBinding>inflateInternal(inflater, R.layout.video_play_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of video_play_item.
   */
  public static VideoPlayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.video_play_item.
    return (VideoPlayItemBinding)bind(component, view, R.layout.video_play_item);
  }
}
