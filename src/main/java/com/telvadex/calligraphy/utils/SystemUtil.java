/*
 * Finds the name of the current process by matching its pid against the running app processes. It
 * retries every 100 ms until a non-empty name turns up, and the caller blocks until then.
 */
package com.telvadex.calligraphy.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class SystemUtil {
    public static final String getProcessName(Context context) {
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        while (true) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == android.os.Process.myPid()) {
                    processName = process.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName))
                return processName;

            //如果processname为空，等待100ms
            try {
                // An interrupt is only printed, and the loop keeps polling.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
