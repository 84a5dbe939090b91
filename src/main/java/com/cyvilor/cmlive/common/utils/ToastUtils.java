/*
 * Shows short toasts centered on screen through the application context, cancelling the previous
 * one first so that at most one toast from here is visible. It also holds a helper that encodes a
 * Bitmap as PNG bytes.
 */
package com.cyvilor.cmlive.common.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Toast;

import com.cyvilor.cmlive.common.app.CmApplication;

import java.io.ByteArrayOutputStream;

/**
 * 显示toast工具类
 */

public class ToastUtils {

    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void showToast(String text) {
        // Cancelling comes before the null check, so showToast(null) still removes the current
        // toast.
        cancelToast();
        if (null == text) return;
        toast = Toast.makeText(CmApplication.Companion.getInstance(), "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(text);
        toast.show();
    }

    public static void showToast(int resId) {
        String text;
        try {
            text = CmApplication.Companion.getInstance().getResources().getString(resId);
        } catch (Exception e) {
            // When the lookup throws, the raw id is shown as text, so an id of 42 displays "42".
            text = String.valueOf(resId);
        }
        showToast(text);
    }

    public static void cancelToast() {
        Toast current = toast;
        if (current != null) {
            current.cancel();
        }
    }

    /**
     * 将bitmap转换成二进制
     *
     * @param bitmap     bitmap对象
     * @param needRecycl 是否需要回收bitmap 资源
     * @return 返回二进制字节数组
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycl) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycl) {
            // Recycling happens after compress has written the pixels, so the bytes are complete,
            // but the caller's bitmap cannot be drawn afterwards.
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
