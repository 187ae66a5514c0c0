/*
 * Shows PhotoEntity items in image_item, binding each entity and loading its image from the stored
 * path through GlideUtil.loadPhotoImage.
 */
package com.telvadex.calligraphy.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ImageItemBinding;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.GlideUtil;

import java.util.List;

public class ImageAdapter extends BaseRecyclerViewAdapter<PhotoEntity, ImageItemBinding> {
    public ImageAdapter(BaseActivity activity, List data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data, onRefreshListener);
    }

    @Override
    public void bindingItemViewModel(ImageItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        // The image is loaded from the local path on each bind, so a recycled row gets the new
        // item's picture.
        GlideUtil.loadPhotoImage(mActivity,binding.iv1,mDatas.get(position).getPath());

    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.image_item);
    }
}
