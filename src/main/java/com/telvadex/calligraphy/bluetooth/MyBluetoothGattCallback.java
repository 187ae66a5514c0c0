/*
 * Handles the GATT events of a Bluetooth LE pen: it connects, turns on notifications and sends
 * instructions, sorting each notification into an instruction reply or a pen-data frame. On
 * connect it discovers services after 100 ms. Discovery turns on notifications and, 300 ms later,
 * opens the write channel and starts a battery poll. Frames whose hex starts with "0f0f" are
 * replies, handled on the shared OverallData.hd handler. All other frames go through a bounded
 * queue to a background thread that passes them to ReadDataUtil. Writes work only after discovery
 * has stored the service, and disconnecting cancels every loop posted on the handler.
 */
package com.telvadex.calligraphy.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.telvadex.calligraphy.entity.OriginalDataEntity;
import com.telvadex.calligraphy.interfaces.ElectricQuantityInterface;
import com.telvadex.calligraphy.mvp.presenter.BluetoothDevicePresenter;
import com.telvadex.calligraphy.mvp.presenter.ErrorLogPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.thread.SaveLogThread;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Also a Runnable whose run() polls the battery level, so an instance can itself be posted to a
 * handler.
 */
public class MyBluetoothGattCallback extends BluetoothGattCallback implements Runnable {

    private static final UUID SERVICE = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it asks the device to send notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID PERIPHERAL_PREFERRED_CONNECTION_PARAMETERS_UUID = UUID.fromString("00002A04-0000-1000-8000-00805f9b34fb");

    /**
     * Set by enableCharacteristicNotification; until then writeCharacteristic returns without
     * writing.
     */
    private BluetoothGattService service;
    /**
     * Replaced on every connection state change, so writes go through the most recently reported
     * connection.
     */
    private BluetoothGatt gatt;
    private BluetoothUtil bluetoothUtil;
    private BluetoothDevicePresenter bluetoothDevicePresenter;
    /**
     * Optional listener for battery readings; it is null-checked before each use.
     */
    public static ElectricQuantityInterface electricQuantityInterface;
    private byte[] data;
    private String bluMessage;
    /**
     * Last battery level as a decimal string, empty until the first battery reply arrives; run()
     * polls only once it is non-empty.
     */
    public static String electric = "";
    public ReadDataUtil readDataUtil = new ReadDataUtil();

    /**
     * Codes accepted by sendBleInstruct(int); any other value matches no case and sends nothing.
     */
    public final static int OPEN_STORAGE_CHANNEL = 0;  //打开数据存储器
    public final static int OPEN_WRITE_CHANNEL = 1;    //打开笔写数据读取通道
    public final static int READ_STORAGE_INFO = 2;    //查询存储器里面是否有数据
    public final static int EMPTY_STORAGE_DATA = 3;    //清空存储器里的数据
    public final static int OBTAIN_ELECTRICITY = 4;    //获取当前电量信息

    /**
     * Holds pen-data frames between the GATT callback (producer) and readLoop (consumer), up to
     * 1000 at a time.
     */
    private ArrayBlockingQueue<OriginalDataEntity> rawDatas = new ArrayBlockingQueue<OriginalDataEntity>(1000);

    public MyBluetoothGattCallback(BluetoothUtil bluetoothUtil, BluetoothDevicePresenter bluetoothDevicePresenter) {
        this.bluetoothUtil = bluetoothUtil;
        this.bluetoothDevicePresenter = bluetoothDevicePresenter;
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        LogUtils.i("返回数据", status + "onConnectionStateChange" + newState);
        this.gatt = gatt;
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            bluetoothUtil.setConnected(true);
            OverallData.hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Discovery is skipped while the device is still bonding.
                    if (gatt.getDevice().getBondState() != BluetoothDevice.BOND_BONDING)
                        gatt.discoverServices();
                }
            }, 100);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            bluetoothUtil.setConnected(false);
            // Removing the three handler tasks stops the channel, battery and storage loops, so
            // none writes to a dropped connection.
            OverallData.hd.removeCallbacks(openChannelTask);
            OverallData.hd.removeCallbacks(batteryLoop);
            OverallData.hd.removeCallbacks(storageLoop);
            if (status == 133) {
                gatt.getDevice().getAddress();
            }
        }
        // Reached for every state, including ones other than connected and disconnected, so the
        // presenter always gets the current flag.
        bluetoothDevicePresenter.isConnected(bluetoothUtil.isConnected());
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        LogUtils.i("蓝牙数据", status + "onServicesDiscovered");
        //连接成功,打开通知
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // If the device lacks the expected service this throws a NullPointerException, and the
            // channel task below is never posted.
            enableCharacteristicNotification();
            // Removing before posting keeps a single pending channel task when discovery reports
            // more than once.
            OverallData.hd.removeCallbacks(openChannelTask);
            OverallData.hd.postDelayed(openChannelTask, 300);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        LogUtils.i("蓝牙数据", status + "onCharacteristicRead");
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        LogUtils.i("蓝牙数据", status + "onCharacteristicWrite");
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        data = characteristic.getValue();
        // Each byte becomes two hex digits, e.g. {0x0f, 0x0f, 0x01} gives "0f0f01"; a null value
        // gives null, which the check below filters out.
        bluMessage = bytesToHexString(data);
        LogUtils.i("蓝牙笔数据", bluMessage + "");
        OriginalDataEntity originalDataEntity = new OriginalDataEntity(bluMessage, data);
        if (bluMessage != null && !"".equals(bluMessage)) {
            // A "0f0f" prefix marks a reply to an instruction, and anything else is pen data.
            if (bluMessage.startsWith("0f0f")) {
                if (bluMessage.startsWith(BluUUIDUtils.BluInstructReplyMsg.NOT_STORAGE_INFO.getMsg())) {
                    // A reply with no stored data is only logged.
                    LogUtils.i("蓝牙数据", "打开电量");
                } else if (bluMessage.startsWith(BluUUIDUtils.BluInstructReplyMsg.HAVE_STORAGE_INFO.getMsg())) {
                    // A repeated reply replaces the running loop instead of starting another one.
                    OverallData.hd.removeCallbacks(storageLoop);
                    // After 300 ms this sends open-write-channel, then the battery request 300 ms
                    // later, and repeats every 60 s until a disconnect removes it.
                    OverallData.hd.postDelayed(storageLoop = new Runnable() {
                        @Override
                        public void run() {
                            sendBleInstruct(OPEN_WRITE_CHANNEL);
                            OverallData.hd.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendBleInstruct(OBTAIN_ELECTRICITY);
                                }
                            }, 300);
                            // Removing itself before reposting keeps exactly one pending copy of
                            // the loop.
                            OverallData.hd.removeCallbacks(this);
                            OverallData.hd.postDelayed(this, 60000);
                        }
                    }, 300);

                } else if (!bluMessage.startsWith(BluUUIDUtils.BluInstructReplyMsg.STORAGE_DATA_READ_END.getMsg())
                        && !bluMessage.startsWith(BluUUIDUtils.BluInstructReplyMsg.STORAGE_DATA_EMPTY_END.getMsg())
                        && bluMessage.startsWith(BluUUIDUtils.BluInstructReplyMsg.ELECTRICITY_INFO.getMsg())) {
                    // The reply is kept for the runnable, as later notifications replace bluMessage.
                    final String reply = bluMessage;
                    OverallData.hd.post(new Runnable() {
                        @Override
                        public void run() {
                            // The last two hex characters are read as the level, e.g. a reply
                            // ending "64" gives 100 and so electric becomes "100".
                            electric = Integer.valueOf(reply.substring(reply.length() - 2), 16).toString();
                            if (electricQuantityInterface != null) {
                                electricQuantityInterface.getElectric(electric);
                            }
                            LogUtils.i("返回数据", electric + "电量信息--" + electricQuantityInterface);
                        }
                    });
                }
            } else {
                // Once 1000 frames are waiting (no screen is open to read them), offer drops the
                // frame instead of blocking or failing this callback.
                rawDatas.offer(originalDataEntity);
                // A Thread can be started only once, so a consumer that has ended is replaced by a
                // new one.
                if(readThread == null || !readThread.isAlive()){
                    // The new thread drains the queue through readLoop.
                    readThread = new Thread(readLoop);
                    readThread.start();
                }
            }
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        LogUtils.i("返回数据", status + "onReadRemoteRssi" + rssi);
    }

    /**
     * 打开通知
     *
     * @return
     */
    boolean enableCharacteristicNotification() {
        // The service is stored in the field so writeCharacteristic can reach the write
        // characteristic. Returns the result of the descriptor write, or false when the descriptor
        // is missing.
        BluetoothGattService service =gatt.getService(BluUUIDUtils.BtSmartUuid.UUID_SERVICE.getUuid());
        this.service=service;
        if (service == null)
            throw new NullPointerException("servicr cannot be null");
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BluUUIDUtils.BtSmartUuid.UUID_CHAR_READ.getUuid());
        // This only makes Android deliver notifications to this callback; the descriptor write
        // below is what tells the device to send them.
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        }
        return false;
    }

    /**
     * When needKey is true, a key from BytesUtils is saved under "local_key" and appended to the
     * hex instruction before conversion; every call in sendBleInstruct(int) passes false.
     */
    private void sendBleInstruct(String instruct, boolean needKey) {
        if (needKey) {
            String key = BytesUtils.getBleKey();
            SharedPreferencesUtil.saveStringData("local_key", key);
            instruct += key;
        }
        byte[] bytsInstruct = BytesUtils.HexString2Bytes(instruct);
        writeCharacteristic(bytsInstruct);
    }

    /**
     * 写数据
     *
     * @param bytes
     */
    void writeCharacteristic(byte[] bytes) {
        // Writes issued before discovery, or before any connection event, are dropped silently.
        if (service == null || gatt == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BluUUIDUtils.BtSmartUuid.UUID_CHAR_WRITE.getUuid());
        // The bytes go to the write characteristic, which is different from the read
        // characteristic that notifications arrive on.
        characteristic.setValue(bytes);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * byte数组转字符串
     *
     * @param bytes
     * @return
     */
    private String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // The capacity is only a starting size; the builder grows to two characters per byte.
        StringBuilder ret = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // %02x prints a byte as unsigned lowercase hex, so (byte) 0xAB gives "ab" and 5 gives
            // "05".
            ret.append(String.format("%02x", b));
        }
        return ret.toString();
    }

    /**
     * Translates a code into its hex instruction, which is always sent without a key.
     */
    public void sendBleInstruct(int instructNum) {
        switch (instructNum) {
            case OPEN_STORAGE_CHANNEL:
                sendBleInstruct(BluUUIDUtils.BluInstruct.OPEN_STORAGE_CHANNEL.getUuid(), false);
                break;
            case OPEN_WRITE_CHANNEL:
                sendBleInstruct(BluUUIDUtils.BluInstruct.OPEN_WRITE_CHANNEL.getUuid(), false);
                // Opening the write channel also clears Android's GATT cache, after the write has
                // been queued.
                clearDeviceCache();
                break;
            case READ_STORAGE_INFO:
                sendBleInstruct(BluUUIDUtils.BluInstruct.READ_STORAGE_INFO.getUuid(), false);
                break;
            case OBTAIN_ELECTRICITY:
                sendBleInstruct(BluUUIDUtils.BluInstruct.OBTAIN_ELECTRICITY.getUuid(), false);
                break;
            case EMPTY_STORAGE_DATA:
                sendBleInstruct(BluUUIDUtils.BluInstruct.EMPTY_STORAGE_DATA.getUuid(), false);
                break;
        }
    }

    /**
     * Calls BluetoothGatt's hidden refresh() by reflection to clear the cached services. Returns
     * false when there is no connection or the call throws.
     */
    private boolean clearDeviceCache() {
        synchronized (this) {
            if (gatt == null) {
                return false;
            }
            try {
                Method refreshMethod = BluetoothGatt.class.getMethod("refresh", new Class[0]);
                if (refreshMethod == null) {
                    return false;
                }
                return ((Boolean) refreshMethod.invoke(gatt, new Object[0])).booleanValue();
            } catch (Exception e) {
            }
            return false;
        }
    }

    /**
     * Posted 300 ms after a successful discovery. It opens the write channel and then schedules
     * the repeating battery poll.
     */
    private Runnable openChannelTask = new Runnable() {
        @Override
        public void run() {
            sendBleInstruct(OPEN_WRITE_CHANNEL);
            // A later discovery replaces the running battery loop instead of starting another one.
            OverallData.hd.removeCallbacks(batteryLoop);
            // The first battery request goes out 3000 ms after the channel opens, then every 60 s
            // until a disconnect removes it.
            OverallData.hd.postDelayed(batteryLoop = new Runnable() {
                @Override
                public void run() {
                    sendBleInstruct(OBTAIN_ELECTRICITY);
                    OverallData.hd.removeCallbacks(this);
                    OverallData.hd.postDelayed(this,60000);
                }
            }, 3000);
        }
    };

    /**
     * The running battery loop (from the discovery) and storage loop (from a storage reply).
     */
    private Runnable batteryLoop, storageLoop;

    /**
     * The single consumer of rawDatas, replaced only after it has ended.
     */
    private Thread readThread;

    private Runnable readLoop = new Runnable(){
        @Override
        public void run() {
            // The thread ends once OverallData.activitys is empty. The check runs only between
            // frames, so a thread blocked in take() keeps waiting until another frame arrives.
            while (!(OverallData.activitys.size() == 0)) {
                try {
                    // Blocks until a frame is queued.
                    final OriginalDataEntity entity = rawDatas.take();
                    SaveLogThread.getInstance().saveLog("原始数据："+entity.toString());
                    readDataUtil.onReadData(entity);
                } catch (final Exception e) {
                    // Any exception while saving or parsing a frame is passed to the main handler
                    // and turned into an ErrorLogPresenter, and the loop goes on with the next
                    // frame.
                    OverallData.hd.post(new Runnable() {
                        @Override
                        public void run() {
                            new ErrorLogPresenter(OverallData.activity, CrashHandler.getInstance().saveErrorLog(e));
                        }
                    });
                }
            }
        }
    };

    @Override
    public void run() {
        // Polls the battery every 60 s only after a level has been received; if electric is empty
        // the poll stops rescheduling itself.
        if (!TextUtils.isEmpty(electric)) {
            sendBleInstruct(OBTAIN_ELECTRICITY);
            OverallData.hd.postDelayed(this, 60000);
        }
    }
}
