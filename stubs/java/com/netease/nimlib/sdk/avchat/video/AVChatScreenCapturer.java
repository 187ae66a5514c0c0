/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk.avchat.video;

import android.content.Intent;
import android.media.projection.MediaProjection;

/** A screen capturer: holds the capture-permission result and its stop callback. */
public class AVChatScreenCapturer {
    final Intent permissionData;
    final MediaProjection.Callback callback;

    AVChatScreenCapturer(Intent permissionData, MediaProjection.Callback callback) {
        this.permissionData = permissionData;
        this.callback = callback;
    }
}
