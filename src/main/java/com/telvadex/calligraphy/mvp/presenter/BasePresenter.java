/*
 * Base for all presenters: it ties a screen to its data source and carries results back to the
 * screen. The constructors register the presenter in the activity's or fragment's lifecycle map,
 * create a BaseModelImapl bound to this presenter, and build `dataEntity` by reflection.
 * Subclasses send requests through `dataModel` in `requestData` and receive converted replies in
 * `succeed`. The UI delivery methods post to `OverallData.hd` and go to the fragment if one was
 * given, otherwise to the activity. `onDestroy` cancels outstanding requests, drops RxBus
 * subscriptions and releases the database helper.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.os.PowerManager;

import com.google.gson.Gson;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.interfaces.DataModel;
import com.telvadex.calligraphy.interfaces.LifecyclePresenterInterface;
import com.telvadex.calligraphy.mvp.model.BaseModelImapl;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.mvp.view.fragment.BaseFragment;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.DataBaseUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.RxBusUtil;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Dese: 所有控制器的基类
 * <p>
 * dataModel----数据源对象
 * <p>
 * <p>
 * <p>
 * dataEntity----主UI数据对象
 * <p>
 * adapterEntity----列表数据集合
 **/

public abstract class BasePresenter<T, D> implements LifecyclePresenterInterface {

    /**
     * Built by `initdataEntity` from the no-argument constructor of `T`; it stays null if that
     * fails.
     */
    public T dataEntity;

    /**
     * The list handed to `getAdapterData` for list screens.
     */
    public List<D> adapterEntity = new ArrayList<>();

    public DataModel dataModel;
    public BaseActivity currentActivity;

    public BaseFragment baseFragment;

    public DataBaseUtil dataBaseUtil;


    public Gson gson;


    /**
     * 构造构造方法，绑定页面数据
     *
     * @param baseActivity 表示数据接收方法
     */
    public BasePresenter(BaseActivity baseActivity) {
        // The key is the package plus "_" plus the class name, so a second presenter of the same
        // class on the same activity replaces the first one in the map.
        baseActivity.mLifecyclePresenterInterface.put(getClass().getPackage() + "_" + getClass().getName(), this);

        currentActivity = baseActivity;
        dataModel = new BaseModelImapl(currentActivity, this);
        dataBaseUtil = DataBaseUtil.getInstanc();
        gson = new Gson();
        initdataEntity();
    }

    /**
     * With a fragment, `baseFragment` is non-null and every UI callback goes to the fragment. The
     * fragment's `activity` must already be set, since it becomes `currentActivity`.
     */
    public BasePresenter(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;

        baseFragment.mLifecyclePresenterInterface.put(getClass().getPackage() + "_" + getClass().getName(), this);

        currentActivity = baseFragment.activity;
        dataModel = new BaseModelImapl(currentActivity, this);
        dataBaseUtil = DataBaseUtil.getInstanc();
        gson = new Gson();
        initdataEntity();
    }

    /**
     * Reads the first type argument of the direct generic superclass. For AddCurriculumPresenter
     * this yields a new ClassroomUserInfoEntity. Boolean has no no-argument constructor, and a
     * class that extends another presenter has no ParameterizedType superclass; both failures are
     * logged and leave `dataEntity` null.
     */
    private void initdataEntity() {
        try {
            Class entityClass = (Class) ((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0];
            dataEntity = (T) entityClass.newInstance();
            LogUtils.i("dataEntity", "主UI数据类" + dataEntity);
        } catch (Exception e) {
            LogUtils.i("dataEntity", "主UI数据类" + e.getMessage());
        }
    }

    /**
     * 发送消息到界面
     *
     * @param data
     */
    public void getHttpError(final String serviceMark, final String data) {
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                if (baseFragment == null) {
                    currentActivity.getHttpError(serviceMark, data);
                } else {
                    baseFragment.getHttpError(serviceMark, data);
                }
            }
        });

    }

    /**
     * 执行业务逻辑请求
     */
    public abstract void requestData(Object... params);

    public void refreshUI(final T mEntity) {
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                if (baseFragment == null) {
                    currentActivity.refreshUI(mEntity);
                } else {
                    baseFragment.refreshUI(mEntity);
                }
            }
        });
    }

    /**
     * The fragment branch drops `layoutId`. Exceptions thrown by the UI are saved through
     * CrashHandler and the saved log is handed to a new ErrorLogPresenter.
     */
    public void refreshUI(final int layoutId, final T mEntity) {
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (baseFragment == null) {
                        currentActivity.refreshUI(layoutId, mEntity);
                    } else {
                        baseFragment.refreshUI(mEntity);
                    }
                } catch (Exception e) {
                    new ErrorLogPresenter(currentActivity, CrashHandler.getInstance().saveErrorLog(e));
                }
            }
        });
    }

    /**
     * The same list object is passed without copying, and the runnable runs later, so items added
     * before it runs are included.
     */
    public void getAdapterData(final List<D> adapterEntity) {

        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (baseFragment == null) {
                        currentActivity.getAdapterData(adapterEntity);
                    } else {
                        baseFragment.getAdapterData(adapterEntity);
                    }
                } catch (Exception e) {
                    new ErrorLogPresenter(currentActivity, CrashHandler.getInstance().saveErrorLog(e));
                }
            }
        });
    }

    /**
     * Default hooks for the screen to query or trigger subclass logic by `type`; they answer
     * false, 0 or null, or do nothing, unless overridden.
     */
    public boolean logicBackMethodB(int type, Object... params) {
        return false;
    }

    public int logicBackMethodInt(int type, Object... params) {
        return 0;
    }

    public Object logicBackMethodO(int type, Object... params) {
        return null;
    }

    public void logicMethod(int type, Object... params) {

    }

    /**
     * Static, so one flag is shared by all presenters; each `onResume` sets it back to true.
     */
    public static boolean isClick = true;

    @Override
    public void onResume() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        isClick = true;
    }

    @Override
    public void onPause() {

    }

    /**
     * `cancelCall` dismisses this presenter's loading dialogs and cancels its requests. The RxBus
     * unsubscribe uses the class name, so it matches only subscriptions registered under that
     * name.
     */
    @Override
    public void onDestroy() {
        dataModel.cancelCall();
        RxBusUtil.getIncetanc().unsubscribe(getClass().getName());
        dataBaseUtil.onDestroy();
    }

    private PowerManager.WakeLock mWakeLock;

    /**
     * 处理业务逻辑中的数据
     *
     * @param tag        表示识别正在请求的是哪个接口
     * @param object 表示后台返回的数据
     */
    public abstract void succeed(String tag, BaseEntity resEntity, Object object);

}
