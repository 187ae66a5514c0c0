/*
 * Shows PhotoEntity items in photo_item with a checkbox whose taps reach the item listener, and
 * loads each image from its path.
 */
package com.telvadex.calligraphy.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.PhotoItemBinding;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.GlideUtil;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerViewAdapter<PhotoEntity,PhotoItemBinding> {

    public PhotoAdapter(BaseActivity activity, List data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data, onRefreshListener);
    }

    @Override
    public void bindingItemViewModel(PhotoItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        // The checkbox carries the position as its tag, so the listener can find the matching
        // entity in the shared list.
        setOnViewClicks(position,binding.checkbox);
        // Loading on every bind replaces the image left by the previous item in a recycled row.
        GlideUtil.loadPhotoImage(mActivity,binding.iv1,mDatas.get(position).getPath());

    }
    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.photo_item);
    }
}
