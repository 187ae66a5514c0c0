/*
 * Lists classroom users with a head image loaded through GlideUtil and a selection mark that shows
 * only for selected users.
 */
package com.telvadex.calligraphy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.GuidancePenDeatailsItemBinding;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.GlideUtil;

import java.util.List;

public class GuidancePenDeatailsAdapter extends BaseRecyclerViewAdapter<ClassroomUserInfoEntity.UserListBean, GuidancePenDeatailsItemBinding> {

    public GuidancePenDeatailsAdapter(BaseActivity activity, List data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data, onRefreshListener);
    }

    @Override
    public void bindingItemViewModel(GuidancePenDeatailsItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        // R.mipmap.oval is passed to GlideUtil along with the user's image URL.
        GlideUtil.loadImage(mActivity, binding.ivHead, mDatas.get(position).getUserHeadImageUrl(), R.mipmap.oval);
        // Uses GONE rather than INVISIBLE, so unselected rows give up the mark's space. Both
        // states are set on every bind because views are recycled.
        binding.ivSelect.setVisibility(mDatas.get(position).isSelect()?View.VISIBLE:View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.guidance_pen_deatails_item);
    }
}
