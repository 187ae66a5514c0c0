/*
 * Shows the static terms-of-service layout under a title bar carrying the service agreement
 * heading.
 */
package com.telvadex.calligraphy.mvp.view;

import com.telvadex.calligraphy.R;

public class ServiceActivity extends BaseActivity {
    @Override
    public void initData() {
        mTitle_bar.setCentreText("规范字云课堂服务条款与协议");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }
}
