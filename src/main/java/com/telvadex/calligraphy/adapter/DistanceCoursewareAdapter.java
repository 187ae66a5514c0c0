/*
 * Lists courseware entries with a selection icon and a selection control whose clicks reach the
 * item listener with the row position. The optional tag chooses between two display modes: 2 hides
 * the selection control, and any other value keeps it and sets the title color.
 */
package com.telvadex.calligraphy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.DistanceCoursewareItemBinding;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

import java.util.List;

public class DistanceCoursewareAdapter extends BaseRecyclerViewAdapter<DistanceCoursewareEntity, DistanceCoursewareItemBinding> {
    /**
     * Stays 0 when the three-argument constructor is used, which gives the same display as any
     * value other than 2.
     */
    private int tag;
    public DistanceCoursewareAdapter(BaseActivity activity, List<DistanceCoursewareEntity> data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data, onRefreshListener);
    }

    public DistanceCoursewareAdapter(BaseActivity activity, List<DistanceCoursewareEntity> data, SwipeRefreshLayout.OnRefreshListener onRefreshListener,int tag) {
        super(activity, data, onRefreshListener);
        this.tag=tag;
    }

    @Override
    public void bindingItemViewModel(DistanceCoursewareItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        binding.iv1.setImageResource(mDatas.get(position).isSelect()?R.mipmap.select_courseware:R.mipmap.no_select_courseware);
        // The click is wired before the visibility check, so a hidden control keeps a listener but
        // cannot be tapped while GONE.
        setOnViewClicks(position,binding.layoutSelectType);
        if(tag==2){
            binding.layoutSelectType.setVisibility(View.GONE);
        }else {
            // Recolors the title only in the selectable mode; with tag 2 the layout's own color
            // stays.
            binding.tv1.setTextColor(ContextCompat.getColor(mActivity,R.color.gray_2e2e2e));
        }
    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.distance_courseware_item);
    }
}
