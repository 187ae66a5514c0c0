/*
 * Wraps one shared Paho MQTT client for the app. connect records a listener and the current
 * activity, then, when not already connected, builds a client id from device and user id, closes
 * any earlier client and connects synchronously with a kept session and automatic reconnect.
 * subscribeMsg, unsubscribe and both publish overloads act only while connected, and log failures
 * instead of throwing them. The inner PushCallback sends each arriving message, as a String, and
 * each connection loss to every registered listener in the order they were added. disconnect and
 * release clear the singleton, so the next getInstance starts with no client and no listeners.
 */
package com.telvadex.calligraphy.utils.mqtt;

import android.util.Log;

import com.google.gson.Gson;
import com.telvadex.calligraphy.interfaces.MQTTMessageInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.StringUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 封装的MQtt工具类
 */
public class MQTTManager {
    private static final String TAG = "订阅后返回数据";
    private String clientid = "";   //每次连接生成该id ，Android_设备ID_userID
    private MqttClient client;
    private static MQTTManager mqttManager;
    private MqttConnectOptions options;
    private List<MQTTMessageInterface> callBacks = new ArrayList<>();
    private Gson gson = new Gson();
    private BaseActivity currentActivity;

    private MQTTManager() {
    }

    /**
     * Creates the manager lazily. After disconnect or release have nulled it, the next call
     * returns a fresh instance with an empty listener list.
     */
    public static MQTTManager getInstance() {
        if (mqttManager == null) {
            mqttManager = new MQTTManager();
        }
        return mqttManager;
    }

    /**
     * 连接mqtt
     *
     * @param mqttMessageInterface
     */
    public boolean connect(BaseActivity activity, MQTTMessageInterface mqttMessageInterface) {
        if (client != null) {
            Log.d(TAG, "返回开始连接MQtt---" + client.isConnected());
        }

        // The listener is stored even when the method then returns early as already connected. No
        // duplicate check is made, so the same listener passed twice gets every message twice.
        if (mqttMessageInterface != null) {
            callBacks.add(mqttMessageInterface);
        }
        if (activity != null) {
            currentActivity = activity;
        }
        if (isConnected()) {
            return true;
        }
        // For example, device id "abc" and user id 42 give "Android_abc_42".
        clientid = "Android_" + StringUtil.getDeviceId(activity) + "_" + OverallData.getUserInfo().getUserId();

        try {
            // A previous client that lost its connection would otherwise keep reconnecting with
            // the same id and push the new one off the broker.
            if (client != null) client.close();
            // MemoryPersistence keeps in-flight QoS state only in process memory, so it is lost
            // when the process ends.
            client = new MqttClient(OverallData.MQTT_HOST, clientid, new MemoryPersistence());
            options = new MqttConnectOptions();
            // A non-clean session asks the broker to keep this client id's subscriptions and
            // queued messages between connections. Timeout and keep-alive are both in seconds.
            options.setCleanSession(false);
            options.setAutomaticReconnect(true);
            options.setConnectionTimeout(5);
            options.setKeepAliveInterval(5);
            // The callback is set before connect, so messages the broker delivers as soon as the
            // session resumes already reach the listeners.
            client.setCallback(pushCallback);
            // This call blocks until the client connects or throws MqttException. A failure lands
            // in the catch and the method returns false.
            client.connect(options);
            Log.d(TAG, "ClientId=" + client.getClientId());
            return client.isConnected();
        } catch (MqttException e) {
            e.printStackTrace();
            Log.i(TAG, "connect:连接报错" + e.getMessage());
        }
        return false;
    }

    /***
     *
     * @param topic 订阅的topic
     */
    public void subscribeMsg(String topic) {
        Log.d(TAG, "开始订阅topic=" + topic);

        if (isConnected()) {
            try {
                // If the client is not connected, the whole subscribe is skipped without any log
                // of the skip.
                client.subscribe(topic, 2);//此处设置默认qos=2
                Log.d(TAG, "开始订阅topic=" + topic);
            } catch (MqttException e) {
                e.printStackTrace();
                Log.d(TAG, "开始订阅topic=" + e.getMessage());
            }
        }
    }


    /**
     * 取消订阅
     *
     * @param topic
     */
    public void unsubscribe(String topic) {
        if (isConnected()) {
            try {
                client.unsubscribe(topic);
                LogUtils.i("订阅后返回数据", "取消订阅成功" + topic);
            } catch (MqttException e) {
                e.printStackTrace();
                Log.d(TAG, "开始订阅topic=" + e.getMessage());
            }
        }
    }

    /***
     *
     * @param topic 发布的topic
     * @param data  发布的内容
     */
    public void publish(String topic, String data) {
        LogUtils.i("订阅后返回数据", "发布数据---" + topic);
        try {
            if (isConnected()) {

                MqttMessage message = new MqttMessage();
                // getBytes uses the platform default charset. A null data throws
                // NullPointerException, which the catch below logs. The message keeps
                // MqttMessage's default QoS.
                message.setPayload(data.getBytes());
                client.publish(topic, message);
            }
        } catch (Exception e) {
            LogUtils.i("订阅后返回数据", "发布数据---" + e.getMessage());
            e.printStackTrace();
        }
    }

    //Byte类型的数据
    public void publish(String topic, byte[] bytes) {
        LogUtils.i("订阅后返回数据", "发布数据---" + topic);
        try {
            if (isConnected()) {
                MqttMessage message = new MqttMessage();
                message.setPayload(bytes);
                client.publish(topic, message);
            }
        } catch (Exception e) {
            LogUtils.i("订阅后返回数据", "发布数据---" + e.getMessage());
            e.printStackTrace();
        }

    }

    public void deleteInterface() {
        // Removes only the most recently added listener. With no listeners registered, the index
        // is -1 and remove throws IndexOutOfBoundsException.
        callBacks.remove(callBacks.size() - 1);
    }

    /**
     * 关闭MQTT
     */
    public void disconnect() {
        // Acts only while connected: an unconnected client is left open and the singleton is kept.
        // If disconnect throws, close and the singleton reset are both skipped.
        if (client != null && client.isConnected()) {
            try {
                client.disconnect();
                client.close();
                mqttManager = null;
            } catch (MqttException mqttException) {
                mqttException.printStackTrace();
            }
        }
    }

    /**
     * Disconnects and closes the client, then drops the singleton.
     */
    public void release() {
        try {
            // Unlike disconnect, close runs even when not connected, and the singleton is dropped
            // whether or not an exception occurred.
            if (isConnected()) client.disconnect();
            if (client != null) client.close();
        } catch (MqttException mqttException) {
            mqttException.printStackTrace();
        }
        if (mqttManager != null) {
            mqttManager = null;
        }
    }

    public boolean isConnected() {
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }

    /***
     * MQtt 设置回调函数
     */
    PushCallback pushCallback = new PushCallback();

    /**
     * Paho calls these methods on its own client thread, not the Android main thread.
     */
    public class PushCallback implements MqttCallback {

        @Override
        public void connectionLost(Throwable cause) {//mqtt断开
            // With automatic reconnect enabled, the client keeps trying to reconnect after
            // listeners are told of the loss.
            for (int i = 0; i < callBacks.size(); i++) {
                callBacks.get(i).errMessage(cause);
            }

        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Log.d(TAG, "发布消息成功的回调" + token.isComplete());
        }


        @Override
        public void messageArrived(String topic, MqttMessage message) {
            LogUtils.i("订阅后返回数据", topic + "---接受的主题--" + callBacks.size() + "---" + callBacks.toString());
            for (int i = 0; i < callBacks.size(); i++) {
                // Decodes the payload with the platform default charset. Each listener gets its
                // own String copy.
                callBacks.get(i).getMessage(topic, new String(message.getPayload()));
            }
        }
    }

    /**
     * 通过读取证书创建SSLContext
     *
     * @param in 证书InputStream
     * @return SSLContext
     * @throws Exception
     */
    public SSLContext sslContextFromStream(InputStream in) throws Exception {
        // Reads a single certificate from the stream and places it under the alias "ca" in an
        // empty in-memory KeyStore. The returned TLS context trusts only that certificate. It has
        // no key managers, so it offers no client certificate.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate ca = cf.generateCertificate(in);
        // Create a KeyStore containing our trusted CAs
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);
        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        // Create an SSLContext that uses our TrustManager
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }
}
