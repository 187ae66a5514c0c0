/*
 * Base for the app's screens: it wraps each screen in a shared shell with a title bar, inflates
 * the subclass layout into that shell and binds it through reflection. It routes lifecycle, click,
 * activity-result and back events to overridable hooks and to registered presenters. T is the
 * entity type given to refreshUI, D the adapter item type and B the generated view-binding class.
 * Subclasses supply getLayoutId and initData; initData runs last in onCreate, so binding and
 * mTitle_bar are ready there. When OverallData.exceptionSwitch is set, exceptions from initData
 * and onViewClick are caught and passed to ErrorLogPresenter. It also tracks open activities in
 * OverallData, hides the keyboard on outside taps and warns once about a low pen battery.
 */
package com.telvadex.calligraphy.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.BaseRecyclerViewAdapter;
import com.telvadex.calligraphy.bluetooth.MyBluetoothGattCallback;
import com.telvadex.calligraphy.interfaces.ActivityBackPressedInterface;
import com.telvadex.calligraphy.interfaces.ActivityResultInterface;
import com.telvadex.calligraphy.interfaces.ElectricQuantityInterface;
import com.telvadex.calligraphy.interfaces.LifecyclePresenterInterface;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.BasePresenter;
import com.telvadex.calligraphy.mvp.presenter.ErrorLogPresenter;
import com.telvadex.calligraphy.overall.BaseApplication;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.PermissionsManager;
import com.telvadex.calligraphy.view.HintDialogView;
import com.telvadex.calligraphy.view.TitleBar;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class BaseActivity<T, D, B> extends AppCompatActivity implements View.OnClickListener, ElectricQuantityInterface {
    protected abstract int getLayoutId();

    public BasePresenter basePresenter;
    public ActivityResultInterface activityResultInterface;
    public ActivityBackPressedInterface backPressedInterface;
    private int tag;
    public T dataEntity;
    public TitleBar mTitle_bar;
    public View mView;
    public BaseApplication app;
    private Class<B> gClass;
    public B binding;
    private Toast toast;
    /**
     * Presenters that follow this screen's lifecycle, keyed by name. Null values are skipped, and
     * the map is emptied in onDestroy.
     */
    public Map<String, LifecyclePresenterInterface> mLifecyclePresenterInterface = new HashMap<>();
    public List<D> adapterData = new ArrayList<>();
    public Bundle savedInstanceState;
    /**
     * Holds only the views from the latest setOnViewClick call.
     */
    public List<View> clickViews = new ArrayList<>();

    /**
     * Default hook returning null; subclasses override it to expose UI values by index.
     */
    public Object getUIData(int index) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the screen closes straight away:
        // no layout, binding or initData, and binding stays null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // requireNonNull throws if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_base);
        // On API 23 and above, the light status bar flag gives dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        this.savedInstanceState = savedInstanceState;
        app = (BaseApplication) getApplication();
        mTitle_bar = findViewById(R.id.title_bar);
        // Inflated without a parent and then added to fl_toolbar_base, below the shared title bar.
        mView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        ((FrameLayout) findViewById(R.id.fl_toolbar_base)).addView(mView);
        // Must follow the inflation, because the binding is created over mView.
        initBinding();
        addActivitys();//添加activity页面

        if (OverallData.exceptionSwitch) {
            try {
                initData();
            } catch (Exception e) {
                // initData may have stopped partway; the saved crash log goes to ErrorLogPresenter
                // and the screen stays open.
                new ErrorLogPresenter(this, CrashHandler.getInstance().saveErrorLog(e));
            }
        } else {
            initData();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Always passes true, so moving the task back works even when this activity is not the
        // task root.
        return super.moveTaskToBack(true);
    }

    private void addActivitys() {
        OverallData.app = app;
        OverallData.activity = this;
        // Appends this activity unless it is already the last entry; for example [A,B] plus B
        // stays [A,B], but [A,B] plus A gives [A,B,A].
        if (OverallData.activitys.size() == 0) {
            OverallData.activitys.add(this);
        } else {
            if (OverallData.activitys.get(OverallData.activitys.size() - 1) != this) {
                OverallData.activitys.add(this);
            }
        }
    }

    private void initBinding() {
        try {
            // Only the direct generic superclass is read, so a subclass must extend BaseActivity
            // directly with concrete type arguments. Otherwise the exception is logged and binding
            // stays null.
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            gClass = (Class<B>) parameterizedType.getActualTypeArguments()[2];
            // The static bind(View) of the binding class, invoked with a null receiver.
            Method method = gClass.getMethod("bind", View.class);
            binding = (B) method.invoke(null, mView);
        } catch (Exception e) {
            LogUtils.i("binding", "布局类不存在" + e.getMessage());
        }
    }

    /**
     * 配置线性适配器
     */
    public void setLinearAdapter(RecyclerView recyclerView, int orientation, BaseRecyclerViewAdapter adapter, OnRecyclerItemClickListener listener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // orientation takes the RecyclerView constants such as LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnRecyclerItemClickListener(listener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 配置九宫格适配器
     */
    public void setGridAdapter(RecyclerView recyclerView, int spanCount, BaseRecyclerViewAdapter adapter, OnRecyclerItemClickListener listener) {
        // spanCount is the number of columns in the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnRecyclerItemClickListener(listener);
        recyclerView.setAdapter(adapter);
    }

    public abstract void initData();

    /**
     * Overrides call super first so that dataEntity holds the latest result.
     */
    public void refreshUI(T dataEntity) {
        this.dataEntity = dataEntity;
    }

    public void refreshUI(int tag, T dataEntity) {
        this.tag = tag;
        this.dataEntity = dataEntity;
    }

    public void refreshData(int tag, Object... obj) {
    }

    public void getAdapterData(List<D> data) {
        this.adapterData = data;
    }

    public void getHttpError(String code, String error) {

    }

    public void toastShow(String show) {
        // Cancelling the previous toast makes rapid calls replace each other instead of queueing;
        // the "" + show prefix turns null into "null".
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(app, "" + show, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static field is overwritten on each resume, so battery updates go to the most
        // recently resumed screen.
        MyBluetoothGattCallback.electricQuantityInterface = this;
        LogUtils.i("Lifecycle", "onResume" + isDestroyed() + "----" + isFinishing());
        // The layout inflated in onCreate is the one on screen and bound; it is kept on resume.
        if (mView == null)
            mView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        for (LifecyclePresenterInterface lpi : mLifecyclePresenterInterface.values()) {
            if (lpi != null)
                lpi.onResume();
        }
        // Restores the global current-activity reference when returning to this screen.
        OverallData.activity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("Lifecycle", "onPause" + isDestroyed() + "----" + isFinishing());
        for (LifecyclePresenterInterface lpi : mLifecyclePresenterInterface.values()) {
            if (lpi != null)
                lpi.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("Lifecycle", "onDestroy" + isDestroyed() + "----" + isFinishing());
        // Dropping the hooks stops late results or back presses from reaching subclass code.
        activityResultInterface = null;
        backPressedInterface = null;
        for (LifecyclePresenterInterface lpi : mLifecyclePresenterInterface.values()) {
            if (lpi != null)
                lpi.onDestroy();
        }
        mLifecyclePresenterInterface.clear();
        // Prunes every tracked entry that is destroyed or finishing, not only this one. The i--
        // offsets the shift after a removal: with [A finishing, B finishing, C], A goes, i returns
        // to 0, then B goes and C stays.
        for (int i = 0; i < OverallData.activitys.size(); i++) {
            if (OverallData.activitys.get(i).isDestroyed() || OverallData.activitys.get(i).isFinishing()) {
                OverallData.activitys.remove(i);
                i--;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A registered handler fully replaces the default: finish and the transition are skipped.
        if (backPressedInterface != null) {
            backPressedInterface.onBackPressed();
        } else {
            finish();
            // Plays the left-fade transition after finishing.
            overridePendingTransition(R.anim.fade_in_left, R.anim.fade_out_left);  // 淡入淡出效果
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so fragments still receive their results.
        if (activityResultInterface != null) {
            activityResultInterface.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivityForResult(@RequiresPermission @NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Applies the right-fade transition after each start that goes through this overload.
        overridePendingTransition(R.anim.fade_in_right, R.anim.fade_out_right);  // 淡入淡出效果
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // The persistable overload only calls super; all setup lives in the one-argument onCreate.
        super.onCreate(savedInstanceState, persistentState);

    }

    public void setOnViewClick(View... v) {
        // Earlier views are dropped from clickViews but keep this activity as their click
        // listener.
        clickViews.clear();
        for (int i = 0; i < v.length; i++) {
            clickViews.add(v[i]);
            v[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Same guard as in onCreate: a thrown exception is logged with the class of its top stack
        // frame and reported, and the app keeps running.
        if (OverallData.exceptionSwitch) {
            try {
                onViewClick(v);
            } catch (Exception e) {
                LogUtils.i("捕获异常1", e.getMessage() + "--" + e.getStackTrace()[0].getClassName());
                new ErrorLogPresenter(this, CrashHandler.getInstance().saveErrorLog(e));
            }
        } else {
            onViewClick(v);
        }
    }

    /**
     * No-op default; subclasses override it to handle the views passed to setOnViewClick.
     */
    public void onViewClick(View v) {
    }


    public void finishArr() {
        // Only finishes the activities; the list entries are pruned as each one reaches onDestroy.
        for (int i = 0; i < OverallData.activitys.size(); i++) {
            if (!OverallData.activitys.get(i).isDestroyed() && !OverallData.activitys.get(i).isFinishing()) {
                OverallData.activitys.get(i).finish();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // The keyboard is hidden, but the touch is still dispatched normally below.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // True when the touch falls outside the focused EditText's window bounds, edges
            // included. For example, with left 100 and width 200, right is 300, so x = 350 or x =
            // 100 hides the keyboard.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏软键盘
     *
     * @param token 窗口令牌
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open by the user.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 蓝牙笔更新电量
     *
     * @param electricQuantity 当前电量
     */
    @Override
    public void getElectric(String electricQuantity) {
        // Only one warning can exist, because an existing OverallData.electricDialog blocks new
        // ones. Values "10" and "9" trigger it and "11" does not; a non-numeric string makes
        // parseInt throw.
        if (OverallData.electricDialog == null) {
            if (!TextUtils.isEmpty(electricQuantity) && Integer.parseInt(electricQuantity) <= 10) {
                OverallData.electricDialog = new HintDialogView(this, null, "您的笔电量少于10%,为避免影响正常书写,请及时充电!", false);
            }
        }
    }

    /**
     * 设置标题栏状态栏颜色
     *
     * @param activity           需要设置的 Activity
     * @param statusBarColorInt 颜色资源ID
     */
    public void setWindowStatusBarColor(Activity activity, int statusBarColorInt) {
        // statusBarColorInt is a colour resource id resolved through getResources; any failure is
        // only printed.
        try {
            // 5.0以上系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                //允许绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(activity.getResources().getColor(statusBarColorInt));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置android版本M以上状态栏图标颜色
     * @param activity     需要设置 Activity
     * @param iconColorBlue 是否使用深色图标
     */

    public void changStatusIconCollor(Activity activity, boolean iconColorBlue) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            View decorView = activity.getWindow().getDecorView();

            // Changes only the light-status-bar bit and keeps the other flags: true sets it for
            // dark icons, false clears it for light icons.
            int tempSystemUiVisibility = decorView.getSystemUiVisibility();

            int newSystemUiVisibility = iconColorBlue ? tempSystemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                    : tempSystemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            decorView.setSystemUiVisibility(newSystemUiVisibility);

        }

    }
}
