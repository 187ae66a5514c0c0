/*
 * Turns the system's Bluetooth adapter state broadcasts into calls on a listener: open() once the
 * adapter reports it is on, close() once it reports it is off, and the turning-on and turning-off
 * states are only logged. The owner supplies the listener in the constructor and registers the
 * receiver with the filter from makeFilter, which holds only the state-change action.
 */
package com.telvadex.calligraphy.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telvadex.calligraphy.interfaces.BluetoothListenerInterface;
import com.telvadex.calligraphy.utils.LogUtils;

/**
 * 监听蓝牙的开关
 */
public class BluetoothListenerReceiver extends BroadcastReceiver {

    private BluetoothListenerInterface bluetoothListenerInterface;

    public BluetoothListenerReceiver(BluetoothListenerInterface bluetoothListenerInterface) {
        this.bluetoothListenerInterface = bluetoothListenerInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing extra reads as 0, which matches none of the cases below, so no
                // listener method is called.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    /**以下是执行蓝牙开启的方法**/
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.i("蓝牙断开", "BluetoothAdapter.STATE_TURNING_ON");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // The listener is called only on the settled states, so each broadcast
                        // reaching STATE_ON or STATE_OFF gives exactly one open or close.
                        bluetoothListenerInterface.open();
                        LogUtils.i("蓝牙断开", "BluetoothAdapter.STATE_ON");
                        break;
                    /**以下是执行蓝牙关闭的方法**/
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.i("蓝牙断开", "BluetoothAdapter.STATE_TURNING_OFF");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        bluetoothListenerInterface.close();
                        LogUtils.i("蓝牙断开", "BluetoothAdapter.STATE_TURNING_OFF");
                        break;
                }
                break;
        }

    }

    /**
     * Returns a new filter with ACTION_STATE_CHANGED as its only action; pass it together with
     * this receiver to registerReceiver.
     */
    public IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

}
