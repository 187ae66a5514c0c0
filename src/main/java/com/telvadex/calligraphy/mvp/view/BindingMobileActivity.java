/*
 * Lets the user bind an email, or a WeChat account, to a phone-registered account. A phone number
 * and a verification code are always required. The type field picks the mode, and the tv_email and
 * tv_wx taps switch it and show or hide the email, password and WeChat views. In email mode,
 * confirm validates the form and sends the request through the presenter straight away with login
 * way 2. In WeChat mode, confirm starts the WeChat login, and onResume finishes the request
 * afterwards. A failed request tagged user/modifyLoginWay resets the stored user info.
 */
package com.telvadex.calligraphy.mvp.view;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityBindingMobileBinding;
import com.telvadex.calligraphy.entity.BindingMobileReqEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.presenter.BindingMobilePresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.IWXShareUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.HintDialogView;

/**
 * 绑定手机号
 */

public class BindingMobileActivity extends BaseActivity<BindingMobileReqEntity, Object, ActivityBindingMobileBinding> {

    /**
     * Starts in email mode, so the email and password checks in onViewClick apply until tv_wx is
     * tapped.
     */
    private int type = 1; // 1-邮箱,2-微信

    private BindingMobilePresenter presenter;
    /**
     * Set when confirm sends the user to WeChat (type 2); the next resume sends the binding once.
     */
    private boolean wxBinding;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("绑定邮箱");
        presenter = new BindingMobilePresenter(this);
        binding.logInlayoutViewCode.setOnClick(this, binding.logInlayoutViewUser);
        // The send-code button is not in this list, yet onViewClick still handles its id; its
        // click reaches that handler through the code view itself.
        setOnViewClick(binding.layoutConfirm, binding.tvEmail, binding.tvWx);
        // Shown on every start, telling the user that phone-number logins no longer work and that
        // a new email can be bound to the registered phone.
        new HintDialogView(this, null, "由于系统升级，之前通过手机号注册的账户已无法登陆，您可以绑定新邮箱到已注册手机号，绑定成功后可以使用邮箱和密码的方式登录", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first. Only after confirm sent the user to
        // WeChat, and when the stored user info has a non-empty WeChat id, it submits a binding
        // with login way 3 from the current phone and code fields.
        if (wxBinding && OverallData.getUserInfo() != null && !TextUtils.isEmpty(OverallData.getUserInfo().getWxId())) {
            wxBinding = false;
            dataEntity = new BindingMobileReqEntity();
            dataEntity.setCode(binding.logInlayoutViewCode.getText());
            dataEntity.setDeviceUniqueNo(StringUtil.getDeviceId(OverallData.app));
            dataEntity.setLoginWay(3);
            dataEntity.setUserAccount(OverallData.getUserInfo().getWxId());
            dataEntity.setUserMob(binding.logInlayoutViewUser.getText());
            presenter.changeMobile(dataEntity);
        }
    }

    @Override
    public void onViewClick(View view) {
        // A phone is valid when it is non-empty, has exactly 11 characters and starts with "1".
        // For example, "13800000000" passes, while "2380000000" fails on both length and first
        // digit.
        if (view.getId() == R.id.tv_sen_code) {
            if (!TextUtils.isEmpty(binding.logInlayoutViewUser.getText()) &&
                    binding.logInlayoutViewUser.getText().length() == 11 &&
                    binding.logInlayoutViewUser.getText().startsWith("1")) {
                binding.logInlayoutViewCode.senCode();
                // Asks the presenter to send a code to the entered phone, with a first argument of
                // 1.
                presenter.requestData(1, binding.logInlayoutViewUser.getText());
            } else {
                toastShow("请输入有效手机号");
            }
        } else if (view.getId() == R.id.layout_confirm) {
            // The checks run in a fixed order and stop at the first failure, so only one toast
            // appears: phone, then email, then code, then password presence, then password length.
            if (type == 1) {
                if (!TextUtils.isEmpty(binding.logInlayoutViewUser.getText()) &&
                        binding.logInlayoutViewUser.getText().length() == 11 &&
                        binding.logInlayoutViewUser.getText().startsWith("1")) {
                    if (!TextUtils.isEmpty(binding.logInlayoutViewEmail.getText()) &&
                            binding.logInlayoutViewEmail.getText().contains("@")) {
                        if (TextUtils.isEmpty(binding.logInlayoutViewCode.getText())) {
                            toastShow("请输入验证码");
                        } else if (TextUtils.isEmpty(binding.logInlayoutViewPsw.getText())) {
                            toastShow("请输入密码");
                        } else if (binding.logInlayoutViewPsw.getTextLength() < 6 ||
                                binding.logInlayoutViewPsw.getTextLength() > 20) {
                            toastShow("密码长度必须在6-20位之间");
                        } else {
                            // Builds a fresh request entity on each submit, replacing the one held
                            // by the base class.
                            dataEntity = new BindingMobileReqEntity();
                            dataEntity.setCode(binding.logInlayoutViewCode.getText());
                            dataEntity.setDeviceUniqueNo(StringUtil.getDeviceId(OverallData.app));
                            dataEntity.setLoginWay(2);
                            dataEntity.setUserAccount(binding.logInlayoutViewEmail.getText());
                            dataEntity.setUserMob(binding.logInlayoutViewUser.getText());
                            dataEntity.setUserPassword(binding.logInlayoutViewPsw.getText());
                            presenter.changeMobile(dataEntity);
                        }
                    } else {
                        toastShow("请输入邮箱号");
                    }
                } else {
                    toastShow("请输入有效手机号");
                }
            } else if (type == 2) {
                if (!TextUtils.isEmpty(binding.logInlayoutViewUser.getText()) &&
                        binding.logInlayoutViewUser.getText().length() == 11 &&
                        binding.logInlayoutViewUser.getText().startsWith("1")) {
                    if (TextUtils.isEmpty(binding.logInlayoutViewCode.getText())) {
                        toastShow("请输入验证码");
                    } else {
                        // The flag must be set before wxLogin starts the WeChat login, because
                        // onResume is what sends the request.
                        wxBinding = true;
                        IWXShareUtil.wxLogin(this);
                    }
                } else {
                    toastShow("请输入有效手机号");
                }
            }
        } else if (view.getId() == R.id.tv_email) {
            // Reverses the styling that the tv_wx branch sets, and shows the email and password
            // fields again.
            type = 1;
            binding.tvEmail.setBackgroundResource(R.drawable.binding_type_shape1);
            binding.tvEmail.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.tvWx.setBackgroundResource(R.drawable.binding_type_shape3);
            binding.tvWx.setTextColor(ContextCompat.getColor(this, R.color.gray_b4));
            binding.logInlayoutViewEmail.setVisibility(View.VISIBLE);
            binding.logInlayoutViewPsw.setVisibility(View.VISIBLE);
            binding.ivWx.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_wx) {
            type = 2;
            binding.tvEmail.setBackgroundResource(R.drawable.binding_type_shape2);
            binding.tvEmail.setTextColor(ContextCompat.getColor(this, R.color.gray_b4));
            binding.tvWx.setBackgroundResource(R.drawable.binding_type_shape4);
            binding.tvWx.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.logInlayoutViewEmail.setVisibility(View.GONE);
            binding.logInlayoutViewPsw.setVisibility(View.GONE);
            binding.ivWx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getHttpError(String tag, String messsage) {
        // Only short messages are toasted: a null, empty or 30-or-more-character message is
        // dropped. For example, a 29-character message is shown and a 30-character one is not.
        if (!TextUtils.isEmpty(messsage) && messsage.length() < 30) {
            toastShow(messsage);
        }
        if ("user/modifyLoginWay".equals(tag)) {
            // Replaces the stored user info with a fresh entity, so onResume's WeChat-id check
            // works on that new object afterwards.
            OverallData.setUserInfo(new UserInfoEntity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_mobile;
    }

}
