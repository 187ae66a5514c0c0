/*
 * Decides where the app goes at launch. On first run it shows a protocol dialog and waits for
 * confirm(); otherwise it creates a LaunchPresenter and schedules itself on the shared handler, so
 * run() falls through to the login screen. If refreshUI receives a login state of 1 or 2 first,
 * the pending run is cancelled and MainActivity or SetUserInfoActivity opens instead. onDestroy
 * removes the callback so the delayed run cannot fire after the activity is gone.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityLaunchBinding;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.mvp.presenter.LaunchPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.view.ProtocolDialog;

public class LaunchActivity extends BaseActivity<LoginEntity, Object, ActivityLaunchBinding> implements Runnable, DialogConfirmInterface {

    @Override
    public void initData() {
        mTitle_bar.setVisibility(View.GONE);
        // The key is the package name plus "login". An empty value means the dialog was never
        // confirmed, because confirm() is the only place that stores "true" under it.
        String isAgree = SharedPreferencesUtil.getStringData(getPackageName()+ "login", "");
        if (TextUtils.isEmpty(isAgree)) {
            ProtocolDialog protocolDialog = new ProtocolDialog();
            protocolDialog.show(this, this);
        } else {
            new LaunchPresenter(this);
            // The presenter has 3000 ms to answer through refreshUI before run() opens the login
            // screen.
            OverallData.hd.postDelayed(this, 3000);
        }

    }

    public void refreshUI(LoginEntity loginEntity) {
        super.refreshUI(loginEntity);
        // Any other login value leaves the delayed run pending, so the login screen still opens.
        if (loginEntity.isLogin() == 1) {
            OverallData.hd.removeCallbacks(this);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (loginEntity.isLogin() == 2) {
            OverallData.hd.removeCallbacks(this);
            startActivity(new Intent(this, SetUserInfoActivity.class));
            finish();
        }
    }
    
    @Override
    public void run() {
        startLogInActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onDestroy() {
        OverallData.hd.removeCallbacks(this);
        super.onDestroy();
    }

    private void startLogInActivity() {
        startActivity(new Intent(this, LogInActivity.class));
        finish();
    }

    @Override
    public void confirm(String content) {
        SharedPreferencesUtil.saveStringData(getPackageName()+"login", "true");
        new LaunchPresenter(this);
        // After the first-run confirmation the wait is shorter, 2000 ms.
        OverallData.hd.postDelayed(this, 2000);
    }
}
