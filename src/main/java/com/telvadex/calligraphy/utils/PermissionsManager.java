/*
 * Requests one runtime permission at a time and reports the outcome through CheckCallBack. Each
 * request gets a fresh code from an increasing counter, and the callback and permission are stored
 * under that code. The activity must forward its onRequestPermissionsResult here so the matching
 * entry can be found and removed.
 */
package com.telvadex.calligraphy.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限申请,结果通过CheckCallBack返回
 */
public class PermissionsManager {

    private static PermissionsManager permissionsManager;

    private int requestCode = 1000;
    private Map<Integer, CheckCallBack> callBacks = new HashMap<>();
    private Map<Integer, String> permissions = new HashMap<>();

    public interface CheckCallBack {
        void onSuccess(String permission);

        void onError(String permission);
    }

    public static PermissionsManager get() {
        if (permissionsManager == null) {
            permissionsManager = new PermissionsManager();
        }
        return permissionsManager;
    }

    /**
     * 已有权限时直接回调onSuccess,否则向系统申请
     */
    public void checkPermissions(Activity activity, String permission, CheckCallBack checkCallBack) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            checkCallBack.onSuccess(permission);
            return;
        }
        // Codes start at 1001 and rise by one per request, so overlapping requests keep separate
        // callbacks.
        requestCode++;
        callBacks.put(requestCode, checkCallBack);
        permissions.put(requestCode, permission);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both maps are cleared for this code before the null check, so a result is delivered at
        // most once; codes not issued here, or delivered twice, are ignored.
        CheckCallBack checkCallBack = callBacks.remove(requestCode);
        String permission = this.permissions.remove(requestCode);
        if (checkCallBack == null) return;
        // An empty grantResults, which happens when the request is interrupted, counts as denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkCallBack.onSuccess(permission);
        } else {
            checkCallBack.onError(permission);
        }
    }
}
