/*
 * Lists MainItemEntity rows, showing a topic with a fallback, a highlight for the selected row,
 * and routing delete and row taps to the item listener.
 */
package com.telvadex.calligraphy.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.MainItemBinding;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

import java.util.List;

public class MainAdapter extends BaseRecyclerViewAdapter<MainItemEntity, MainItemBinding> {
    public MainAdapter(BaseActivity activity, List<MainItemEntity> data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data, onRefreshListener);

    }

    @Override
    public void bindingItemViewModel(MainItemBinding binding, int position) {
        binding.setViewModel(mDatas.get(position));
        // TextUtils.isEmpty is true for null or "". For example, a null topic with number "A12"
        // shows "A12".
        binding.tvTopic.setText(TextUtils.isEmpty(mDatas.get(position).getClassroomTopic())?mDatas.get(position).getClassroomNumber():mDatas.get(position).getClassroomTopic());
        binding.layoutMain.setBackgroundResource(mDatas.get(position).isSelect()?R.drawable.white_back_shape_select:R.drawable.white_back_shape);
        // Both views are tagged with the position, so the listener tells delete taps from row taps
        // by the view id.
        setOnViewClicks(position,binding.btDelete,binding.layoutMain);

    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewBinding(R.layout.main_item);
    }
}
