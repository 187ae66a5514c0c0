/*
 * Lists classroom members with microphone state, name role suffix and head image. A mode flag
 * decides whether the move-out and microphone controls respond. In type 2 the move-out icon is
 * hidden and no clicks are wired. In any other type, position 0 is treated as the host, whose
 * move-out icon is hidden and not clickable.
 */
package com.telvadex.calligraphy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ManageItemBinding;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.GlideUtil;

import java.util.List;

public class ManageAdapter extends BaseRecyclerViewAdapter<ClassroomUserInfoEntity.UserListBean, ManageItemBinding> {
/**
 * Set only by the constructor; 2 selects the read-only mode.
 */
private int type;
    public ManageAdapter(BaseActivity activity, List data, SwipeRefreshLayout.OnRefreshListener onRefreshListener,int type) {
        super(activity, data, onRefreshListener);
        this.type=type;
    }

    @Override
    public void bindingItemViewModel(ManageItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        if(type==2){
            // INVISIBLE keeps the icon's space so row layouts line up across modes.
            binding.ivShiftOut.setVisibility(View.INVISIBLE);
        }else {
            // the first entry is the host and cannot be moved out
            if(position!=0)
                setOnViewClicks(position,binding.ivShiftOut);
            // Microphone taps reach the listener with this row's position, including the host row.
            setOnViewClicks(position,binding.ivMic);
            binding.ivShiftOut.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        }

        // Voice status 1 shows the open-microphone icon; any other value shows the closed one.
        binding.ivMic.setImageResource(mDatas.get(position).getUserVoiceStatus()==1?R.mipmap.maikefeng3:R.mipmap.close_mic3);
        // The suffix depends on position alone: row 0 gets the host suffix and every later row
        // gets the member suffix.
        binding.tvName.setText(mDatas.get(position).getUserName()+(position==0?"  (主持人)":"  (成员)"));
        GlideUtil.loadImage(mActivity,binding.ivHead,mDatas.get(position).getUserHeadImageUrl(),R.mipmap.oval);
    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.manage_item);
    }
}
