/*
 * Stand-in for the Tencent LiteAV SDK's TXCloudVideoView (a camera / stream device view, not
 * rebuilt): a plain FrameLayout where the live picture would be drawn; it stays empty.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
