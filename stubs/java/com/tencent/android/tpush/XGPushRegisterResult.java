/*
 * Stand-in for Tencent's XG push SDK (a push service, not rebuilt): the outcome of registering this
 * device, with the token the service gave it.
 */
package com.tencent.android.tpush;

/**
 * Unlike the XG SDK's class, this stub offers no getToken getter.
 */
public class XGPushRegisterResult {
    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
