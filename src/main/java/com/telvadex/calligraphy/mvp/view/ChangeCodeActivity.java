/*
 * Collects a six-character verification code, one character per box, for the phone or email passed
 * in the "phone" extra. If the value contains "@", the page uses email wording and confirm calls
 * modifyEmail; otherwise it uses phone wording and confirm calls requestData. This activity
 * watches all six boxes and moves focus forward as each is filled. When the presenter reports
 * success through refreshUI, it opens ChangeCompleteActivity and closes itself.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityChangeCodeBinding;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.mvp.presenter.ChangeCodePresenter;

/**
 * 填写验证码
 */
public class ChangeCodeActivity extends BaseActivity<LoginEntity,Object, ActivityChangeCodeBinding>
        implements TextWatcher {

    /**
     * Tracks which box should take focus next, cycling 1 to 6. One counter serves all six
     * watchers, so it advances whichever box fired the change.
     */
    private int position = 1;

    private String phone;

    private ChangeCodePresenter presenter;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("填写验证码");
        phone = getIntent().getStringExtra("phone");
        // Masking keeps the first three and the last two characters with six asterisks between.
        // For example, "13812345678" becomes "138******78". The extra must be non-null and at
        // least three characters long.
        if (phone.contains("@")) {
            binding.tvTitle.setText("为了确认您的身份，需要验证邮箱号");
            binding.tvPhone.setText("验证码已经发送至你的邮箱: "+phone.substring(0,3)+"******"+phone.substring(phone.length()-2));
        } else {
            binding.tvTitle.setText("为了确认您的身份，需要验证手机号");
            binding.tvPhone.setText("验证码已经发送至你的手机: "+phone.substring(0,3)+"******"+phone.substring(phone.length()-2));
        }
        setOnViewClick(binding.tvConfirm);
        presenter = new ChangeCodePresenter(this);
        binding.et1.addTextChangedListener(this);
        binding.et2.addTextChangedListener(this);
        binding.et3.addTextChangedListener(this);
        binding.et4.addTextChangedListener(this);
        binding.et5.addTextChangedListener(this);
        binding.et6.addTextChangedListener(this);
    }

    @Override
    public void refreshUI(LoginEntity loginEntity) {
        super.refreshUI(loginEntity);
        startActivity(new Intent(ChangeCodeActivity.this,ChangeCompleteActivity.class));
        finish();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() ==  R.id.tv_confirm) {
            if (phone.contains("@")) {
                // The code is built by joining the boxes in order. Empty boxes add nothing, so an
                // incomplete code is still sent as typed.
                presenter.modifyEmail(binding.et1.getText().toString() +
                        binding.et2.getText().toString().trim() +
                        binding.et3.getText().toString() +
                        binding.et4.getText().toString() +
                        binding.et5.getText().toString() +
                        binding.et6.getText().toString()
                );
            } else {
                presenter.requestData(binding.et1.getText().toString() +
                        binding.et2.getText().toString().trim() +
                        binding.et3.getText().toString() +
                        binding.et4.getText().toString() +
                        binding.et5.getText().toString() +
                        binding.et6.getText().toString()
                );
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focus moves only when the edited box holds exactly one character. Deleting a character
        // neither moves focus back nor lowers position.
        if (s.length() == 1) {
            if (position == 1) {
                binding.et1.clearFocus();
                binding.et2.requestFocus();
                position = 2;
            } else if (position == 2) {
                binding.et2.clearFocus();
                binding.et3.requestFocus();
                position = 3;
            } else if (position == 3) {
                binding.et3.clearFocus();
                binding.et4.requestFocus();
                position = 4;
            } else if (position == 4) {
                binding.et4.clearFocus();
                binding.et5.requestFocus();
                position = 5;
            } else if (position == 5) {
                binding.et5.clearFocus();
                binding.et6.requestFocus();
                position = 6;
            } else if (position == 6) {
                // After the sixth box, focus wraps back to the first box and the cycle starts
                // again.
                binding.et6.clearFocus();
                binding.et1.requestFocus();
                position = 1;
            }
        }
    }

    @Override
    public void getHttpError(String type, String messsage) {
        super.getHttpError(type, messsage);
        // Always toasts the message. A null message turns into the text "null" through the string
        // concatenation.
        Toast.makeText(app, messsage + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_code;
    }

}
