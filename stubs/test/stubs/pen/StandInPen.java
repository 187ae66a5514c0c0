// Stands in for the smart pen (a BLE device named "SPEN…") and the radio link to it, under Robolectric's Bluetooth shadows.
package stubs.pen;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telvadex.calligraphy.bluetooth.BluUUIDUtils.BluInstruct;
import com.telvadex.calligraphy.bluetooth.BluUUIDUtils.BluInstructReplyMsg;
import com.telvadex.calligraphy.bluetooth.BluUUIDUtils.BtSmartUuid;
import com.telvadex.calligraphy.bluetooth.BluetoothUtil;
import com.telvadex.calligraphy.bluetooth.MyBluetoothGattCallback;
import com.telvadex.calligraphy.overall.OverallData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * A smart pen for tests. Protocol: bluetooth/BluUUIDUtils (instructions written to UUID_CHAR_WRITE, replies and
 * 14-byte stroke packets notified on UUID_CHAR_READ in the layout ReadDataUtil parses).
 * <pre>
 *   StandInPen pen = new StandInPen("SPEN-01"); // create it before the app's screens (see the constructor)
 *   pen.inRange();          // the app's next scan finds it; a tap in the list connects it
 *   pen.battery(80);        // the level it answers to the app's battery request (default 100)
 *   pen.write(points);      // one stroke; each float[] is {x, y} or {x, y, press 0..255} in pen coordinates
 *                           // (x = (page - 1) * 138 + mm, y in mm; 1/128 mm steps). Sent live once the app
 *                           // opened the write channel (300 ms after services are found), otherwise kept in
 *                           // the pen's storage like offline writing.
 *   pen.isConnected();      // the app holds an open GATT link to it
 *   pen.goAway();           // switched off / carried away: the link drops, the scan no longer sees it and a
 *                           // connection attempt fails (status 133); inRange() brings it back
 * </pre>
 * A stroke is sent as packets 30 (pen down, first point), 60 per point, 90 (lift) and 70 (end), both at the last
 * point. Replies and packets arrive on the main looper, so the test idles it (waitUntil / idleFor).
 */
public class StandInPen {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static int count;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic read;
    private final BluetoothGattCharacteristic write;
    private final ScanResult advert;
    private final List<byte[]> stored = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean linked;
    private boolean away;
    private boolean writeOpen;
    private int level = 100;

    /**
     * Switches the phone's Bluetooth on. Robolectric keeps app statics between tests but gives each test a new
     * Bluetooth adapter, so the app's Bluetooth state from an earlier test (the BluetoothUtil singleton holding
     * the old adapter, the last battery level, the low-battery dialog) is dropped here, as in a fresh process.
     */
    public StandInPen(String name) {
        ReflectionHelpers.setStaticField(BluetoothUtil.class, "bluetoothUtil", null);
        MyBluetoothGattCallback.electric = "";
        OverallData.electricDialog = null;
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(String.format("53:50:45:4E:00:%02X", ++count));
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        advert = new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos());

        service = new BluetoothGattService(BtSmartUuid.UUID_SERVICE.getUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        read = new BluetoothGattCharacteristic(BtSmartUuid.UUID_CHAR_READ.getUuid(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        read.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        write = new BluetoothGattCharacteristic(BtSmartUuid.UUID_CHAR_WRITE.getUuid(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(read);
        service.addCharacteristic(write);
    }

    public void inRange() {
        away = false;
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advert);
    }

    public void battery(int percent) {
        level = percent;
    }

    public boolean isConnected() {
        return gatt != null && !away && shadowOf(gatt).isConnected();
    }

    public void write(List<float[]> points) {
        float[] first = points.get(0), last = points.get(points.size() - 1);
        List<byte[]> packets = new ArrayList<>();
        packets.add(packet(0x30, first));
        for (float[] p : points) {
            packets.add(packet(0x60, p));
        }
        packets.add(packet(0x90, last));
        packets.add(packet(0x70, last));
        if (isConnected() && writeOpen) {
            for (byte[] p : packets) {
                send(p);
            }
        } else {
            stored.addAll(packets);
        }
    }

    public void goAway() {
        boolean connected = isConnected();
        away = true;
        ((Set<?>) ReflectionHelpers.getField(shadowOf(adapter.getBluetoothLeScanner()), "scanResults")).remove(advert);
        if (connected) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    /** 14 bytes: type, angle, x and y as 32-bit integer parts, two sign/fraction bytes (1/128), press, 0. */
    private static byte[] packet(int type, float[] p) {
        byte[] b = new byte[14];
        b[0] = (byte) type;
        for (int axis = 0; axis < 2; axis++) {
            long steps = Math.round(p[axis] * 128.0);
            long whole = steps / 128;
            for (int i = 0; i < 4; i++) {
                b[2 + axis * 4 + i] = (byte) (whole >> (24 - 8 * i));
            }
            b[10 + axis] = (byte) (steps % 128);
        }
        b[12] = (byte) (p.length > 2 ? (int) p[2] : 100);
        return b;
    }

    /** The app connected its GATT client: the pen offers its service and hears what the app writes. */
    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        writeOpen = false;
        read.getDescriptor(CLIENT_CONFIG).setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(read);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
    }

    private void answer(String instruct) {
        if (!isConnected()) {
            return;
        }
        if (instruct.equals(BluInstruct.OPEN_WRITE_CHANNEL.getUuid())) {
            writeOpen = true;
        } else if (instruct.equals(BluInstruct.OBTAIN_ELECTRICITY.getUuid())) {
            send(hex(BluInstructReplyMsg.ELECTRICITY_INFO.getMsg() + String.format("%02x", level)));
        } else if (instruct.equals(BluInstruct.READ_STORAGE_INFO.getUuid())) {
            send(hex((stored.isEmpty() ? BluInstructReplyMsg.NOT_STORAGE_INFO : BluInstructReplyMsg.HAVE_STORAGE_INFO).getMsg()));
        } else if (instruct.equals(BluInstruct.OPEN_STORAGE_CHANNEL.getUuid())) {
            for (byte[] p : stored) {
                send(p);
            }
            send(hex(BluInstructReplyMsg.STORAGE_DATA_READ_END.getMsg()));
        } else if (instruct.equals(BluInstruct.EMPTY_STORAGE_DATA.getUuid())) {
            stored.clear();
            send(hex(BluInstructReplyMsg.STORAGE_DATA_EMPTY_END.getMsg()));
        }
    }

    /** A notification on the read characteristic, delivered only while the app has notifications on. */
    private void send(byte[] value) {
        final BluetoothGatt to = gatt;
        main.post(() -> {
            if (to == gatt && isConnected() && java.util.Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                    read.getDescriptor(CLIENT_CONFIG).getValue())) {
                read.setValue(value);
                app.onCharacteristicChanged(to, read, value);
            }
        });
    }

    /** The phone's system reports the link (ACL) coming up or going down, as it does for any device. */
    private void aclChanged(boolean up) {
        if (linked != up) {
            linked = up;
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(up ? BluetoothDevice.ACTION_ACL_CONNECTED
                    : BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        if (up) {
            main.postDelayed(watch, 1000);
        }
    }

    /** The app closing its GATT client (BluetoothUtil.interrupt) ends the link, seen by the radio within a second. */
    private final Runnable watch = new Runnable() {
        @Override
        public void run() {
            if (linked) {
                aclChanged(isConnected());
            }
        }
    };

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** Passes every event to the app's callback; what the app writes to the pen's write characteristic reaches the pen. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (away && newState == BluetoothGatt.STATE_CONNECTED) {
                // nothing answers: the attempt fails the way Android reports it, GATT_ERROR (133)
                app.onConnectionStateChange(g, 133, BluetoothGatt.STATE_DISCONNECTED);
                return;
            }
            app.onConnectionStateChange(g, status, newState);
            aclChanged(newState == BluetoothGatt.STATE_CONNECTED);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            if (c.getUuid().equals(write.getUuid())) {
                answer(hex(c.getValue()));
            }
        }
    }
}
