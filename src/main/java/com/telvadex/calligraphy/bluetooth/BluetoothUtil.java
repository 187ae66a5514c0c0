/*
 * Runs Bluetooth LE scanning and the single GATT connection through one shared instance.
 * setLeScanCallback stores the scan callback and registers a BluetoothListenerReceiver, which
 * reports Bluetooth on and off through open() and close(). openBluetooth either asks the user to
 * enable Bluetooth or starts a timed scan. connect stops scanning, releases any earlier GATT
 * client and opens a new one. isScanning is shared by every scan path and stops a second scan from
 * starting while one is flagged.
 */
package com.telvadex.calligraphy.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Build;

import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.interfaces.BluetoothListenerInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.receiver.BluetoothListenerReceiver;
import com.telvadex.calligraphy.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothUtil implements BluetoothListenerInterface {


    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static BluetoothUtil bluetoothUtil;

    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothListenerReceiver bluetoothListenerReceiver;
    private boolean isScanning;
    /**
     * Scan length in milliseconds, so a scan is stopped 10 seconds after it starts.
     */
    private int scanPeriod = 10000;
    private ScanCallback mLeScanCallback;
    /**
     * Holds the current GATT client; connect replaces it, and connect and interrupt close it.
     */
    private BluetoothGatt gatt;

    /**
     * connect and interrupt set this to false; it becomes true only through setConnected.
     */
    private boolean isConnected;


    private BluetoothUtil() {

    }

    public static BluetoothUtil getInstance() {

        if (bluetoothUtil == null) {
            bluetoothUtil = new BluetoothUtil();
        }

        return bluetoothUtil;
    }


    /**
     * This must run before any scan, because scanLeDevice and stopScanLeDevice both pass
     * mLeScanCallback to the scanner. Each call registers a new receiver and overwrites the field,
     * so unbindReceiver can only unregister the latest one.
     */
    public void setLeScanCallback(ScanCallback mLeScanCallback, BaseActivity activity) {
        this.mLeScanCallback = mLeScanCallback;
        setBroadcastReceiver(activity);
    }

    @Override
    public void close() {
        // Switching Bluetooth off ends any scan, and with no scanner left stopScanLeDevice cannot
        // clear the flag, so it is cleared here for open() to scan again.
        isScanning = false;
    }

    @Override
    public void open() {

        if (!isScanning) {
            scanLeDevice();
        }

    }


    public void openBluetooth(final BaseActivity activity) {

        try {
            // 如果本地蓝牙没有开启，则开启
            if (!bluetoothAdapter.isEnabled()) {
                // 我们通过startActivityForResult()方法发起的Intent将会在onActivityResult()回调方法中获取用户的选择

                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 123);


            } else {
                //如果蓝牙已经打开，那么直接就开始扫描
                if (!isScanning) {
                    // The scan starts on a new thread, while its stop timer is still posted to
                    // OverallData.hd.
                    new Thread() {
                        @Override
                        public void run() {
                            scanLeDevice();
                        }
                    }.start();

                }
            }

        } catch (Exception e) {
            // Failures are only logged, and appending "" makes a null message print as "null".
            LogUtils.i("蓝牙问题", e.getMessage() + "");
        }
    }

    @SuppressLint("MissingPermission")
    private void scanLeDevice() {

        // Any scan still running is stopped first, so the same callback is never started twice.
        stopScanLeDevice();

        isScanning = true;


        LogUtils.i("扫描次数", "1次");

        List<ScanFilter> filters = new ArrayList<ScanFilter>();

        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();


        // 开始扫描
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        bluetoothLeScanner.startScan(mLeScanCallback);


        // After scanPeriod ms the scan is stopped, but only if it is still flagged as running.
        OverallData.hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isScanning) {
                    stopScanLeDevice();
                }
            }
        }, scanPeriod);


    }

    public void stopScanLeDevice() {


        // isScanning is cleared here only when the adapter and its scanner exist. Otherwise it
        // stays true until close() reports Bluetooth off.
        if (isScanning) {
            if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
                isScanning = false;
                BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                bluetoothLeScanner.stopScan(mLeScanCallback);
            }

        }

    }

    private void setBroadcastReceiver(BaseActivity activity) {
        bluetoothListenerReceiver = new BluetoothListenerReceiver(this);
        activity.registerReceiver(bluetoothListenerReceiver, bluetoothListenerReceiver.makeFilter());
    }

    public void unbindReceiver(BaseActivity activity) {
        // The activity must be the one passed to setLeScanCallback, since Android throws
        // IllegalArgumentException when unregistering a receiver it does not hold.
        activity.unregisterReceiver(bluetoothListenerReceiver);
    }


    @SuppressLint("MissingPermission")
    public void connect(BluetoothDevice device, BluetoothGattCallback mGattCallback) {

        isConnected = false;

        stopScanLeDevice();

        try {
            // This blocks the calling thread for 300 ms between stopping the scan and connecting.
            // If interrupted, it only prints the stack trace and still goes on to connect.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // 关闭之前的连接
        if (gatt != null) {
            // Closing the previous client leaves only one GATT client held at a time.
            gatt.close();
        }

        // The overload that takes a transport exists only from API 23, so older devices use the
        // three-argument form. With autoConnect set to false, Android makes a direct connection
        // attempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(OverallData.app, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(OverallData.app, false, mGattCallback);
        }

        gatt.connect();

        UserInfoEntity entity = OverallData.getUserInfo();
        // The pen name is set as soon as the attempt starts, before any callback confirms the
        // link.
        entity.setPenName(device.getName());
        OverallData.setUserInfo(entity);
        LogUtils.i("返回数据","开始连接蓝牙");

    }


    public void interrupt() {
        if (gatt != null) {
            // The client is closed without calling disconnect, and the field keeps the closed
            // object until connect replaces it.
            gatt.close();
            isConnected = false;
        }
    }


    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

}
