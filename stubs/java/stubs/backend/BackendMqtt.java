// Stands in for the app's backend server: its client of the MQTT broker (stroke store, login kicks).
package stubs.backend;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

class BackendMqtt implements MqttCallbackExtended {
    private static final String[] TOPICS = {"+/data/+", "+/turn/+", "+/neteasevoice", "+/dataexchange", "+/shareScreen", "+/writeState"};
    private final Backend backend;
    private MqttClient client;

    /** Connects and subscribes; without a broker the backend runs on without MQTT. */
    BackendMqtt(Backend backend, String uri) {
        this.backend = backend;
        try {
            client = new MqttClient(uri, "backend_" + System.nanoTime(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            options.setConnectionTimeout(3);
            client.setCallback(this);
            client.connect(options);
            subscribe();
            backend.log("MQTT connected to " + uri);
        } catch (MqttException e) {
            backend.log("MQTT not connected (" + uri + "): " + e.getMessage());
            client = null;
        }
    }

    private void subscribe() throws MqttException {
        client.subscribe(TOPICS, new int[]{1, 1, 1, 1, 1, 1});
    }

    void publish(String topic, String payload) {
        try {
            if (client != null) client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            backend.log("MQTT publish " + topic + " failed: " + e.getMessage());
        }
    }

    void close() {
        try {
            if (client != null) {
                client.disconnectForcibly(1000, 1000);
                client.close();
            }
        } catch (MqttException ignored) {
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // A clean session loses the subscriptions; renew them off the callback thread.
        if (reconnect) new Thread(() -> {
            try {
                subscribe();
            } catch (MqttException e) {
                backend.log("MQTT resubscribe failed: " + e.getMessage());
            }
        }).start();
    }

    @Override
    public void connectionLost(Throwable cause) {
        backend.log("MQTT connection lost: " + cause);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        try {
            backend.onMessage(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            backend.log("MQTT message on " + topic + " not understood: " + e);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
