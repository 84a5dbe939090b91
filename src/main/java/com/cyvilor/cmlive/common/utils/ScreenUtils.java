/*
 * Reads screen size and density from the system resources' display metrics, which are not tied to
 * any activity, and converts dp to pixels.
 */
package com.cyvilor.cmlive.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    private static float getDensity() {
        Resources mResources = Resources.getSystem();
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();
        return mDisplayMetrics.density;
    }

    public static int getScreenHeight() {
        Resources mResources = Resources.getSystem();
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();
        return mDisplayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        Resources mResources = Resources.getSystem();
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();
        return mDisplayMetrics.widthPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: at density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28.
        return (int)(dp * getDensity() + 0.5f);
    }

}
