/*
 * Lets the user enter a new phone number or, when the stored user info has an email, a new email
 * address, then passes the value on to ChangeCodeActivity. initData picks the mode from the
 * current user info and labels the screen to match. onViewClick repeats the same email check on
 * the cached entity, validates the trimmed input and forwards it.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityChangePhoneBinding;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.overall.OverallData;

public class ChangePhoneActivity extends BaseActivity<Object, Object, ActivityChangePhoneBinding> {

    /**
     * Cached in initData and read again by onViewClick, so the mode chosen on click matches the
     * labels shown.
     */
    private UserInfoEntity userInfoEntity;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("更换手机号");
        userInfoEntity = OverallData.getUserInfo();
        // An empty or null email selects phone mode, and any non-empty email selects email mode.
        if (TextUtils.isEmpty(userInfoEntity.getUserEmail())) {
            binding.tvPhone.setText("当前手机号: " + OverallData.getUserInfo().getUserMob());
            binding.etPhone.setHint("请输入手机号");
        } else {
            binding.tvTitle.setText("更换邮箱号后，下次登录可使用新邮箱号登录。");
            binding.tvPhone.setText("当前邮箱号: " + OverallData.getUserInfo().getUserEmail());
            binding.etPhone.setHint("请输入邮箱号");
        }
        setOnViewClick(binding.tvConfirm);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (TextUtils.isEmpty(userInfoEntity.getUserEmail())) {
                if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                    Toast.makeText(app, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (binding.etPhone.getText().toString().trim().length() != 11) {
                    Toast.makeText(app, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ChangeCodeActivity.class);
                    // The email branch below also sends its value under the "phone" key, so
                    // ChangeCodeActivity receives both kinds through one extra.
                    intent.putExtra("phone", binding.etPhone.getText().toString().trim());
                    startActivity(intent);
                    // Finishing here means that going back from the code screen does not return to
                    // this one.
                    finish();
                }
            } else {
                if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                    Toast.makeText(app, "请输入邮箱号", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ChangeCodeActivity.class);
                    intent.putExtra("phone", binding.etPhone.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }
}
