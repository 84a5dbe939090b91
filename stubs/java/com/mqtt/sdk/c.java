/*
 * Stand-in for the private com.mqtt.sdk MQTT wrapper (not served; names as its callers use them),
 * over Eclipse Paho: the one connection of the app. It connects to the broker, subscribes to the
 * status, command and update topics of the topic set, reports to the callback b, and hands each
 * connection event and message to the app's MQTTReceiver subclasses (those its manifest registers)
 * as a broadcast. The system property "mqtt.broker.uri", when set (the stand-in broker's start sets
 * it), replaces the broker address the caller gives, so that runs here reach a broker on this
 * machine.
 */
package com.mqtt.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mqtt.sdk.topic.a;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c {
    public static final String BROKER_PROPERTY = "mqtt.broker.uri";
    private static final String TAG = "MQTT";
    private static final c INSTANCE = new c();
    private volatile MqttAsyncClient client;
    private boolean log;
    private Context context;
    private final List<String> receivers = new ArrayList<>();
    private String statusTopic;
    private String updateTopic;

    public static c f() {
        return INSTANCE;
    }

    /** Whether the connection is up. */
    public boolean d() {
        MqttAsyncClient current = client;
        return current != null && current.isConnected();
    }

    /** Logs the connection's events and messages when on. */
    public void a(boolean log) {
        this.log = log;
    }

    /**
     * Connects to the broker as deviceName (user name productKey, password token) and subscribes to
     * the topics; a connection made before is closed first.
     */
    public synchronized void a(Context context, String productKey, String serverUri, String deviceName, String token,
                               a topics, final b callback) {
        this.context = context.getApplicationContext();
        close();
        findReceivers();
        String device = deviceName == null ? "" : deviceName;
        statusTopic = fill(topics.status, productKey, device);
        updateTopic = fill(topics.update, productKey, device);
        List<String> subscribed = new ArrayList<>();
        for (String topic : Arrays.asList(statusTopic, fill(topics.cmd, productKey, device), updateTopic)) {
            if (topic != null) subscribed.add(topic);
        }
        final String[] filters = subscribed.toArray(new String[0]);
        final int[] qos = new int[filters.length];
        Arrays.fill(qos, 1);
        final String clientId = device.isEmpty() ? MqttAsyncClient.generateClientId() : device;
        try {
            final MqttAsyncClient connection = new MqttAsyncClient(System.getProperty(BROKER_PROPERTY, serverUri), clientId,
                    new MemoryPersistence());
            client = connection;
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            options.setCleanSession(true);
            options.setUserName(productKey);
            if (token != null) options.setPassword(token.toCharArray());
            connection.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(final boolean reconnect, String serverURI) {
                    IMqttActionListener subscribedListener = new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            if (reconnect) callback.a();
                            else callback.onSuccess(clientId);
                            send(MQTTReceiver.EVENT_CONNECTED, null, null);
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            callback.a(asException(exception), "subscribe failed");
                            send(MQTTReceiver.EVENT_FAILED, null, null);
                        }
                    };
                    if (filters.length == 0) {
                        subscribedListener.onSuccess(null);
                        return;
                    }
                    try {
                        connection.subscribe(filters, qos, null, subscribedListener);
                    } catch (MqttException e) {
                        subscribedListener.onFailure(null, e);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    callback.connectionLost(cause);
                    send(MQTTReceiver.EVENT_LOST, null, null);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    String event = topic.equals(statusTopic) ? MQTTReceiver.EVENT_STATUS
                            : topic.equals(updateTopic) ? MQTTReceiver.EVENT_UPDATE : MQTTReceiver.EVENT_MESSAGE;
                    send(event, topic, new String(message.getPayload(), StandardCharsets.UTF_8));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken deliveryToken) {
                }
            });
            connection.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // connectComplete subscribes and reports.
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callback.a(asException(exception), "connect failed");
                    send(MQTTReceiver.EVENT_FAILED, null, null);
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            callback.a(e, "connect failed");
            send(MQTTReceiver.EVENT_FAILED, null, null);
        }
    }

    private void close() {
        MqttAsyncClient old = client;
        client = null;
        if (old == null) return;
        try {
            old.setCallback(null);
            if (old.isConnected()) old.disconnectForcibly(0, 1000);
            old.close(true);
        } catch (MqttException e) {
            Log.w(TAG, "closing the old connection", e);
        }
    }

    /** The app's receivers that extend MQTTReceiver, as its manifest registers them. */
    private void findReceivers() {
        receivers.clear();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) return;
            for (ActivityInfo receiver : info.receivers) {
                try {
                    if (MQTTReceiver.class.isAssignableFrom(Class.forName(receiver.name, false, context.getClassLoader()))) {
                        receivers.add(receiver.name);
                    }
                } catch (ClassNotFoundException ignored) {
                    // not in this build
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info", e);
        }
    }

    private void send(String event, String topic, String content) {
        if (log) Log.d(TAG, event + " " + topic + " " + content);
        for (String receiver : receivers) {
            context.sendBroadcast(new Intent(MQTTReceiver.ACTION)
                    .setClassName(context, receiver)
                    .putExtra(MQTTReceiver.EXTRA_EVENT, event)
                    .putExtra(MQTTReceiver.EXTRA_TOPIC, topic)
                    .putExtra(MQTTReceiver.EXTRA_CONTENT, content));
        }
    }

    private static String fill(String topic, String productKey, String deviceName) {
        return topic == null ? null : topic.replace("{productKey}", productKey).replace("{deviceName}", deviceName);
    }

    private static Exception asException(Throwable throwable) {
        return throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
    }
}
