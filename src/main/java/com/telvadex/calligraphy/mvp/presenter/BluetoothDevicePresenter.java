/*
 * Lists nearby Bluetooth LE pens and connects to one. The constructor registers `scanCallback`
 * with BluetoothUtil and asks it to switch Bluetooth on. Each scan result whose name contains
 * "SPEN" is added to `adapterEntity` unless a device with that name is already listed, and the
 * list is pushed to the UI. `connect` hands a device to BluetoothUtil with a
 * MyBluetoothGattCallback bound to this presenter, which reports back through `isConnected`.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.telvadex.calligraphy.bluetooth.BluetoothUtil;
import com.telvadex.calligraphy.bluetooth.MyBluetoothGattCallback;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.StringUtil;

/**
 * Dese: 扫描蓝牙设备
 **/

public class BluetoothDevicePresenter extends BasePresenter<Boolean, BluetoothDevice> {
    /**
     * Shared BluetoothUtil instance; the scan callback set on it here belongs to this presenter.
     */
    public BluetoothUtil bluetoothUtill;

    public BluetoothDevicePresenter(BaseActivity context) {
        super(context);
        bluetoothUtill = BluetoothUtil.getInstance();
        bluetoothUtill.setLeScanCallback(scanCallback,context);
        bluetoothUtill.openBluetooth(currentActivity);
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            // Devices are matched by name, not address. Two pens both named "SPEN-1" show as one
            // entry. The list is pushed to the UI after every matching result, even when nothing
            // was added.
            if (!StringUtil.isEmpty(device.getName()) && device.getName().contains("SPEN")) {
                if (adapterEntity.size() != 0) {
                    boolean listed = false;
                    for (int i = 0; i < adapterEntity.size(); i++) {
                        if (adapterEntity.get(i).getName().equals(device.getName())) {
                            listed = true;
                            break;

                        } else {
                            listed = false;
                        }
                    }
                    if (!listed) {
                        adapterEntity.add(device);
                    }
                } else {
                    LogUtils.i("扫描结果", device.getName() + "---" + device.getAddress());
                    adapterEntity.add(device);
                }
                getAdapterData(adapterEntity);
            }
        }
    };

    /**
     * 连接设备
     *
     * @param device
     */
    public void connect(BluetoothDevice device) {
        bluetoothUtill.connect(device, new MyBluetoothGattCallback(bluetoothUtill, this));
    }

    /**
     * 蓝牙连接状态
     *
     * @param connected
     */
    public void isConnected(boolean connected) {
        refreshUI(connected);
    }

    /**
     * No HTTP request is made by this screen, so this and `succeed` do nothing.
     */
    @Override
    public void requestData(Object... params) {

    }

    @Override
    public void succeed(String tag, BaseEntity resEntity, Object object) {

    }
}
