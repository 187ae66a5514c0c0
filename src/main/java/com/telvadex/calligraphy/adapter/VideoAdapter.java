/*
 * Lists VideoRealm records in video_item, binding each record and writing its duration as
 * formatted text.
 */
package com.telvadex.calligraphy.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.VideoItemBinding;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.StringUtil;

import java.util.List;

public class VideoAdapter extends BaseRecyclerViewAdapter<VideoRealm,VideoItemBinding> {
    public VideoAdapter(BaseActivity activity, List data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data, onRefreshListener);
    }

    @Override
    public void bindingItemViewModel(VideoItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        // The raw duration goes through StringUtil.getTimeToMS on every bind. This text is set
        // after setViewModel, and the base class then runs executePendingBindings.
        binding.tv1.setText( StringUtil.getTimeToMS(mDatas.get(position).getDuration()));
    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.video_item);
    }
}
