/*
 * Logs a user in by posting the shared LoginEntity to user/login. On success it stores the
 * returned UserInfoEntity globally and reports login state 1 or 2 to the view. It also answers
 * user/sendCode replies with a toast or a mail hint dialog.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CheckForUpEntity;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.APPUpdateDialog;
import com.telvadex.calligraphy.view.HintDialogView;
import com.telvadex.calligraphy.view.UpDialog;

public class LoginPresenter extends BasePresenter<LoginEntity, Object> {
    private String fileName;
    private String dir;
    private CheckForUpEntity checkForUpEntity;
    private APPUpdateDialog appUpdateDialog;
    private UpDialog upDialog;

    public LoginPresenter(BaseActivity baseActivity) {
        super(baseActivity);
        dir = OverallData.sdkPath + "calligraphy/";
        fileName = "calligraphy.apk";
    }

    @Override
    public void requestData(Object... params) {
        dataEntity.setAppVersion(StringUtil.getVersionName(currentActivity));
        dataEntity.setDeviceModel(StringUtil.getMODEL());
        dataEntity.setDeviceUniqueNo(StringUtil.getDeviceId(OverallData.app));
        dataEntity.setUserAccount((String) params[0]);
        dataEntity.setUserPassword((String) params[1]);
        dataEntity.setUserLoginSource(2);
        dataEntity.setUserNewPassword((String) params[2]);
        dataEntity.setUserLoginWay((int) params[3]);
        dataModel.getData("user/login", dataEntity, UserInfoEntity.class);
    }

    @Override
    public void succeed(String requestCode, BaseEntity baseEntity, Object o) {
        if (requestCode.equals("user/sendCode")) {
            // Send way 1 shows the server's message as a toast; any other way shows the mail hint
            // dialog.
            if (dataEntity.getCodeSendWay() == 1) {
                Toast.makeText(currentActivity, baseEntity.getResMessage(), Toast.LENGTH_SHORT).show();
            } else {
                new HintDialogView(currentActivity, null, "一封内容为\"登录验证码\"的邮件已发往你设置的登录邮箱，请您及时查收", false);
            }
        } else if (requestCode.equals("user/login")) {
            UserInfoEntity login = (UserInfoEntity) o;
            // The account is copied into the field that matches the login way: 1 gives mobile, 2
            // gives email, 3 gives WeChat id. Any other way leaves all three fields as the server
            // returned them.
            if (dataEntity.getUserLoginWay() == 1) {
                login.setUserMob(dataEntity.getUserAccount());
            } else if (dataEntity.getUserLoginWay() == 2) {
                login.setUserEmail(dataEntity.getUserAccount());
            } else if (dataEntity.getUserLoginWay() == 3) {
                login.setWxId(dataEntity.getUserAccount());
            }
            // The verification code is blanked and the submitted password is saved with the user
            // before it is stored globally.
            login.setVerificationCode("");
            login.setUserPsw(dataEntity.getUserPassword());
            OverallData.setUserInfo(login);

            // Same rule as at launch: state 1 needs both a user name and a head image URL,
            // otherwise the state is 2.
            if (!TextUtils.isEmpty(login.getUserName()) && !TextUtils.isEmpty(login.getUserHeadImageUrl())) {
                dataEntity.setLogin(1);
            } else {
                dataEntity.setLogin(2);
            }
            refreshUI(dataEntity);
        }
    }
}
