/*
 * Stand-in for Tencent's XG push SDK (a push service, not rebuilt): the receiver the app extends to
 * hear from the push service. A broadcast to it carrying "type" ("text", "showed" or "clicked"),
 * "title", "content" and "custom_content" extras is handed to the matching callback; no push
 * service runs here, so nothing else calls it.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /**
     * Only the three message kinds are handed on; unlike the XG SDK's receiver, which also
     * delivers register, tag and account results, this stub never calls those callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String custom = intent.getStringExtra("custom_content");
        String type = intent.getStringExtra("type");
        if ("text".equals(type)) onTextMessage(context, new XGPushTextMessage(title, content, custom));
        else if ("showed".equals(type)) onNotificationShowedResult(context, new XGPushShowedResult(title, content, custom));
        else if ("clicked".equals(type)) onNotificationClickedResult(context, new XGPushClickedResult(title, content, custom));
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);
}
