/*
 * Connects a student to the NetEase audio/video room named after the classroom number.
 * Construction logs in with the stored NetEase account and token; a successful login joins the
 * room, and a successful join registers the observers and sends the chat id to the view with code
 * 1. Login and join failures call leaveRoom, which mutes, disables RTC and leaves. Every outcome
 * of that leave reports code 22. logicMethod key 1 unregisters the observers and leaves, key 2
 * sets the microphone mute, and key 9 only unregisters.
 */
package com.telvadex.calligraphy.mvp.presenter;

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
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SimpleAVChatStateObserver;
import com.telvadex.calligraphy.view.HintDialogView;

/**
 * 名称：学生云视频Presenter
 */

public class StudentNeteasePresenter extends BasePresenter<Object, ClassroomUserInfoEntity.UserListBean> {

    private HintDialogView closeDialog;
    private String classroomNumber;
    private UserInfoEntity userInfoEntity;

    public StudentNeteasePresenter(BaseActivity currentActivity) {
        super(currentActivity);
        classroomNumber = currentActivity.getIntent().getStringExtra("classroomNumber");
        userInfoEntity = OverallData.getUserInfo();
        time = System.currentTimeMillis();
        // Starts the asynchronous login chain at construction; joinRoom is reached only from the
        // login success callback.
        doLogin();
    }

    private long time;

    private void doLogin() {
        // This does nothing when no user info is stored. A failed login is handled as a failed
        // join: the room is left (UI code 22) and the user is told.
        if (OverallData.getUserInfo() != null) {
            // Account and token are read from OverallData again rather than from the
            // userInfoEntity field.
            LoginInfo info = new LoginInfo(OverallData.getUserInfo().getNeteaseAccId(), OverallData.getUserInfo().getNeteaseToken(), "YOUR_NETEASE_APP_KEY");
            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            LogUtils.i("网易云状态", "登录成功----" + param.getAppKey() + "----" + param.getAccount());
                            joinRoom();
                        }

                        @Override
                        public void onFailed(int code) {
                            LogUtils.i("网易云状态", "" + code);
                            leaveRoom();
                            OverallData.hd.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(currentActivity, "加入房间失败,请稍后再试", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LogUtils.i("网易云状态", "" + exception.getMessage());
                            leaveRoom();
                            OverallData.hd.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(currentActivity, "加入房间失败,请稍后再试", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    };
            // The login call returns at once and its result arrives later in the callback, so the
            // log line below runs before onSuccess or onFailed.
            NIMClient.getService(AuthService.class).login(info)
                    .setCallback(callback);
            LogUtils.i("网易云状态1", "主进程");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume turns the speaker off immediately and back on 100 ms later via
        // OverallData.hd, so the view ends up with the speaker on even though the join success
        // callback turned it off.
        AVChatManager.getInstance().setSpeaker(false);
        OverallData.hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                AVChatManager.getInstance().setSpeaker(true);
            }
        }, 100);

    }


    @Override
    public void requestData(Object... objects) {

    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object obj) {

    }

    /**
     * ************************ 音视频 ****************************
     */

    protected AVChatStateObserver stateObserver = new SimpleAVChatStateObserver() {
        @Override
        public void onAudioEffectPreload(int effectId, int error) {
            LogUtils.i("网易云状态", "onAudioEffectPreload--" + effectId + "---" + error);
        }

        @Override
        public void onLeaveChannel() {
            LogUtils.i("网易云状态", "onLeaveChannel");
        }

        @Override
        public void onAudioEffectPlayEvent(int effectId, int state) {
            LogUtils.i("网易云状态", "onAudioEffectPlayEvent--" + effectId + "---" + state);
        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
            LogUtils.i("网易云状态", "onJoinedChannel---" + code + "---" + audioFile + "---" + videoFile + "----" + elapsed);
            // Any code other than 200 adds one more log line; no UI code or leave follows from it.
            if (code != 200) {
                LogUtils.i("网易云状态", "joined channel:" + code);
            }
        }


        @Override
        public void onFirstVideoFrameAvailable(String account) {
            LogUtils.i("网易云状态", "onFirstVideoFrameAvailable--" + account);
        }

        @Override
        public void onUserJoined(String account) {

        }

        @Override
        public void onUserLeave(String account, int event) {
            // Every departing account is sent to the view as code 19 whatever the event value; the
            // log reads userInfoEntity, which is null if no user info was stored.
            refreshUI(19, account);
            LogUtils.i("网易云状态", "onUserLeave--" + account+"==="+userInfoEntity.getNeteaseAccId());
        }

        @Override
        public void onDisconnectServer(int code) {
            LogUtils.i("网易云状态", "onDisconnectServer" + code);
            // Only code 11004 reaches the view, as code 20 with the closed-classroom text; other
            // disconnect codes are only logged.
            if (code == 11004) {
                refreshUI(20, "课堂已关闭");
            }
        }


    };


    //登录IM观察者
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            LogUtils.i("网易云状态", "onEvent" + statusCode.getValue() + "---");
        }
    };
    //加入聊天室IM观察者
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            LogUtils.i("网易云状态", "chatRoomStatusChangeData" + chatRoomStatusChangeData.status);
            // Only logs: for UNLOGIN it asks the chat room service for the enter error code of
            // this classroom number and logs one of two messages depending on whether it is 13002.
            // No other status reaches the view.
            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                LogUtils.i("网易云状态", "连接中");
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
                ChatRoomService service = NIMClient.getService(ChatRoomService.class);
                if (service.getEnterErrorCode(classroomNumber) == 13002) {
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
    //被踢出聊天室IM观察者
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            LogUtils.i("网易云状态", "chatRoomKickOutEvent" + chatRoomKickOutEvent.getReason());
            // Only logs the kick-out reason, with separate messages for an invalid room and
            // removal by a manager; nothing is sent to the view.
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
     * ************************ 音视频 ****************************
     */


    private void joinRoom() {

        AVChatManager manager = AVChatManager.getInstance();
        // RTC and video are enabled before parameters are set. The parameters sit in one try, so
        // if one throws, the rest of that block is skipped, the message is logged and the join
        // still goes ahead.
        manager.enableRtc();
        manager.enableVideo();
        try {
            manager.setParameter(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, false); // 设置是否关闭近场监听（黑屏功能）
            //角色
            manager.setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0); // 设置多人通话主播角色
            manager.setParameter(AVChatParameters.KEY_VIDEO_QUALITY, 5);
            manager.setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING , false);
        } catch (Exception e) {
            LogUtils.i("传感器", e.getMessage());
        }
        // The room name is the classroom number taken from the intent, and the same name is used
        // by leaveRoom2.
        manager.joinRoom2(classroomNumber, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData info) {
                LogUtils.i("网易云状态", "加入房间成功");
                // Observers are registered only once the join succeeds. The user is then set to a
                // non-audience role with the speaker off, and the chat id goes to the view as a
                // string with code 1.
                registerObservers(true);
                AVChatManager.getInstance().enableAudienceRole(false);
                AVChatManager.getInstance().setSpeaker(false);
                refreshUI(1, "" + info.getChatId());
            }

            @Override
            public void onFailed(int code) {
                LogUtils.i("网易云状态", "join channel failed, code:" + code);
                leaveRoom();
                OverallData.hd.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(currentActivity, "加入房间失败,请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onException(Throwable throwable) {
                leaveRoom();
                OverallData.hd.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(currentActivity, "加入房间失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * true mutes the local microphone and false unmutes it; reached through logicMethod key 2.
     */
    private void setMute(boolean isMute) {
        AVChatManager.getInstance().setMicrophoneMute(isMute);
    }


    /**
     * One flag drives all four subscriptions, so true registers the AV state, chat room
     * online-status, kick-out and login-status observers and false unregisters the same four.
     */
    public void registerObservers(boolean register) {
        LogUtils.i("网易云状态", "注销监听");
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
        //聊天室加入状态观察者
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        //登录IM观察者
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);

    }


    /**
     * Observers are unregistered before leaving, so events raised while the room is torn down
     * reach none of them; the leave callbacks still report code 22.
     */
    private void clearClassroom() {
        registerObservers(false);
        leaveRoom();
    }
    private void leaveRoom() {
        // The microphone is muted and RTC disabled before the asynchronous leave. Success, failure
        // and exception all send the same code 22, so the view cannot tell a failed leave from a
        // successful one.
        AVChatManager.getInstance().setMicrophoneMute(true);
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().leaveRoom2(classroomNumber, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.i("网易云状态", "离开了网易云");
                refreshUI(22, "离开网易云房间");
            }

            @Override
            public void onFailed(int code) {
                LogUtils.i("网易云状态", "离开了网易云失败" + code);
                refreshUI(22, "离开网易云房间");
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.i("网易云状态", "离开了网易云" + exception.getMessage());
                refreshUI(22, "离开网易云房间");
            }
        });
    }

    @Override
    public void logicMethod(int key, Object... objects) {
        // Key 2 casts its first argument to Boolean, so it must be supplied; other keys are
        // ignored.
        if (key == 1){
            clearClassroom();
        }else if (key == 2){
            setMute((Boolean) objects[0]);
        }else if (key == 9){
            registerObservers(false);
        }
    }


}
