/*
 * Uploads one error log text to the log/save endpoint as soon as it is built, and blanks the
 * stored errorLog preference once the save succeeds.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ErrorLogEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;

/**
 * 上传错误日志
 */
public class ErrorLogPresenter extends BasePresenter {

    private String errorLog;

    public ErrorLogPresenter(BaseActivity currentActivity, String errorLog) {
        super(currentActivity);
        this.errorLog = errorLog;
        LogUtils.i("上传日志", errorLog+"---错误日志");
        // An empty or null log sends nothing.
        if (!TextUtils.isEmpty(errorLog))requestData();
    }

    @Override
    public void requestData(Object... params) {
        ErrorLogEntity errorLogEntity = new ErrorLogEntity() ;
        errorLogEntity.setLogContent(errorLog);
        // Posts the entity through dataModel, expecting a BaseEntity reply.
        dataModel.getData("log/save", errorLogEntity, BaseEntity.class);
    }

    @Override
    public void succeed(String requestCode, BaseEntity entity, Object param) {
        // Only this success callback blanks the stored log, so it stays stored until a save
        // succeeds.
        SharedPreferencesUtil.saveStringData("errorLog", "");
        LogUtils.i("上传日志", requestCode+"---保存成功");
    }
}
