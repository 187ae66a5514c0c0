/*
 * Sends a verification code as soon as it is built, then changes the user's mobile or email on the
 * server, taking the new value from the intent extra "phone" in both cases. sendCode fills the
 * shared dataEntity and posts user/sendCode. requestData (mobile) or modifyEmail adds the code and
 * posts the change. succeed shows the server message, and after a change it writes the new value
 * into the global user info and refreshes the UI. Every request reuses the one dataEntity, so
 * fields set for the code request are still present on the change request.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * 修改手机号、邮箱
 */
public class ChangeCodePresenter extends BasePresenter<LoginEntity, Object> {
    /**
     * New value for either kind of change, despite the name.
     */
    private String phone;
    /**
     * Snapshot taken at construction; it supplies the user id and the current email.
     */
    private UserInfoEntity userInfoEntity;

    public ChangeCodePresenter(BaseActivity currentActivity) {
        super(currentActivity);
        phone = currentActivity.getIntent().getStringExtra("phone");
        userInfoEntity = OverallData.getUserInfo();
        // The code is sent as soon as the presenter is built. A stored email with "@" picks way 2,
        // anything else way 1 to the stored mobile.
        String email = userInfoEntity.getUserEmail();
        boolean byEmail = email != null && email.contains("@");
        sendCode(byEmail ? 2 : 1, byEmail ? email : userInfoEntity.getUserMob());
    }

    /**
     * 发送验证码
     */
    public void sendCode(int type, String account) {
        // Type 1 sends to the mobile; any other type sends to the email. The source and type
        // fields are fixed at 2 for every code sent here.
        dataEntity.setCodeSendWay(type);
        dataEntity.setCodeSource(2);
        dataEntity.setCodeType(2);
        if (type == 1) {
            dataEntity.setUserMob(account);
        } else {
            dataEntity.setUserEmail(account);
        }
        dataModel.getData("user/sendCode", dataEntity, BaseEntity.class);
    }

    @Override
    public void requestData(Object... data) {
        // data[0] must be the entered code as a String.
        dataEntity.setSmsCode((String) data[0]);
        dataEntity.setUserNewMob(phone);
        dataEntity.setUserId(userInfoEntity.getUserId());
        dataModel.getData("user/modifyMob", dataEntity, BaseEntity.class);
    }

    public void modifyEmail(String code) {
        // The email change carries the code in setCode, not in setSmsCode as the mobile change
        // does.
        dataEntity.setCode(code);
        dataEntity.setUserEmail(userInfoEntity.getUserEmail());
        dataEntity.setUserId(userInfoEntity.getUserId());
        dataEntity.setUserNewEmail(phone);
        dataModel.getData("user/modifyEmail", dataEntity, BaseEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {
        if (url.equals("user/sendCode")) {
            Toast.makeText(currentActivity, baseEntity.getResMessage(), Toast.LENGTH_SHORT).show();
        } else if (url.equals("user/modifyMob") || url.equals("user/modifyEmail")) {
            Toast.makeText(currentActivity, baseEntity.getResMessage(), Toast.LENGTH_SHORT).show();
            // This local shadows the field and re-reads the global info before updating it.
            UserInfoEntity userInfoEntity = OverallData.getUserInfo();
            // An email change stores the new email (in both fields, as the server does), a
            // mobile change the new mobile.
            if (url.equals("user/modifyEmail")) {
                userInfoEntity.setUserEmail(dataEntity.getUserNewEmail());
                userInfoEntity.setUserMob(dataEntity.getUserNewEmail());
            } else {
                userInfoEntity.setUserMob(dataEntity.getUserNewMob());
            }
            OverallData.setUserInfo(userInfoEntity);
            // The UI receives the shared request entity, which holds the new value.
            refreshUI(dataEntity);
        }
    }
}
