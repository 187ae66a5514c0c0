/*
 * At launch, the constructor asks user/verifyLoginStatus whether the session is still valid. On
 * success the view gets login state 1 if the stored user has both a name and a head image URL, and
 * state 2 otherwise.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

public class LaunchPresenter extends BasePresenter<LoginEntity,Object> {
    public LaunchPresenter(BaseActivity baseActivity) {
        super(baseActivity);
        requestData();
    }

    @Override
    public void requestData(Object... params) {
        dataModel.getData("user/verifyLoginStatus", BaseEntity.class);
    }

    @Override
    public void succeed(String requestCode, BaseEntity baseEntity, Object o) {
        // With no stored user or no token, the view is not refreshed.
        if (OverallData.getUserInfo() != null && OverallData.getUserInfo().getToken() != null) {
            if (!TextUtils.isEmpty(OverallData.getUserInfo().getUserName()) && !TextUtils.isEmpty(OverallData.getUserInfo().getUserHeadImageUrl())) {
                dataEntity.setLogin(1);
            } else {
                dataEntity.setLogin(2);
            }
            refreshUI(dataEntity);
        }
    }
}
