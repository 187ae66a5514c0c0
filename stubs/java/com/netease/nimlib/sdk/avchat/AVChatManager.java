/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk.avchat;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatScreenCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The video room of this device. No media is relayed: a room's chat id is computed from its name,
 * observers hear this device's own join and leave, and a recording is an empty file in
 * files/record/ reported to observers when it stops. Answers come on the main looper.
 */
public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private final List<AVChatStateObserver> observers = new ArrayList<>();
    private final Set<String> createdRooms = new HashSet<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private final Map<String, AVChatTextureViewRenderer> remoteRenders = new HashMap<>();
    private final Map<String, String> recordings = new HashMap<>();
    private String room;
    private long chatId;
    private boolean rtc, video, audience, speaker, microphoneMute, localVideoMute, previewing;
    private int videoQualityStrategy;
    private AVChatScreenCapturer capturer;
    private AVChatTextureViewRenderer localRender;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** A stable positive id for a room name, the same on every device. */
    private static long chatIdOf(String roomName) {
        return UUID.nameUUIDFromBytes(roomName.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private List<AVChatStateObserver> observers() {
        return new ArrayList<>(observers);
    }

    /** Succeeds once per room name; a name already created answers onFailed(417). */
    public void createRoom(final String roomName, String extraMessage, final AVChatCallback<AVChatChannelInfo> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (createdRooms.add(roomName)) callback.onSuccess(new AVChatChannelInfo());
                else callback.onFailed(417);
            }
        });
    }

    /** Answers the room's chat id, then observers (also those added in onSuccess) hear the join. */
    public void joinRoom2(final String roomName, AVChatType type, final AVChatCallback<AVChatData> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                room = roomName;
                chatId = chatIdOf(roomName);
                callback.onSuccess(new AVChatData(chatId));
                String account = NIMClient.getCurrentAccount();
                for (AVChatStateObserver o : observers()) {
                    o.onJoinedChannel(200, null, null, 0);
                    o.onUserJoined(account);
                }
            }
        });
    }

    /** Observers still registered hear the leave; leaving a room not joined answers onFailed(404). */
    public void leaveRoom2(final String roomName, final AVChatCallback<Void> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (room == null || !room.equals(roomName)) {
                    callback.onFailed(404);
                    return;
                }
                room = null;
                chatId = 0;
                String account = NIMClient.getCurrentAccount();
                for (AVChatStateObserver o : observers()) {
                    o.onUserLeave(account, 0);
                    o.onLeaveChannel();
                }
                callback.onSuccess(null);
            }
        });
    }

    /**
     * The service telling this device that another device's account left the room it is in (the
     * other devices are not run here; whoever plays them calls this).
     */
    public void userLeft(final String account) {
        post(new Runnable() {
            @Override
            public void run() {
                if (room == null) return;
                for (AVChatStateObserver o : observers()) {
                    o.onUserLeave(account, 0);
                }
            }
        });
    }

    /** The chat id of the room joined, 0 when in none. */
    public long getCurrentChatId() {
        return chatId;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void enableRtc() {
        rtc = true;
    }

    public void disableRtc() {
        rtc = false;
    }

    public void enableVideo() {
        video = true;
    }

    public void disableVideo() {
        video = false;
    }

    public void enableAudienceRole(boolean enable) {
        audience = enable;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void setSpeaker(boolean enable) {
        speaker = enable;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public boolean isMicrophoneMute() {
        return microphoneMute;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMute = mute;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMute;
    }

    public void setVideoQualityStrategy(int strategy) {
        videoQualityStrategy = strategy;
    }

    public void setupVideoCapturer(AVChatScreenCapturer capturer) {
        this.capturer = capturer;
    }

    public void setupLocalVideoRender(AVChatTextureViewRenderer render, boolean mirror, int scalingType) {
        localRender = render;
    }

    public void setupRemoteVideoRender(String account, AVChatTextureViewRenderer render, boolean mirror, int scalingType) {
        remoteRenders.put(account, render);
    }

    public void startVideoPreview() {
        previewing = true;
    }

    public void stopVideoPreview() {
        previewing = false;
    }

    /**
     * Creates the (empty) recording file at once, as
     * <external storage>/Android/data/<package>/files/record/<account>-<millis>.mp4.
     */
    public void startAVRecording(String account) {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + NIMClient.getContext().getPackageName() + "/files/record");
        File file = new File(dir, account + "-" + System.currentTimeMillis() + ".mp4");
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        recordings.put(account, file.getAbsolutePath());
    }

    /** Observers hear onAVRecordingCompletion(current room name, file path) of that account's recording. */
    public void stopAVRecording(String account) {
        final String path = recordings.remove(account);
        if (path == null) {
            return;
        }
        final String channelName = room;
        post(new Runnable() {
            @Override
            public void run() {
                for (AVChatStateObserver o : observers()) {
                    o.onAVRecordingCompletion(channelName, path);
                }
            }
        });
    }
}
