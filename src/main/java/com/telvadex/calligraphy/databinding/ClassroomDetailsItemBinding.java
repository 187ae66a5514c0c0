/*
 * Gives typed access to the image and name views of classroom_details_item and holds one
 * ClassroomDetailViewModelListBean entry as its view model. Callers build an instance with
 * inflate, which creates a new view tree, or with bind, which wraps an existing root; each
 * overload without a component fills in the default one and then delegates. The concrete subclass
 * supplies the views through the constructor and implements setViewModel.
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
import com.telvadex.calligraphy.entity.ClassroomDetailsEntity;

/**
 * Binding for R.layout.classroom_details_item.
 */
public abstract class ClassroomDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tvName;

  /**
   * Protected so that the subclass setter can assign it; null until a bean is set.
   */
  @Bindable
  protected ClassroomDetailsEntity.ClassroomDetailViewModelListBean mViewModel;

  protected ClassroomDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.tvName = tvName;
  }

  /**
   * The implementation marks the model dirty and asks for a rebind so that the name text follows
   * the bean.
   */
  public abstract void setViewModel(@Nullable ClassroomDetailsEntity.ClassroomDetailViewModelListBean viewModel);

  @Nullable
  public ClassroomDetailsEntity.ClassroomDetailViewModelListBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClassroomDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassroomDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout; root and attachToRoot pass through to the helper
    // unchanged.
    return ViewDataBinding.<ClassroomDetailsItemBinding>inflateInternal(inflater, R.layout.classroom_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClassroomDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument form, which supplies a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassroomDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root detached.
    return ViewDataBinding.<ClassroomDetailsItemBinding>inflateInternal(inflater, R.layout.classroom_details_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of classroom_details_item.
   */
  public static ClassroomDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassroomDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general result for this layout id to this binding type.
    return (ClassroomDetailsItemBinding)bind(component, view, R.layout.classroom_details_item);
  }
}
