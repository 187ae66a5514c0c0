/*
 * Searches for a Bluetooth pen and connects to it. On start, it opens the location settings if
 * either the GPS or the network provider is off, since scanning needs location. A tv_flush tap
 * clears the presenter's device list, starts a Bluetooth scan and spins the search icon. The spin
 * stops after 10 seconds, when this activity runs as a Runnable on the shared handler. Found
 * devices arrive in getAdapterData and fill the list. Tapping one asks the presenter to connect,
 * and refreshUI gets the result. onDestroy cancels the timer, stops scanning and unbinds the
 * receiver.
 */
package com.telvadex.calligraphy.mvp.view;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.BluetoothAdapter;
import com.telvadex.calligraphy.databinding.ActivityBluetoothDeviceBinding;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.BluetoothDevicePresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;

import java.util.List;

public class BluetoothDeviceActivity extends BaseActivity<Boolean, BluetoothDevice, ActivityBluetoothDeviceBinding>
        implements Runnable, OnRecyclerItemClickListener<BluetoothDevice> {

    private BluetoothDevicePresenter presenter;

    private BluetoothAdapter adapter;

    private boolean isConnect;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("连接笔");
        mTitle_bar.setBackgroundType(1);
        setOnViewClick(binding.tvFlush);
        presenter = new BluetoothDevicePresenter(this);
        openLocation();// 需要打开定位才能搜索到蓝牙笔
    }

    @Override
    protected void onResume() {
        // The caller's "orientation" extra sets the screen orientation, with landscape as the
        // default. It is applied on every resume, before the base class's onResume.
        setRequestedOrientation(getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        super.onResume();
    }

    private void openLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either provider being off is enough to open the settings screen. A null manager skips
        // the prompt entirely.
        if ((null != manager && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                || (null != manager && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
            Toast.makeText(app, "请打开位置信息,才能搜索到蓝牙笔", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getAdapterData(List<BluetoothDevice> adapterData) {
        super.getAdapterData(adapterData);
        try {
            // The adapter is created once, over the base class's adapterData list. Later
            // deliveries only call notifyDataSetChanged, so they must update that same list.
            if (adapter == null) {
                adapter = new BluetoothAdapter(this, this.adapterData, null);
                setLinearAdapter(binding.recyclerView, LinearLayoutManager.VERTICAL, adapter, this);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.i("报错异常连笔", e.getMessage() + "");
        }
    }

    @Override
    public void refreshUI(Boolean connected) {
        super.refreshUI(connected);
        // On success, the activity shows a toast and closes. On failure, it stays open so the user
        // can tap another device.
        if (connected) {
            Toast.makeText(app, "连接笔成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(app, "连接笔失败,请重新连接", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == R.id.tv_flush) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.load_feile_anim);
            LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
            animation.setInterpolator(lin);//添加匀速效果
            binding.ivSearch.startAnimation(animation);
            // Clears the device list before scanning again, so results from an earlier search do
            // not remain.
            presenter.adapterEntity.clear();
            presenter.bluetoothUtill.openBluetooth(this);
            // Cancels any pending stop before posting a new one, so repeated taps restart the
            // 10-second timer instead of stacking. For example, taps at 0 s and 4 s stop the spin
            // at 14 s.
            OverallData.hd.removeCallbacks(this);
            OverallData.hd.postDelayed(this, 10000);
        }
    }

    @Override
    public void getItem(final View view, List<BluetoothDevice> adapterData, int position) {
        // isConnect ignores further taps for 1 second after a connect attempt, so a double tap
        // sends only one connect.
        if (!isConnect) {
            isConnect = true;
            if (this.adapterData != null && this.adapterData.size() > 0) {
                try {
                    // Reads the device from this activity's own list by position, not from the
                    // list passed in as a parameter.
                    presenter.connect(this.adapterData.get(position));
                    OverallData.hd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isConnect = false;
                        }
                    }, 1000);
                } catch (Exception e) {
                    LogUtils.i("报错", e.getMessage() + "");
                }
            }
        }
    }

    @Override
    public void run() {
        // Runs from the delayed post made in the tv_flush handler and only stops the icon
        // animation. The scan itself is left running.
        binding.ivSearch.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending stop so it cannot run after the activity is destroyed.
        OverallData.hd.removeCallbacks(this);
        presenter.bluetoothUtill.stopScanLeDevice();
        presenter.bluetoothUtill.unbindReceiver(this);
        binding.ivSearch.clearAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_device;
    }

}
