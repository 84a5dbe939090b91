/*
 * Stand-in for the private com.mqtt.sdk MQTT wrapper (not served; names as its callers use them):
 * the connection callback that c's connect reports to.
 */
package com.mqtt.sdk;

public interface b {
    /** Connected and subscribed, as this client id. */
    void onSuccess(String clientId);

    /** The connection to the broker broke (it is retried). */
    void connectionLost(Throwable cause);

    /** Connected again after a lost connection, and subscribed again. */
    void a();

    /** Connecting failed. */
    void a(Exception e, String message);
}
