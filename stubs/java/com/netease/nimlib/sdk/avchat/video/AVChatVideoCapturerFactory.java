/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk.avchat.video;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class AVChatVideoCapturerFactory {
    public static AVChatScreenCapturer createScreenVideoCapturer(Intent permissionData, MediaProjection.Callback callback) {
        return new AVChatScreenCapturer(permissionData, callback);
    }
}
