/*
 * Handles email registration and forgotten-password reset on one form, with the rePsw extra
 * choosing the mode. The send-code button asks for a verification code for the entered address.
 * The submit button checks the fields in order and then hands either a RegisterReqEntity or a
 * ForgetPasswordReqEntity to RegisterUserPresenter. Server errors appear as a toast only when the
 * message is short.
 */
package com.telvadex.calligraphy.mvp.view;

import android.text.TextUtils;
import android.view.View;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityRegisterUserBinding;
import com.telvadex.calligraphy.entity.ForgetPasswordReqEntity;
import com.telvadex.calligraphy.entity.RegisterReqEntity;
import com.telvadex.calligraphy.mvp.presenter.RegisterUserPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.StringUtil;

/**
 * 注册用户
 */
public class RegisterUserActivity extends BaseActivity<Object, Object, ActivityRegisterUserBinding> {
    /**
     * True in reset mode; it decides the title, the button text, the first sendCode argument and
     * which request is sent.
     */
    private boolean rePsw;
    private RegisterUserPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_user;
    }

    @Override
    public void initData() {
        binding.logInlayoutViewCode.setOnClick(this, binding.logInlayoutViewUser);
        setOnViewClick(binding.layoutRegister);
        presenter = new RegisterUserPresenter(this);
        rePsw = getIntent().getBooleanExtra("rePsw", false);
        if (rePsw) {
            mTitle_bar.setCentreText("忘记密码");
            binding.layoutRegister.setText("确定");
        } else
            mTitle_bar.setCentreText("用户注册");
    }

    @Override
    public void onViewClick(View v) {
        if (R.id.tv_sen_code == v.getId()) // 发送验证码
        {
            // Only input containing "@" gets a code; anything else, including an empty field, gets
            // the email-only toast.
            if (binding.logInlayoutViewUser.getText().contains("@")) {
                if (TextUtils.isEmpty(binding.logInlayoutViewUser.getText())) {
                    toastShow("请输入邮箱或者手机号");
                } else if (binding.logInlayoutViewUser.getText().contains("@")) {
                    // The code view's senCode runs before the request. The first sendCode argument
                    // is 2 for reset and 3 for registration, and the second is 2 in both modes.
                    if (rePsw) {
                        binding.logInlayoutViewCode.senCode();
                        presenter.sendCode(2, 2, binding.logInlayoutViewUser.getText());
                    } else {
                        binding.logInlayoutViewCode.senCode();
                        presenter.sendCode(3, 2, binding.logInlayoutViewUser.getText());
                    }
                }
            } else {
                toastShow("目前只支持邮箱注册");
            }

        } else if (R.id.layout_register == v.getId()) {
            if (TextUtils.isEmpty(binding.logInlayoutViewUser.getText())) {
                toastShow("请输入邮箱号");
            } else if (TextUtils.isEmpty(binding.logInlayoutViewPsw.getText())) {
                toastShow("请输入密码");
            } else if (binding.logInlayoutViewPsw.getTextLength() < 6 || binding.logInlayoutViewPsw.getTextLength() > 20) {
                toastShow("密码长度必须在6-20位之间");
            } else if (TextUtils.isEmpty(binding.logInlayoutViewCode.getText())) {
                toastShow("请输入验证码");
            } else {
                if (rePsw) {
                    ForgetPasswordReqEntity forgetPasswordReqEntity = new ForgetPasswordReqEntity();
                    forgetPasswordReqEntity.setCode(binding.logInlayoutViewCode.getText());
                    forgetPasswordReqEntity.setUserAccount(binding.logInlayoutViewUser.getText());
                    // The password length is checked through getTextLength, but the value sent
                    // comes from getNewText.
                    forgetPasswordReqEntity.setUserPassword(binding.logInlayoutViewPsw.getNewText());
                    forgetPasswordReqEntity.setUserForgetWay(2);
                    presenter.resetPsw(forgetPasswordReqEntity);
                } else {
                    RegisterReqEntity registerReqEntity = new RegisterReqEntity();
                    // Registration also sends the app version, the device model and a device id
                    // read through the application-wide context.
                    registerReqEntity.setAppVersion(StringUtil.getVersionName(this));
                    registerReqEntity.setDeviceModel(StringUtil.getMODEL());
                    registerReqEntity.setDeviceUniqueNo(StringUtil.getDeviceId(OverallData.app));
                    registerReqEntity.setRegisterCode(binding.logInlayoutViewCode.getText());
                    registerReqEntity.setUserAccount(binding.logInlayoutViewUser.getText());
                    registerReqEntity.setUserPassword(binding.logInlayoutViewPsw.getNewText());
                    registerReqEntity.setUserRegisterSource(2);
                    registerReqEntity.setUserRegisterWay(2);
                    presenter.requestData(registerReqEntity);
                }
            }
        }
    }

    @Override
    public void getHttpError(String code, String message) {
        // Only non-empty messages under 30 characters are shown: 29 characters shows, 30 does not.
        // The code is ignored, and longer messages produce no feedback.
        if (!TextUtils.isEmpty(message) && message.length() < 30) {
            toastShow(message);
        }
    }
}
