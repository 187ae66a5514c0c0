/*
 * Binds or changes the account's mobile number. `requestData` asks the server to send a
 * verification code. `changeMobile` saves the new number locally and submits it with
 * "user/modifyLoginWay". `succeed` confirms the code with a toast. On the modify reply it copies
 * the request's account into the returned user info according to its login way, stores that user,
 * sets result 102 and closes the screen.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.BindingMobileReqEntity;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * Dese: 绑定手机
 **/

public class BindingMobilePresenter extends BasePresenter<BindingMobileReqEntity, Object> {

    public BindingMobilePresenter(BaseActivity context) {
        super(context);
    }

    /**
     * `params[0]` is the Integer send way and `params[1]` the mobile number; the source and type
     * codes are fixed.
     */
    @Override
    public void requestData(Object... params) {
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setCodeSendWay((Integer) params[0]);
        loginEntity.setCodeSource(2);
        loginEntity.setCodeType(4);
        loginEntity.setUserMob((String) params[1]);
        dataModel.getData("user/sendCode", loginEntity, BaseEntity.class);
    }

    /**
     * The "user/modifyLoginWay" branch reads `dataEntity`, which `changeMobile` set. Login way 2
     * copies the account as the email and 3 as the WeChat id; any other way adds nothing.
     */
    @Override
    public void succeed(String tag, BaseEntity resEntity, Object object) {
        if ("user/sendCode".equals(tag)) {
            Toast.makeText(currentActivity, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
        } else if ("user/modifyLoginWay".equals(tag)) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) object;
            if (dataEntity.getLoginWay() == 2) {
                userInfoEntity.setUserEmail(dataEntity.getUserAccount());
            } else if (dataEntity.getLoginWay() == 3) {
                userInfoEntity.setWxId(dataEntity.getUserAccount());
            }
            OverallData.setUserInfo(userInfoEntity);
            currentActivity.setResult(102);
            currentActivity.finish();
        }
    }

    /**
     * 更换手机号
     *
     * @param bindingMobileReq
     */
    public void changeMobile(BindingMobileReqEntity bindingMobileReq) {
        dataEntity = bindingMobileReq;
        UserInfoEntity userInfoEntity = OverallData.getUserInfo();
        if (userInfoEntity == null) {
            userInfoEntity = new UserInfoEntity();
        }
        userInfoEntity.setUserMob(dataEntity.getUserMob());
        OverallData.setUserInfo(userInfoEntity);
        dataModel.getData("user/modifyLoginWay", bindingMobileReq, UserInfoEntity.class);
    }
}
