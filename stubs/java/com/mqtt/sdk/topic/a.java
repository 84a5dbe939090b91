/*
 * Stand-in for the private com.mqtt.sdk MQTT wrapper (not served; names as its callers use them):
 * the set of topics a connection uses. "{productKey}" and "{deviceName}" in a topic are filled in
 * by c when it connects.
 */
package com.mqtt.sdk.topic;

public class a {
    /** Commands and pushes to this device (subscribed). */
    public String cmd;
    /** Device and login status (subscribed). */
    public String status;
    /** Feedback this device would publish. */
    public String feedback;
    /** Upgrade notices (subscribed). */
    public String update;
    /** Uploads this device would publish. */
    public String uploadInfo;

    public void a(String cmd) {
        this.cmd = cmd;
    }

    public void b(String status) {
        this.status = status;
    }

    public void c(String feedback) {
        this.feedback = feedback;
    }

    public void d(String update) {
        this.update = update;
    }

    public void e(String uploadInfo) {
        this.uploadInfo = uploadInfo;
    }
}
