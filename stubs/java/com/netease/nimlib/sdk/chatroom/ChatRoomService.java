/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk.chatroom;

public interface ChatRoomService {
    /** The error of the last attempt to enter the chat room, 0 when there was none. */
    int getEnterErrorCode(String roomId);
}
