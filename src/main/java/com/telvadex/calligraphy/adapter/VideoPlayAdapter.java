/*
 * Binds each VideoRealm in the adapter's list to a video_play_item row. The entity becomes the
 * row's view model, tv1 shows its duration as formatted by StringUtil.getTimeToMS, and iv1 gets
 * the image GlideUtil loads from the entity's file path. Row creation, the data list and the
 * refresh listener are handled by BaseRecyclerViewAdapter.
 */
package com.telvadex.calligraphy.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.VideoPlayItemBinding;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.GlideUtil;
import com.telvadex.calligraphy.utils.StringUtil;

import java.util.List;

public class VideoPlayAdapter extends BaseRecyclerViewAdapter<VideoRealm, VideoPlayItemBinding> {

    public VideoPlayAdapter(BaseActivity activity, List<VideoRealm> datas, SwipeRefreshLayout.OnRefreshListener listener) {
        super(activity, datas, listener);

    }


    //数据的绑定
    @Override
    public void bindingItemViewModel(VideoPlayItemBinding binding, final int position) {
        binding.setViewModel(mDatas.get(position));
        binding.tv1.setText(StringUtil.getTimeToMS(mDatas.get(position).getDuration()));

        GlideUtil.loadPhotoImage(mActivity, binding.iv1, mDatas.get(position).getFilePath());
    }

    //创建条目的ViewHolder
    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from video_play_item through the base class's binding helper.
        return createViewBinding(R.layout.video_play_item);
    }

}
