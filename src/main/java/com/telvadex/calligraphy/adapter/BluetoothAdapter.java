/*
 * Lists BluetoothDevice objects in the bluetooth_item layout, passing each device straight to the
 * binding's viewModel variable. The base class supplies the placeholder row, click tags and
 * listeners.
 */
package com.telvadex.calligraphy.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.BluetoothItemBinding;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

import java.util.List;

public class BluetoothAdapter extends BaseRecyclerViewAdapter<BluetoothDevice, BluetoothItemBinding> {

    public BluetoothAdapter(BaseActivity activity, List data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        super(activity, data,onRefreshListener);

    }

    @Override
    public void bindingItemViewModel(BluetoothItemBinding binding, int position) {
        // The layout reads everything it shows from the device object; no view is set by hand
        // here.
        binding.setViewModel(mDatas.get(position));
    }

    @Override
    public RecyclerView.ViewHolder newCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewBinding(R.layout.bluetooth_item);
    }
}
