/*
 * Flags a click as fast when it comes within 700 ms of the same view's previous click, keeping the
 * last click time in the view's tag under its id.
 */
package com.cyvilor.cmlive.common.utils;

import android.view.View;

/**
 * 处理重复点击
 */
public class ClickDebounceUtils {

    public static boolean isFastDoubleClick(View view) {
        long time = System.currentTimeMillis();
        long lastTime = view.getTag(view.getId()) instanceof Long ? ((long) view.getTag(view.getId())) : -1;
        boolean isFast = time - lastTime <= 700;//点击间隔不超过700毫秒确认快速点击
        // The time is stored even for fast clicks, so taps 500 ms apart keep being flagged.
        view.setTag(view.getId(), time);
        return isFast;
    }
}
