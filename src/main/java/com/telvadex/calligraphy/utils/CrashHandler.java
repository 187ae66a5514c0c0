/*
 * Records a throwable's stack trace, prefixed with time and device model, into the "errorLog"
 * preference and the log. Once init installs it as the default uncaught-exception handler, it does
 * the same for crashes and then passes them on to the handler that was installed before.
 */
package com.telvadex.calligraphy.utils;

import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 保存异常日志,由ErrorLogPresenter上传;也作为未捕获异常的处理者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler crashHandler;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
        }
        return crashHandler;
    }

    private CrashHandler() {
    }

    public void init() {
        // The check stops a second init from saving this instance as its own previous handler,
        // which would make uncaughtException call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        saveErrorLog(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * 保存到"errorLog",返回日志内容
     */
    public String saveErrorLog(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String log = StringUtil.getLongTimeToString(System.currentTimeMillis()) + " " + Build.MODEL + "\n" + writer;
        // Only the latest log is kept, because each call overwrites the previous entry under the
        // same key.
        SharedPreferencesUtil.saveStringData("errorLog", log);
        LogUtils.i("错误日志", log);
        return log;
    }
}
