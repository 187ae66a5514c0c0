/*
 * Shows selected courseware images with a delete button wired to the item listener. The tag given
 * at construction can hide that button for every row.
 */
package com.telvadex.calligraphy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.SelectCoursewareItemBinding;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.GlideUtil;

import java.util.List;

public class SelectCoursewareAdapter extends BaseRecyclerViewAdapter<PhotoEntity, SelectCoursewareItemBinding> {
    /**
     * Fixed for the adapter's lifetime, so all rows share the same delete-button visibility.
     */
    private int tag;

    public SelectCoursewareAdapter(BaseActivity activity, List<PhotoEntity> data, SwipeRefreshLayout.OnRefreshListener onRefreshListener,int tag) {
        super(activity, data, onRefreshListener);
        this.tag=tag;
    }

    @Override
    public void bindingItemViewModel(SelectCoursewareItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        GlideUtil.loadPhotoImage(mActivity,binding.iv1,mDatas.get(position).getPath());
        // Wired even when hidden; a GONE view receives no taps.
        setOnViewClicks(position,binding.ivDelete);
        if(tag==2){
            // There is no branch that makes the button visible again. This holds only because tag
            // never changes, so every row of one adapter matches.
            binding.ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.select_courseware_item);
    }
}
