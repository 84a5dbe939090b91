/*
 * Stand-in for the private com.mqtt.sdk MQTT wrapper (not served; names as its callers use them):
 * the receiver the app extends and registers in its manifest. c sends it each connection event and
 * each message as a broadcast; onReceive routes a message by the topic it came on: the status
 * topic to b(topic, content), the update topic to a(content), any other (commands, pushes) to
 * a(topic, content).
 */
package com.mqtt.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MQTTReceiver extends BroadcastReceiver {
    static final String ACTION = "com.mqtt.sdk.MESSAGE";
    static final String EXTRA_EVENT = "event";
    static final String EXTRA_TOPIC = "topic";
    static final String EXTRA_CONTENT = "content";
    static final String EVENT_CONNECTED = "connected";
    static final String EVENT_LOST = "lost";
    static final String EVENT_FAILED = "failed";
    static final String EVENT_STATUS = "status";
    static final String EVENT_UPDATE = "update";
    static final String EVENT_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        String topic = intent.getStringExtra(EXTRA_TOPIC);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (EVENT_CONNECTED.equals(event)) a();
        else if (EVENT_LOST.equals(event)) b();
        else if (EVENT_FAILED.equals(event)) c();
        else if (EVENT_STATUS.equals(event)) b(topic, content);
        else if (EVENT_UPDATE.equals(event)) a(content);
        else if (EVENT_MESSAGE.equals(event)) a(topic, content);
    }

    /** Connected (and subscribed). */
    public abstract void a();

    /** The connection was lost. */
    public abstract void b();

    /** Connecting failed. */
    public abstract void c();

    /** A message on the command topic or another subscribed topic. */
    public abstract void a(String topic, String content);

    /** A message on the status topic. */
    public abstract void b(String topic, String content);

    /** A message on the update topic: the upgrade's url. */
    public abstract void a(String upgradeUrl);
}
