/*
 * Process-wide static state shared by the app: server endpoints, the main-thread Handler and
 * current activity, pen replay data, debug switches, storage paths under external storage, page
 * sizes in millimetres, practice-page backgrounds and the logged-in user. The user is held in
 * memory and mirrored as JSON in SharedPreferences under one key. loadUserInfo must run after app
 * is set, because SharedPreferencesUtil reads OverallData.app, and setUserInfo writes through on
 * every change.
 */
package com.telvadex.calligraphy.overall;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.view.HintDialogView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全局数据与配置
 */
public class OverallData {

    /*-----------------------服务地址-----------------------*/
    public static String mUrl = "http://127.0.0.1:8089/";
    public static String MQTT_HOST = "tcp://127.0.0.1:1883";
    //微信获取token地址
    public static String wxTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?";

    //密码加密的key
    public static String pswKey = "calligraphy.psw";
    public static String newPswKey = "calligraphy.psw.v2";

    /*-----------------------全局对象-----------------------*/
    public static BaseApplication app;
    //主线程Handler,在BaseApplication中创建
    public static Handler hd;
    public static BaseActivity activity;
    public static List<BaseActivity> activitys = new ArrayList<>();
    public static HintDialogView electricDialog;
    //回放的笔迹数据
    public static List<MQDataEntity> drawData = new ArrayList<>();

    //为true时捕获页面异常并上传日志
    public static boolean exceptionSwitch = false;
    //为true时把笔的原始数据发到MQTT
    public static boolean test = false;

    /*-----------------------文件路径-----------------------*/
    public static String sdkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    /**
     * penDataDir is the app folder on external storage; sqlPath here and PicUtil's camera.jpg,
     * photo.jpg and compressed images all live under it.
     */
    public static String penDataDir = sdkPath + "com.telvadex.calligraphy/";
    public static File sqlPath = new File(penDataDir + "calligraphy.db");

    /*-----------------------页面尺寸(mm)-----------------------*/
    public static int ACTIVE_PAGE_X = 138;
    /**
     * ACTIVE_PAGE_X is the divisor ScreenUtils uses to turn millimetres into pixels, so on a
     * 1080-pixel-wide screen 1 mm is about 7.83 px (1080 / 138).
     */
    public static int ACTIVE_PAGE_Y = 195;
    //练字页面
    public static int practise_X = 138;
    public static int practise_Y = 195;
    //字头图片的偏移(屏幕宽度的倍数)
    public static int numX = 0;
    public static int numY = 0;

    //练字页9001-9059的背景,下标为pageId-9001
    public static int[] imageBacks = new int[59];

    static {
        // Every slot starts with the same background, so any index pageId-9001 is a valid resource
        // for pages 9001 to 9059, the same range StringUtil.isValidPage accepts.
        Arrays.fill(imageBacks, R.mipmap.calligraphy_1);
    }

    /*-----------------------登录用户-----------------------*/
    private static final String USER_KEY = "userInfo";
    private static UserInfoEntity userInfo;

    /**
     * 启动时读出保存的用户,登录前为null
     */
    public static void loadUserInfo() {
        String json = SharedPreferencesUtil.getStringData(USER_KEY, "");
        // An empty or missing stored string means no user, so getUserInfo returns null until login
        // or after setUserInfo(null).
        userInfo = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoEntity.class);
    }

    public static UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfoEntity userInfoEntity) {
        userInfo = userInfoEntity;
        // Passing null stores an empty string, which loadUserInfo reads back as no user on the
        // next start.
        SharedPreferencesUtil.saveStringData(USER_KEY, userInfoEntity == null ? "" : new Gson().toJson(userInfoEntity));
    }
}
