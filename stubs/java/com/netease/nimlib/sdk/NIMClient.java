/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the SDK. Services are this device's own: a login succeeds for any non-empty
 * account (code 302 otherwise); answers come on the main looper.
 */
public class NIMClient {
    private static Context context;
    private static String account;
    private static final Auth AUTH = new Auth();
    private static final ChatRoom CHAT_ROOM = new ChatRoom();

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == AuthService.class || type == AuthServiceObserver.class) {
            return (T) AUTH;
        } else if (type == ChatRoomService.class || type == ChatRoomServiceObserver.class) {
            return (T) CHAT_ROOM;
        }
        throw new IllegalArgumentException("no service " + type.getName());
    }

    /** Stand-in wiring: the logged-in account (null before login) and the init context. */
    public static String getCurrentAccount() {
        return account;
    }

    public static Context getContext() {
        return context;
    }

    private static class Auth implements AuthService, AuthServiceObserver {
        private final List<Observer<StatusCode>> observers = new ArrayList<>();

        private void setStatus(StatusCode code) {
            for (Observer<StatusCode> o : new ArrayList<>(observers)) {
                o.onEvent(code);
            }
        }

        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            final Future future = new Future();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setStatus(StatusCode.LOGINING);
                    // This stub never reads the token or app key, so any token logs in; the real
                    // SDK checks the account and token with its server before it reports LOGINED.
                    if (TextUtils.isEmpty(info.getAccount())) {
                        setStatus(StatusCode.UNLOGIN);
                        if (future.callback != null) future.callback.onFailed(302);
                        return;
                    }
                    account = info.getAccount();
                    setStatus(StatusCode.LOGINED);
                    if (future.callback != null) future.callback.onSuccess(info);
                }
            });
            return future;
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (register) observers.add(observer);
            else observers.remove(observer);
        }
    }

    private static class Future implements AbortableFuture<LoginInfo> {
        RequestCallback<LoginInfo> callback;

        @Override
        public void setCallback(RequestCallback<LoginInfo> callback) {
            this.callback = callback;
        }
    }

    /** No chat room is ever entered here, so there is no enter error and nothing to report. */
    private static class ChatRoom implements ChatRoomService, ChatRoomServiceObserver {
        private final List<Observer<ChatRoomStatusChangeData>> statusObservers = new ArrayList<>();
        private final List<Observer<ChatRoomKickOutEvent>> kickOutObservers = new ArrayList<>();

        @Override
        public int getEnterErrorCode(String roomId) {
            return 0;
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            if (register) statusObservers.add(observer);
            else statusObservers.remove(observer);
        }

        @Override
        public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
            if (register) kickOutObservers.add(observer);
            else kickOutObservers.remove(observer);
        }
    }
}
