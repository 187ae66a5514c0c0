/*
 * Exchanges a WeChat OAuth authorization code for a token and stores the returned unionid on the
 * user record. It closes the screen whether or not a unionid came back.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.WXTokenRepEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

public class WXLoginPresenter extends BasePresenter {
    private String tokenUrl = OverallData.wxTokenUrl;

    public WXLoginPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void requestData(Object... objects) {
        // objects[0] must be the authorization code from the WeChat login; it is appended to the
        // query string without encoding.
        dataModel.getDataPenInfo("wx_get_token", tokenUrl + "appid=" + "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + objects[0] + "&grant_type=authorization_code", BaseEntity.class);
    }

    @Override
    public void succeed(String type, BaseEntity baseEntity, Object data) {
        if (type.equals("wx_get_token")) {
            // The token reply is read from resMessage as JSON, and a missing or empty unionid
            // counts as a failed authorization.
            WXTokenRepEntity wxTokenRepEntity = gson.fromJson(baseEntity.getResMessage(), WXTokenRepEntity.class);
            if (wxTokenRepEntity != null && !TextUtils.isEmpty(wxTokenRepEntity.getUnionid())) {
                UserInfoEntity userInfoEntity = OverallData.getUserInfo();
                // With no logged-in user, a new record is created so the WeChat id is still kept.
                if (userInfoEntity == null) {
                    userInfoEntity = new UserInfoEntity();
                }
                userInfoEntity.setWxId(wxTokenRepEntity.getUnionid());
                OverallData.setUserInfo(userInfoEntity);
            } else {
                Toast.makeText(currentActivity, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
            currentActivity.finish();
        }
    }


}
