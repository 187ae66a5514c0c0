/*
 * Sets up app-wide state at start. The application and a main-thread Handler go into OverallData
 * before the saved user is loaded, and then the crash handler is installed. Realm and NIMClient
 * are set up only in the process whose name equals the package name.
 */
package com.telvadex.calligraphy.overall;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SystemUtil;

import io.realm.Realm;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OverallData.app = this;
        OverallData.hd = new Handler(Looper.getMainLooper());
        //恢复上次登录的用户
        OverallData.loadUserInfo();
        CrashHandler.getInstance().init();
        // Any other process of the app skips both of these set-up calls.
        if (getPackageName().equals(SystemUtil.getProcessName(this))) {
            LogUtils.i("BaseApplication", "主进程");
            Realm.init(this);
            NIMClient.init(this);
        }
    }
}
