/*
 * Lists members with head image, microphone icon, a name highlight for the selected member and a
 * ring image for members whose write status is 1.
 */
package com.telvadex.calligraphy.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.MemberItemBinding;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.GlideUtil;

import java.util.List;

public class MemberAdapter extends BaseRecyclerViewAdapter<ClassroomUserInfoEntity.UserListBean, MemberItemBinding> {

    public MemberAdapter(BaseActivity activity, List<ClassroomUserInfoEntity.UserListBean> data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data, onRefreshListener);

    }

    @Override
    public void bindingItemViewModel(MemberItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        GlideUtil.loadImage(mActivity, binding.ivHead, mDatas.get(position).getUserHeadImageUrl(), R.mipmap.oval);
        // Status 1 picks maikefeng, anything else close_mic.
        binding.ivMic.setImageResource(mDatas.get(position).getUserVoiceStatus()==1?R.mipmap.maikefeng:R.mipmap.close_mic);
        // The transparent color resource clears the highlight, so a recycled row does not keep a
        // previous selection.
        binding.tvName.setBackgroundResource(mDatas.get(position).isSelect()?R.drawable.name_back:R.color.transparent);
        if(mDatas.get(position).getUserWriteStatus()==1){
            binding.ivBack.setImageResource(R.mipmap.slect_circle);
        } else {
            // Clearing the drawable is needed because views are recycled; without it, a row could
            // keep the ring of an earlier writing member.
            binding.ivBack.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.member_item);
    }
}
