/*
 * Sends the requests for registration, password reset and verification codes, and reacts to each
 * success by its URL key. sendCode keeps the chosen delivery way on the shared dataEntity, and
 * succeed reads it to pick the hint. Registration and reset both show a toast and close the
 * activity.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ForgetPasswordReqEntity;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.view.HintDialogView;

/**
 * 功能描述：用户注册
 */
public class RegisterUserPresenter extends BasePresenter<LoginEntity, Object> {

    public RegisterUserPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void requestData(Object... values) {
        // values[0] is sent as the body as it is. A call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        dataModel.getData("user/register", values[0], BaseEntity.class);
    }

    /**
     * 重置密码
     *
     * @param forgetPasswordReqEntity
     */
    public void resetPsw(ForgetPasswordReqEntity forgetPasswordReqEntity) {
        // The reply reaches succeed under "user/forgetPassword", which shows the server message
        // and closes the screen.
        dataModel.getData("user/forgetPassword", forgetPasswordReqEntity, BaseEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity entity, Object object) {
        // 发送短信验证码
        if (url.equals("user/sendCode")) {
            // A delivery way of 1 shows the server's message. Any other value opens a dialog
            // saying an email was sent.
            if (dataEntity.getCodeSendWay() == 1) {
                Toast.makeText(currentActivity, entity.getResMessage(), Toast.LENGTH_SHORT).show();
            } else {
                new HintDialogView(currentActivity, null, "一封内容为\"登录验证码\"的邮件已发往你设置的登录邮箱，请您及时查收", false);
            }
        } else if (url.equals("user/register")) {
            // A successful registration closes the screen at once after the toast.
            Toast.makeText(currentActivity, "注册成功", Toast.LENGTH_SHORT).show();
            currentActivity.finish();
        } else if (url.equals("user/forgetPassword")) {
            // Adding "" turns a null message into the text "null" instead of failing in makeText.
            Toast.makeText(currentActivity, entity.getResMessage() + "", Toast.LENGTH_SHORT).show();
            currentActivity.finish();
        }
    }

    /**
     * 发送短信验证码
     */
    public void sendCode(int codeType, int codeSendWay, String email) {
        // codeSendWay is kept on dataEntity so succeed can choose the hint. codeSource is fixed at
        // 2, and the email argument goes into the email field.
        dataEntity.setCodeSendWay(codeSendWay);
        // Fields set by an earlier sendCode call stay on the same dataEntity until overwritten
        // here.
        dataEntity.setCodeSource(2);
        dataEntity.setCodeType(codeType);
        dataEntity.setUserEmail(email);
        dataModel.getData("user/sendCode", dataEntity, BaseEntity.class);
    }
}
