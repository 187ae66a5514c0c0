/*
 * Exposes five views of activity_serach: a keyword EditText, a HeadFooterRecyclerView and three
 * TextViews. It also holds one bindable MainEntity. Instances come from the static inflate
 * overloads, which create the view tree, or from bind, which wraps an existing one. Every path
 * reaches ViewDataBinding with this layout id and a binding component, and a concrete subclass
 * supplies the views and setViewModel.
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
import com.telvadex.calligraphy.view.HeadFooterRecyclerView;

/**
 * Binding for R.layout.activity_serach.
 */
public abstract class ActivitySerachBinding extends ViewDataBinding {
  /**
   * The only editable view exposed here.
   */
  @NonNull
  public final EditText etKeywords;

  /**
   * Typed as HeadFooterRecyclerView, so its own members are reachable without a cast.
   */
  @NonNull
  public final HeadFooterRecyclerView recyclerView;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected MainEntity mViewModel;

  /**
   * Three TextView parameters follow in alphabetical field order, so a subclass swapping them
   * would still compile.
   */
  protected ActivitySerachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etKeywords,
      HeadFooterRecyclerView recyclerView,
      TextView tvEndDate,
      TextView tvSearch,
      TextView tvStartDate) {
    // _localFieldCount tells the superclass how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.etKeywords = etKeywords;
    this.recyclerView = recyclerView;
    this.tvEndDate = tvEndDate;
    this.tvSearch = tvSearch;
    this.tvStartDate = tvStartDate;
  }

  /**
   * Implemented by the concrete binding.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySerachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot has its LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySerachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_serach by id and returns the matching binding.
    return ViewDataBinding.<ActivitySerachBinding>inflateInternal(inflater, R.layout.activity_serach, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySerachBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySerachBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the caller must add the returned root itself.
    return ViewDataBinding.<ActivitySerachBinding>inflateInternal(inflater, R.layout.activity_serach, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of activity_serach.
   */
  public static ActivitySerachBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySerachBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id and casts it to this type.
    return (ActivitySerachBinding)bind(component, view, R.layout.activity_serach);
  }
}
