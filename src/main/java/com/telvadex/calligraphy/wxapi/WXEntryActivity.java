/*
 * Receives the results that the WeChat SDK delivers by intent, both when the activity is created
 * and when it gets a new intent, and hands them to onReq or onResp. A successful login
 * authorization passes its code to WXLoginPresenter and leaves the page open. Any other outcome
 * closes the page, and so does an HTTP error reported through getHttpError. A login response that
 * failed shows a toast first.
 */
package com.telvadex.calligraphy.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.mvp.presenter.WXLoginPresenter;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.IWXShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页。授权成功时用返回的 code 换取 unionid（WXLoginPresenter 存入用户信息后关闭本页，
 * 登录/绑定页在 onResume 里用它继续）；取消、拒绝、分享结果等直接关闭。
 */
public class WXEntryActivity extends BaseActivity<Object, Object, Object> implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initData() {
        mTitle_bar.setVisibility(View.GONE);
        // api must be created here, before onNewIntent can use it. When handleIntent returns false
        // there is nothing to process, so the page closes.
        api = WXAPIFactory.createWXAPI(this, IWXShareUtil.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // There is no finish here: the page stays open until the presenter's request completes
            // or getHttpError runs.
            new WXLoginPresenter(this).requestData(((SendAuth.Resp) baseResp).code);
        } else {
            // Only auth responses get the failure toast; share and other responses close silently.
            if (baseResp instanceof SendAuth.Resp) {
                Toast.makeText(app, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }

    @Override
    public void getHttpError(String code, String error) {
        Toast.makeText(app, "微信授权失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}
