/*
 * Shows the privacy policy layout under its title, adding nothing else to the base activity.
 */
package com.telvadex.calligraphy.mvp.view;

import com.telvadex.calligraphy.R;

/**
 * 隐私条款
 */
public class PolicyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public void initData() {
        mTitle_bar.setCentreText("规范字云课堂隐私政策");
    }
}
