/*
 * Declares the typed binding for the image_fragment_item layout. It holds the inflated image view
 * and the zoomable root view, keeps the bound PhotoEntity, and offers static inflate and bind
 * factories. Every factory passes R.layout.image_fragment_item to ViewDataBinding, and the
 * concrete subclass maps the views and supplies the setViewModel body.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.view.ZoomImageLayoutView;

/**
 * Binding for R.layout.image_fragment_item.
 */
public abstract class ImageFragmentItemBinding extends ViewDataBinding {
  /**
   * Image view taken from the mapped views; assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView iv1;

  /**
   * The layout's root view; the concrete subclass passes mapped slot 0 here.
   */
  @NonNull
  public final ZoomImageLayoutView zoomImageLayoutView;

  /**
   * Last PhotoEntity given to setViewModel; null until one is set, and read back by getViewModel.
   */
  @Bindable
  protected PhotoEntity mViewModel;

  protected ImageFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1,
      ZoomImageLayoutView zoomImageLayoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.zoomImageLayoutView = zoomImageLayoutView;
  }

  public abstract void setViewModel(@Nullable PhotoEntity viewModel);

  @Nullable
  public PhotoEntity getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout params, so the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ImageFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageFragmentItemBinding>inflateInternal(inflater, R.layout.image_fragment_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ImageFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImageFragmentItemBinding>inflateInternal(inflater, R.layout.image_fragment_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of image_fragment_item.
   */
  public static ImageFragmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageFragmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageFragmentItemBinding)bind(component, view, R.layout.image_fragment_item);
  }
}
