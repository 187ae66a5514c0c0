/*
 * Starts WeChat login and sends text or web-page messages to a chat through the WeChat open SDK.
 * Each call builds and registers an IWXAPI through getApi. When the client app is missing, getApi
 * posts a toast on the main thread and returns null, and the caller then returns without sending.
 */
package com.telvadex.calligraphy.utils;

import android.app.Activity;
import android.widget.Toast;

import com.telvadex.calligraphy.overall.OverallData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录与分享;授权结果由wxapi.WXEntryActivity接收
 */
public class IWXShareUtil {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    private static IWXAPI getApi(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            // hd is the main-thread Handler from OverallData, so the toast shows correctly even
            // when this runs on a background thread. It uses the application context, so it does
            // not depend on the activity.
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(OverallData.app, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
        return api;
    }

    public static void wxLogin(Activity activity) {
        IWXAPI api = getApi(activity);
        if (api == null) return;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests a code that can be exchanged for access to the user's profile.
        // The package name sent as state is returned with the response.
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        api.sendReq(req);
    }

    /**
     * 分享课堂号给微信好友
     */
    public static void shareText(String classroomNumber, Activity activity) {
        String text = "邀请您加入课堂,课堂号:" + classroomNumber;
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;
        send(activity, msg);
    }

    /**
     * 分享视频地址给微信好友
     */
    public static void shareWebUrl(Activity activity, String url) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = "课堂视频";
        msg.description = url;
        send(activity, msg);
    }

    private static void send(Activity activity, WXMediaMessage msg) {
        IWXAPI api = getApi(activity);
        if (api == null) return;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction only has to tell requests apart, and the current time in milliseconds is
        // used for that.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends to a single chat rather than the timeline or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
