/*
 * Gives typed access to the views of the activity_video_play layout and holds a MainEntity view
 * model, while the concrete subclass decides how bindings run. An instance comes either from
 * inflate, which builds a new view tree from the layout, or from bind, which wraps a tree that
 * already exists. Both paths end in ViewDataBinding helpers keyed by R.layout.activity_video_play.
 * The view fields are final and are set once by the constructor from whatever the subclass passes
 * in.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;

/**
 * Binding for R.layout.activity_video_play.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final VideoView videoView;

  /**
   * Protected so that the subclass setter can write it; getViewModel returns it as stored, which
   * is null until a setter runs.
   */
  @Bindable
  protected MainEntity mViewModel;

  protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tv1,
      TextView tv2,
      TextView tv3,
      TextView tvUpload,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvUpload = tvUpload;
    this.videoView = videoView;
  }

  /**
   * The subclass decides whether storing a new model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and root and attachToRoot go to the helper
    // unchanged.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent together with false means the returned root is not attached to any view group.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of activity_video_play.
   */
  public static ActivityVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the helper returns for this layout id.
    return (ActivityVideoPlayBinding)bind(component, view, R.layout.activity_video_play);
  }
}
