/*
 * Lists classroom detail entries in classroom_details_item, binding each entry and choosing a
 * status dot image from its write flag.
 */
package com.telvadex.calligraphy.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ClassroomDetailsItemBinding;
import com.telvadex.calligraphy.entity.ClassroomDetailsEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

import java.util.List;

public class ClassroomDetailsAdapter extends BaseRecyclerViewAdapter<ClassroomDetailsEntity.ClassroomDetailViewModelListBean, ClassroomDetailsItemBinding> {
    public ClassroomDetailsAdapter(BaseActivity activity, List data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data, onRefreshListener);
    }

    @Override
    public void bindingItemViewModel(ClassroomDetailsItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        // getIsWrite() equal to 1 shows lv_dot. Any other value, such as 0 or 2, shows red_dot, so
        // every row gets an explicit image when it is recycled.
        binding.iv1.setImageResource(mDatas.get(position).getIsWrite()==1?R.mipmap.lv_dot:R.mipmap.red_dot);
    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.classroom_details_item);
    }
}
