/*
 * Runs a teacher's live video classroom on the NetEase NIM and AVChat SDKs: it logs in, creates or
 * joins a room named by the classroom number, and then shares the screen, records it and leaves on
 * request. The activity drives everything through logicMethod keys and reads state back through
 * logicBackMethodB, while results reach the view as numbered refreshUI codes. Screen sharing and
 * recording both need the MediaProjection permission Intent, which the activity forwards back
 * through key 8 and which is then kept in a field. The isShare, isRecord and leaveRoom flags are
 * shared between the click handlers, the permission result and the recording-completion callback.
 * A leave requested mid-recording is finished only after the recording callback clears isRecord.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatScreenCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.interfaces.DataBaseRealmInterface;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SimpleAVChatStateObserver;
import com.telvadex.calligraphy.view.HintDialogView;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class TeacherNeteasePresenter extends BasePresenter<Object, ClassroomUserInfoEntity.UserListBean> {
    /**
     * Room name used for create, join, leave and the chat room error lookup; logicMethod keys 1
     * and 2 set it together with crateType, which picks create-then-join (1) or join-first (2)
     * after login.
     */
    private String classroomNumber;
    //创建房间类型
    private int crateType = 1;
    /**
     * Read once in the constructor; its NetEase account id names the recording that is started and
     * stopped.
     */
    public UserInfoEntity userInfoEntity;
    /**
     * Public flags that the activity can also read through logicBackMethodB; both may be true at
     * once, since sharing and recording use the same capturer and preview.
     */
    public boolean isShare;//屏幕共享
    public boolean isRecord;//视频录制
    /**
     * Passed to startActivityForResult and matched again in onActivityResult to recognise the
     * screen capture permission reply.
     */
    private static final int CAPTURE_PERMISSION_REQUEST_CODE = 11;
    /**
     * Chat id of the joined room, taken from the join result and sent to the view as text with
     * code 1.
     */
    private long chatId;
    /**
     * Render target for the local preview, replaced on every share or record click (keys 4 and 5)
     * before the toggle runs.
     */
    private AVChatTextureViewRenderer avChatTextureViewRenderer;

    /**
     * Kept as a field so the Realm write callback can read the clip's duration and then release
     * the player.
     */
    private MediaPlayer player;
    /**
     * Screen capture permission result, stored only when granted; openScreenView and saveVideo
     * build their capturers from it.
     */
    private Intent data;
    /**
     * Set on the first leave request and never cleared, so every later recording completion calls
     * leaveRoom again.
     */
    private boolean leaveRoom;

    public TeacherNeteasePresenter(BaseActivity baseActivity) {
        super(baseActivity);
        userInfoEntity = OverallData.getUserInfo();
    }

    /**
     * Does nothing without user info. A successful login routes to creatRoom or joinRoom by
     * crateType, while a failed login or exception is only logged, so no room step follows.
     */
    private void doLogin() {
        if (OverallData.getUserInfo() != null) {
            String key = "YOUR_NETEASE_APP_KEY";
            // Account and token come from the stored user info, and the key is passed as the app
            // key.
            LoginInfo loginInfo = new LoginInfo(OverallData.getUserInfo().getNeteaseAccId(), OverallData.getUserInfo().getNeteaseToken(), key);
            RequestCallback<LoginInfo> requestCallback = new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    LogUtils.i("网易云状态", "登录成功----" + param.getAppKey() + "----" + param.getAccount());
                    // crateType 1 comes from logicMethod key 1 and 2 from key 2; any other value
                    // logs in without entering a room.
                    if (crateType == 1) {
                        creatRoom();
                    } else if (crateType == 2) {
                        joinRoom();
                    }
                }

                @Override
                public void onFailed(int statusCode) {
                    LogUtils.i("网易云状态", statusCode + "登录失败");
                }

                @Override
                public void onException(Throwable error) {
                    LogUtils.i("网易云状态", "" + error.getMessage());
                }
            };
            NIMClient.getService(AuthService.class).login(loginInfo).setCallback(requestCallback);
            LogUtils.i("网易云状态1", "主进程");
        }
    }

    /**
     * 创建网易云房间
     */

    private void creatRoom() {
        String attachExt = "";
        // A failed create still goes on to join, while an exception leaves instead. A join that
        // fails after a create leaves too, so the two calls don't alternate without end.
        AVChatManager.getInstance().createRoom(classroomNumber, attachExt, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                LogUtils.i("网易云状态", "创建网易云房间成功");
                joinRoom();
            }

            @Override
            public void onFailed(int code) {
                LogUtils.i("网易云状态", "创建失败" + code);
                joinRoom();
            }

            @Override
            public void onException(Throwable throwable) {
                leaveRoom();
                LogUtils.i("网易云状态", "" + throwable.getMessage());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // 先关闭扬声器，延时后再打开
        AVChatManager.getInstance().setSpeaker(false);
        // The second call runs on the shared handler 100 ms after the first, so the speaker ends
        // up on after each resume.
        OverallData.hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                AVChatManager.getInstance().setSpeaker(true);
            }
        }, 100);
    }

    /*通道状态监听*/

    protected AVChatStateObserver stateObserver = new SimpleAVChatStateObserver() {

        @Override
        public void onLeaveChannel() {
            LogUtils.i("网易云状态", "onLeaveChannel");
        }

        @Override
        public void onAudioEffectPreload(int effectId, int error) {
            LogUtils.i("网易云状态", "onAudioEffectPreload--" + effectId + "---" + error);
        }

        @Override
        public void onAudioEffectPlayEvent(int effectId, int event) {
            LogUtils.i("网易云状态", "onAudioEffectPlayEvent--" + effectId + "---" + event);
        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
            // Only logs; a result code other than 200 gets a second log line and no other
            // handling.
            LogUtils.i("网易云状态", "onJoinedChannel---" + currentActivity.getIntent().getStringExtra("classroomNumber"));
            if (code != 200) {
                LogUtils.i("网易云状态", "joined channel:" + code);
            }
        }
        //监听状态
        @Override
        public void onUserJoined(String account) {
            LogUtils.i("网易云状态", "onUserJoined---" + account);

        }

        @Override
        public void onFirstVideoFrameAvailable(String account) {
            LogUtils.i("网易云状态", "onFirstVideoFrameAvailable--" + currentActivity.getIntent().getStringExtra("classroomNumber"));
        }

        @Override
        public void onUserLeave(String account, int event) {
            LogUtils.i("网易云状态", "onUserLeave---" + account);
            // Tells the view with code 11 which account left the room.
            refreshUI(11, account);
        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            // 每帧画面旋转90度
            frame.rotation += 90;
            return true;
        }


        @Override
        public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
            LogUtils.i("网易云状态", "onReportSpeaker---" + mixedEnergy);
        }

        //录制完成回调
        @Override
        public void onAVRecordingCompletion(String channelName, final String filePath) {
            super.onAVRecordingCompletion(channelName, filePath);
            // A null channel or an empty path skips the duration check and the database write and
            // only logs; isRecord stays as it was.
            if (channelName != null && filePath != null && filePath.length() > 0) {
                // If prepare throws, the exception is printed and the duration check still runs on
                // this player.
                player = new MediaPlayer();
                try {
                    player.setDataSource(filePath);
                    player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Clips shorter than 5000 ms are deleted on a background thread, and so are
                // durations above 100000000 ms. For example, a 4200 ms clip is removed and a 65432
                // ms clip is stored. Either way the recording is over and a pending leave resumes.
                if (player.getDuration() < 5000||player.getDuration()>100000000) {
                    new Thread() {
                        @Override
                        public void run() {
                            new File(filePath).delete();
                        }
                    }.start();
                    isRecord = false;
                    if (leaveRoom) {
                        leaveRoom();
                    }
                } else {
                    // Looks up VideoRealm rows by filePath; an existing row for the same file
                    // means no second row is written, and only the flags are settled.
                    if (dataBaseUtil.getQuerySomeData(VideoRealm.class, "filePath", filePath).size() == 0) {
                        dataBaseUtil.addData(new DataBaseRealmInterface() {
                            @Override
                            public void getRealm(Realm realm, String tag) {
                                VideoRealm videoRealm = new VideoRealm();
                                videoRealm.setClassRoom(currentActivity.getIntent().getStringExtra("classroomNumber"));
                                videoRealm.setFilePath(filePath);
                                // Stored in whole seconds by integer division, e.g. 65432 ms
                                // becomes 65.
                                videoRealm.setDuration(player.getDuration() / 1000);
                                // Every new row starts in the not-uploaded state.
                                videoRealm.setUpState("未上传");
                                realm.copyToRealm(videoRealm);
                                if (player != null) {
                                    player.release();
                                }
                                // For a stored clip, isRecord is cleared and a pending leave
                                // resumed here, once the row is written. This is why leaveRoom
                                // during recording only stops the recording.
                                isRecord = false;
                                if (leaveRoom) {
                                    leaveRoom();
                                }
                                LogUtils.i("网易云状态", filePath  + "-----" + new File(filePath).length() + "添加成功" + currentActivity.getIntent().getStringExtra("classroomNumber"));
                            }
                        }, "video");
                    } else {
                        isRecord = false;
                        if (leaveRoom) {
                            leaveRoom();
                        }
                    }
                }
            } else {
                LogUtils.i("网易云状态", "录制已结束");
            }

        }
    };


    /**
     * Adds or removes all four observers with the same flag. It is called with true only after a
     * successful join, and with false in leaveRoom and for logicMethod key 9.
     */
    public void registerObservers(boolean register) {
        LogUtils.i("网易云状态", register + "---注销房间");
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * Only logs the login status, plus the current chat id once it becomes LOGINED; it changes no
     * state.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            LogUtils.i("网易云状态", code.getValue() + "---");
            if (code.equals(StatusCode.LOGINED)) {
                LogUtils.i("网易云状态", "网易云会话id" + AVChatManager.getInstance().getCurrentChatId());
            }
        }
    };

    /**
     * Logs each chat room connection state. In the UNLOGIN case it asks the service for this
     * classroom's enter error code, and one specific code selects a different log message.
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                LogUtils.i("网易云状态", "连接中");
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
                ChatRoomService chatRoomService = NIMClient.getService(ChatRoomService.class);
                int errorCode = chatRoomService.getEnterErrorCode(classroomNumber);//房间号
                if (errorCode == 13002) {
                    LogUtils.i("网易云状态", "连接异常");
                } else {
                    LogUtils.i("网易云状态", "未登录");
                }
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                LogUtils.i("网易云状态", "登录中");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
                LogUtils.i("网易云状态", "StatusCode.LOGINED");
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
                LogUtils.i("网易云状态", "网络不可用");
            }
        }
    };


    /**
     * Only logs the kick-out reason; it neither leaves the room nor tells the view.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                LogUtils.i("网易云状态", "这条不存在");
            } else if (chatRoomKickOutEvent.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER) {
                LogUtils.i("网易云状态", "你被老师请出会议");
            } else {
                LogUtils.i("网易云状态", "被踢出聊天室，reason:" + chatRoomKickOutEvent.getReason());
            }
        }
    };

    /**
     * 加入聊天室
     */
    private void joinRoom() {

        // RTC and video are enabled before the parameters are set, because the parameters here
        // configure the video session being joined.
        final AVChatManager manager = AVChatManager.getInstance();

        manager.enableRtc();
        manager.enableVideo();

        // A failing parameter is logged and the remaining ones in this block are skipped, but the
        // join below still runs.
        try {
            manager.setParameter(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false);
            // 设置多人音视频类型
            manager.setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
            manager.setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 5);//视频画质
            manager.setParameter(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, 1);
            manager.setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);//可选，是否在渲染的时候，把视频画面做旋转;
            // Turns on the frame filter, so stateObserver.onVideoFrameFilter sees each frame and
            // adds its rotation.
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        } catch (Exception e) {
            LogUtils.i("传感器", e.getMessage());
        }
        LogUtils.i("加入房间", "" + classroomNumber);
        // 加入音视频房间
        manager.joinRoom2(classroomNumber, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {

                // Observers are registered only once the join succeeds; leaveRoom unregisters them
                // again.
                registerObservers(true);
                manager.enableAudienceRole(false);//设置音视频切入模式
                manager.setSpeaker(true);
                chatId = data.getChatId();
                refreshUI(1, "" + chatId);
            }

            @Override
            public void onFailed(int state) {
                LogUtils.i("网易云状态", state + "加入房间失败");
                // A failed first join tries to create the room, which joins again on success or
                // failure. A join that fails after the create leaves, as a failed create does.
                if (crateType == 2) {
                    crateType = 1;
                    creatRoom();
                } else {
                    leaveRoom();
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.i("网易云状态", "" + exception.getMessage());
                if (crateType == 2) {
                    crateType = 1;
                    creatRoom();
                } else {
                    leaveRoom();
                }
            }
        });

    }
    /*************************共享屏幕*********************************/
    private void clickShareScreen() {
        // Flips the flag first, so openShareScreen and onActivityResult already see isShare as
        // true.
        isShare = !isShare;
        if (isShare) {
            openShareScreen();
        } else {
            closeShareScreen();
        }
    }
    /*************************视频录制*********************************/
    private void clickRecordClassRoom() {
        // isRecord is cleared and closeRecordClassRoom runs only if the user confirms.
        if (!isRecord) {
            // Set before the permission request so that onActivityResult knows to start saveVideo
            // when the grant returns.
            isRecord = true;
            openRecordClassRoom();
        } else {
            new HintDialogView(currentActivity, new DialogConfirmInterface() {
                @Override
                public void confirm(String tag) {
                    isRecord = false;
                    closeRecordClassRoom();
                }
            }, "是否停止录课", true);
        }
    }

    /**
     * 开启屏幕共享
     */
    public void openShareScreen() {
        // MediaProjection screen capture exists only from Android 5.0 (LOLLIPOP), so older devices
        // get a toast instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(currentActivity, "手机版本过低，不支持屏幕共享", Toast.LENGTH_SHORT).show();

        } else {
            AVChatManager.getInstance().muteLocalVideo(false);
            // While recording, a capturer already exists from the stored permission data, so the
            // preview is set up again without a second permission request.
            if (isRecord) {
                openScreenView();
            } else {
                tryStartScreenCapturer();
            }
        }
    }

    /**
     * 关闭屏幕共享
     */
    public void closeShareScreen() {
        // Local video stays unmuted while recording, because the recording uses the same video
        // stream.
        if (!isRecord) {
            LogUtils.i("关闭视频流", "关闭视频流1");
            AVChatManager.getInstance().muteLocalVideo(true);
        }
        // Code 7 tells the view that sharing has ended, whether or not the video was muted.
        refreshUI(7, "");
    }

    /**
     * 开启课程录制--网易云
     */
    public void openRecordClassRoom() {
        // Mirrors openShareScreen: if sharing already holds the permission data, recording starts
        // at once; otherwise a permission request is made first.
        AVChatManager.getInstance().muteLocalVideo(false);
        if (isShare) {
            saveVideo();
        } else {
            tryStartScreenCapturer();
        }
    }

    /**
     * 关闭课程录制---网易云
     */
    public void closeRecordClassRoom() {
        // Stops the preview only when no screen share still uses it.
        if (!isShare) {
            AVChatManager.getInstance().stopVideoPreview();
        }
        // Stopping is reported later through onAVRecordingCompletion, which saves or deletes the
        // file and clears isRecord.
        AVChatManager.getInstance().stopAVRecording(userInfoEntity.getNeteaseAccId());
        refreshUI(10, "");
    }


    private void tryStartScreenCapturer() {
        MediaProjectionManager mediaProjectionManager;//屏幕截图
        // Uses the application context from OverallData, but the activity launches the intent so
        // that its result comes back to that activity.
        mediaProjectionManager = (MediaProjectionManager) OverallData.app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        Intent permissionIntent = mediaProjectionManager.createScreenCaptureIntent();
        currentActivity.startActivityForResult(permissionIntent, CAPTURE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Reached only through logicMethod key 8, where the activity passes its result on. A grant
     * stores the Intent and starts whichever of sharing and recording is flagged, possibly both. A
     * denial or missing data clears both flags, mutes local video and reports code 8.
     */
    private void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        switch (requestCode) {
            case CAPTURE_PERMISSION_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    data = resultData;

                    if (isShare) {
                        openScreenView();
                    }
                    if (isRecord) {
                        saveVideo();
                    }
                } else {
                    if (isRecord) {
                        isRecord = false;
                    }
                    if (isShare) {
                        isShare = false;
                    }
                    AVChatManager.getInstance().muteLocalVideo(true);
                    refreshUI(8, "");
                    Toast.makeText(currentActivity, "你拒绝了分享的权限", Toast.LENGTH_SHORT).show();

                }

                break;
        }
    }


    //共享屏幕
    public void openScreenView() {
        // Needs data from a granted permission request; the projection stop callback only calls
        // the superclass.
        AVChatScreenCapturer screenCapturer = AVChatVideoCapturerFactory.createScreenVideoCapturer(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        });
        // 设置屏幕共享采集并开启预览
        AVChatManager.getInstance().setupVideoCapturer(screenCapturer);
        // Renders into the TextureView last passed with key 4 or 5, with no mirroring.
        AVChatManager.getInstance().setupLocalVideoRender(avChatTextureViewRenderer, false, 0);
        AVChatManager.getInstance().setVideoQualityStrategy(3);
        AVChatManager.getInstance().startVideoPreview();
        // Code 6 tells the view that sharing has started.
        refreshUI(6, "");

    }
    /**************************视频录制***********************************/

    /**
     * 保存视频
     */
    private void saveVideo() {
        // Builds a fresh capturer from the same permission data and replaces any capturer set up
        // by openScreenView.
        AVChatScreenCapturer screenCapturer = AVChatVideoCapturerFactory.createScreenVideoCapturer(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        });
        AVChatManager.getInstance().setupVideoCapturer(screenCapturer);
        AVChatManager.getInstance().setupLocalVideoRender(avChatTextureViewRenderer, false, 0);
        //分辨率
        AVChatManager.getInstance().setVideoQualityStrategy(3);
        AVChatManager.getInstance().startVideoPreview();
        // Records under the user's NetEase account id; closeRecordClassRoom and leaveRoom stop it
        // with the same id.
        AVChatManager.getInstance().startAVRecording(userInfoEntity.getNeteaseAccId());
        // Code 3 with its text tells the view that recording has started.
        refreshUI(3, "开启录课");

    }

    /**
     * Sets the leave flag and mutes the microphone first. When not recording it tears down video,
     * observers and RTC, and then leaves the room, and success, failure and exception all report
     * code 31. While recording it only stops the recording, and the completion callback calls this
     * method again once isRecord is false.
     */
    void leaveRoom() {
        leaveRoom = true;
        AVChatManager.getInstance().setMicrophoneMute(true);
        if (!isRecord) {
            AVChatManager.getInstance().muteLocalVideo(true);
            registerObservers(false);
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
            AVChatManager.getInstance().leaveRoom2(classroomNumber, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    refreshUI(31, "离开房间");

                }

                @Override
                public void onFailed(int code) {
                    LogUtils.i("网易云状态", "离开网易云" + code);
                    refreshUI(31, "离开房间");

                }

                @Override
                public void onException(Throwable exception) {
                    LogUtils.i("网易云状态", "离开网易云" + exception.getMessage());
                    refreshUI(31, "离开房间");

                }
            });
        } else {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().stopAVRecording(userInfoEntity.getNeteaseAccId());

        }
    }

    @Override
    public void requestData(Object... args) {

    }

    /**
     * Key 1 creates then joins and key 2 joins first, both taking the room name in args[0]. Key 3
     * sets microphone mute from a boolean. Keys 4 and 5 take a renderer and toggle sharing or
     * recording. Key 6 forces sharing off. Key 7 leaves. Key 8 forwards request code, result code
     * and Intent. Key 9 unregisters observers. Other keys are ignored.
     */
    @Override
    public void logicMethod(int key, Object... args) {
        if (key == 1) {
            classroomNumber = (String) args[0];
            crateType = 1;
            doLogin();
        } else if (key == 2) {
            classroomNumber = (String) args[0];
            crateType = 2;
            doLogin();
        } else if (key == 3) {
            AVChatManager.getInstance().setMicrophoneMute((boolean) args[0]);
        } else if (key == 4) {
            avChatTextureViewRenderer = (AVChatTextureViewRenderer) args[0];
            clickShareScreen();
        } else if (key == 5) {
            avChatTextureViewRenderer = (AVChatTextureViewRenderer) args[0];
            clickRecordClassRoom();
        } else if (key == 6) {
            isShare = false;
            closeShareScreen();
        } else if (key == 7) {
            leaveRoom();
        } else if (key == 8) {
            onActivityResult((int) args[0], (int) args[1], (Intent) args[2]);
        } else if (key == 9) {
            registerObservers(false);
        }
    }

    @Override
    public boolean logicBackMethodB(int key, Object... args) {
        if (key == 1) {
            // True while either sharing or recording runs; key 2 asks about recording alone, and
            // other keys go to the base class.
            return isShare || isRecord;
        } else if (key == 2) {
            return isRecord;
        } else
            return super.logicBackMethodB(key, args);
    }

    @Override
    public void succeed(String s, BaseEntity baseEntity, Object o) {

    }
}
