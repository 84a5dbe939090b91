/*
 * Stand-in for Tencent's XG push SDK (a push service, not rebuilt): a push text (pass-through) message.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The extra key-value JSON sent with the message. */
    public String getCustomContent() {
        return customContent;
    }
}
