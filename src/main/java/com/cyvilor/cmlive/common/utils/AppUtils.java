/*
 * Reports whether the app's own process is in the foreground by scanning the process list from
 * ActivityManager, reached through the application instance.
 */
package com.cyvilor.cmlive.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.cyvilor.cmlive.common.app.CmApplication;

import java.util.List;

public class AppUtils {

    /**
     * 判断app当前前后台状态
     */
    public static boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) CmApplication.Companion.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcessInfos) {
            // A match needs both foreground importance and the same name as the application's
            // process, so a foreground entry under another process name does not count.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && processInfo.processName.equals(CmApplication.Companion.getInstance().getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }
}
