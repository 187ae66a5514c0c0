/*
 * Email/password and WeChat sign-in screen. initData wires the click targets, prefills the stored
 * email, creates the LoginPresenter and starts a permission chain: each granted permission's
 * onSuccess requests the next one, and the last grant triggers an update check. Login requests go
 * through presenter.requestData with a mode number, 2 for email and 3 for a stored WeChat id.
 * Results arrive in refreshUI, which checks phone-state permission and then routes by getIsLogin.
 * A denied chain permission replaces the login entity and the stored user info with empty objects.
 */
package com.telvadex.calligraphy.mvp.view;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityLogInBinding;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.presenter.LoginPresenter;
import com.telvadex.calligraphy.mvp.presenter.UpdateAppPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.IWXShareUtil;
import com.telvadex.calligraphy.utils.PermissionsManager;

/**
 * 登录界面
 */
public class LogInActivity extends BaseActivity<LoginEntity, Object, ActivityLogInBinding> implements PermissionsManager.CheckCallBack {

    /**
     * Set in initData. onResume calls it whenever the WeChat condition holds, so it must exist
     * before the first resume.
     */
    private LoginPresenter presenter;
    @Override
    public void initData() {
        mTitle_bar.setVisibility(View.GONE);


        setOnViewClick(binding.layoutLogIn,binding.tvService,binding.tvRegister,binding.tvChangePsw,binding.tvBindingEmail,
                binding.wxLogin,binding.tvPolicy);

        // The field is filled only when stored user info exists and its email is non-empty;
        // otherwise it keeps its layout default.
        if (OverallData.getUserInfo() != null && !TextUtils.isEmpty(OverallData.getUserInfo().getUserEmail())) {
            binding.logInlayoutViewUser.setEtText(OverallData.getUserInfo().getUserEmail());
        }
        // Created before the permission chain starts, so the presenter already exists when
        // onResume checks for a WeChat login.
        presenter = new LoginPresenter(this);

        //获取存储权限
        PermissionsManager.get().checkPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume while the stored user has a WeChat id but no mobile
        // number. It sends that id with empty password fields in mode 3.
        if(OverallData.getUserInfo() != null && !TextUtils.isEmpty(OverallData.getUserInfo().getWxId()) && TextUtils.isEmpty(OverallData.getUserInfo().getUserMob())){
            presenter.requestData(OverallData.getUserInfo().getWxId(),"","",3);
        }
    }

    public void refreshUI(LoginEntity loginEntity) {
        // The callbacks below read dataEntity rather than the loginEntity argument, so routing
        // depends on what the base class holds when the permission answer arrives.
        super.refreshUI(loginEntity);

        PermissionsManager.get().checkPermissions(this, Manifest.permission.READ_PHONE_STATE, new PermissionsManager.CheckCallBack() {
            @Override
            public void onSuccess(String permission) {
                // A state of 1 opens the main screen and 2 opens profile setup. A null entity or
                // any other state leaves the user on this screen.
                if (dataEntity != null && dataEntity.getIsLogin() == 1) {
                    startActivity(new Intent(LogInActivity.this, MainActivity.class));
                    finish();
                } else if (dataEntity != null && dataEntity.getIsLogin() == 2) {
                    startActivity(new Intent(LogInActivity.this, SetUserInfoActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(String permission) {
                // This is the same routing as onSuccess, so a denied phone-state permission does
                // not block navigation.
                if (dataEntity != null && dataEntity.getIsLogin() == 1) {
                    startActivity(new Intent(LogInActivity.this, MainActivity.class));
                    finish();
                } else if (dataEntity != null && dataEntity.getIsLogin() == 2) {
                    startActivity(new Intent(LogInActivity.this, SetUserInfoActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        // Checks run in order: empty email, empty password, unchecked agreement, missing "@". Only
        // input that passes all four reaches the presenter. For example, "abc" with a password and
        // the box ticked gets the last toast.
        if(v.getId() == R.id.layout_logIn){
            if (TextUtils.isEmpty(binding.logInlayoutViewUser.getText())) {
                Toast.makeText(app, "请输入邮箱号", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(binding.logInlayoutViewPsw.getText())) {
                Toast.makeText(app, "请输入密码", Toast.LENGTH_SHORT).show();
            } else if (!binding.checkbox.isChecked()) {
                Toast.makeText(app, "请同意服务协议和隐私政策", Toast.LENGTH_SHORT).show();
            } else if(binding.logInlayoutViewUser.getText().contains("@")){
                // Both getText and getNewText of the password field are passed, with mode 2.
                presenter.requestData(binding.logInlayoutViewUser.getText(), binding.logInlayoutViewPsw.getText(),binding.logInlayoutViewPsw.getNewText(),2);
            }else{
                Toast.makeText(app, "请输入邮箱账号", Toast.LENGTH_SHORT).show();
            }
        }else if(v.getId() == R.id.tv_service){
            startActivity(new Intent(this,ServiceActivity.class));
        }else if(v.getId() == R.id.tv_register){
            startActivity(new Intent(this,RegisterUserActivity.class));
        }else if(v.getId() == R.id.tv_change_psw){
            Intent intent = new Intent(this,RegisterUserActivity.class);
            intent.putExtra("rePsw",true);//修改密码
            startActivity(intent);
        }else if(v.getId() == R.id.tv_binding_email){
            // Request code 103. onActivityResult looks only at the result code.
            startActivityForResult(new Intent(this,BindingMobileActivity.class),103);
        }else if(v.getId() == R.id.wx_login){
            // WeChat login is gated by the same agreement checkbox as email login.
            if(binding.checkbox.isChecked()){
                IWXShareUtil.wxLogin(this);
            }else{
                Toast.makeText(app, "请同意服务协议和隐私权限", Toast.LENGTH_SHORT).show();
            }
        }else if(v.getId() == R.id.tv_policy){
            startActivity(new Intent(this,PolicyActivity.class));
        }
    }

    /**
     * 请求错误
     *
     * @param errorCode
     * @param message
     */
    @Override
    public void getHttpError(String errorCode, String message) {
        super.getHttpError(errorCode, message);
        // Null, empty and long messages are dropped. A 19-character message is toasted; a
        // 20-character one is not.
        if (!TextUtils.isEmpty(message) && message.length() < 20) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_in;
    }

    @Override
    public void onSuccess(String permission) {
        // The order is read storage, write storage, fine location, record audio, camera, phone
        // state, modify audio settings, then the update check. A denial at any step goes to
        // onError, which does not request the next permission, so the chain stops there.
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //申请写入权限
            PermissionsManager.get().checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //获取定位权限
            PermissionsManager.get().checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, this);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //获取录音权限
            PermissionsManager.get().checkPermissions(this, Manifest.permission.RECORD_AUDIO, this);
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            //获取摄像头
            PermissionsManager.get().checkPermissions(this, Manifest.permission.CAMERA, this);
        }else if (permission.equals(Manifest.permission.CAMERA)) {
            //获取电话
            PermissionsManager.get().checkPermissions(this, Manifest.permission.READ_PHONE_STATE, this);
        }else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            //获取音频
            PermissionsManager.get().checkPermissions(this, Manifest.permission.MODIFY_AUDIO_SETTINGS, this);
        }else if (permission.equals(Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
            //检查升级
            UpdateAppPresenter updateAppPresenter = new UpdateAppPresenter(this);
            // Reached only after the seventh permission is granted.
            updateAppPresenter.requestData();
        }
    }

    @Override
    public void onError(String permission) {
        // onError is the callback for every step in the chain, so a denial anywhere resets
        // dataEntity and replaces the stored user info with an empty UserInfoEntity.
        dataEntity = new LoginEntity();
        OverallData.setUserInfo(new UserInfoEntity());
        toastShow("请允许权限后才能正常登录");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 102 counts as a successful binding whatever the request code was, and leads
        // straight to the main screen.
        if(resultCode == 102){
            toastShow("绑定成功");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
