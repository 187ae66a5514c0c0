/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
    public int rotation;
}
