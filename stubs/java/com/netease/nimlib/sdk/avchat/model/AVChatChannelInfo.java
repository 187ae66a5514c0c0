/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk.avchat.model;

/** Answer of a created room; the app reads nothing from it. */
public class AVChatChannelInfo {
}
