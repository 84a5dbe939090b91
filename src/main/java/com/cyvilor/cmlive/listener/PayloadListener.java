/*
 * Callback that receives a single Payload object through onPayload.
 */
package com.cyvilor.cmlive.listener;

public interface PayloadListener {
    void onPayload(Payload payload);
}
