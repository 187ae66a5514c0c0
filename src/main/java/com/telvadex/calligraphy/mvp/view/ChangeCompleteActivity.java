/*
 * Confirms that a change has finished, showing the stored user's email, or their phone when no
 * email is stored. Tapping the title bar's right-hand "完成" text closes the page.
 */
package com.telvadex.calligraphy.mvp.view;

import android.text.TextUtils;
import android.view.View;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityChangeCompleteBinding;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * 更换手机号成功
 */
public class ChangeCompleteActivity extends BaseActivity<Object,Object, ActivityChangeCompleteBinding> {

    @Override
    public void initData() {
        mTitle_bar.setCentreText("更换成功");
        mTitle_bar.setRight_tv("完成");
        // Reads the stored user info without a null check, so it must already be set when this
        // page opens.
        if (TextUtils.isEmpty(OverallData.getUserInfo().getUserEmail())) {
            binding.tvPhone.setText("当前绑定手机号: "+OverallData.getUserInfo().getUserMob());
        } else {
            binding.tvPhone.setText("当前绑定邮箱号: "+OverallData.getUserInfo().getUserEmail());
        }
        setOnViewClick(mTitle_bar.getRight_tv());
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.right_tv) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_complete;
    }

}
