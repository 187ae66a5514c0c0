/*
 * Reacts to Bluetooth ACL link broadcasts and keeps the stored user info in step with the link. On
 * connect, the device's name is saved as the pen name. On disconnect, it clears
 * MyBluetoothGattCallback.electric and OverallData.electricDialog, resets the pen name, and calls
 * the static listener if one is set.
 */
package com.telvadex.calligraphy.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;

public class BlueToothReceiver extends BroadcastReceiver {

    private String btMessage = "";

    /**
     * A single static listener is shared by every instance of this receiver, and setting it to
     * null stops the callback.
     */
    public static OnBlueDisconnected onBlueDisconnected;



    @Override
    public void onReceive(Context context, Intent intent) {


        //获取接受到的action
        String action = intent.getAction();

        BluetoothDevice device = intent
                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

            LogUtils.i("返回数据","onReceive: "+device.getName());

            UserInfoEntity entity = OverallData.getUserInfo();
            // The user info is read, its pen name changed, and then written back through
            // OverallData.
            entity.setPenName(device.getName());
            OverallData.setUserInfo(entity);

        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {

            LogUtils.i("返回数据","onReceive: "+device.getName());

            MyBluetoothGattCallback.electric = "";
            OverallData.electricDialog = null;

            UserInfoEntity entity = OverallData.getUserInfo();
            // A fixed label replaces the device name while no pen is linked.
            entity.setPenName("未连接笔");
            OverallData.setUserInfo(entity);

            if (onBlueDisconnected != null) {
                onBlueDisconnected.disconnected();
            }
        }


    }

    public interface OnBlueDisconnected {
        void disconnected();
    }

}
