/*
 * Declares the modification screen's binding type: two public view fields, a bindable MainEntity
 * holder, and factories that inflate R.layout.activity_modification or bind an existing view. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking versions, which do the work.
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
import com.telvadex.calligraphy.view.ContainsEmojiEditTextView;

public abstract class ActivityModificationBinding extends ViewDataBinding {
  /**
   * Typed as the app's ContainsEmojiEditTextView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final ContainsEmojiEditTextView et1;

  @NonNull
  public final TextView tv1;

  @Bindable
  protected MainEntity mViewModel;

  /**
   * Views arrive in the order et1, then tv1, and a subclass must pass them in that order.
   */
  protected ActivityModificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainsEmojiEditTextView et1, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et1 = et1;
    this.tv1 = tv1;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the view tree from the layout id and returns the binding built for
    // it, typed here as this class.
    return ViewDataBinding.<ActivityModificationBinding>inflateInternal(inflater, R.layout.activity_modification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModificationBinding>inflateInternal(inflater, R.layout.activity_modification, null, false, component);
  }

  /**
   * Binds a view that is already inflated and uses the default component, like the inflate
   * overloads.
   */
  public static ActivityModificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModificationBinding)bind(component, view, R.layout.activity_modification);
  }
}
