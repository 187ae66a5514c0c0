/*
 * Edits a single text value, a school when the int extra "type" is 1 and a class otherwise,
 * starting from the "key" and "value" extras. Saving from the title bar's right text rejects an
 * empty value, an unchanged value and any value that StringUtil.stringFilter would alter.
 * Otherwise it returns the trimmed value under "value" with result code 1 and closes.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityAmendInfoBinding;
import com.telvadex.calligraphy.utils.StringUtil;

public class AmendInfoActivity extends BaseActivity<Object, Object, ActivityAmendInfoBinding> {
    private int type;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("个人信息");
        mTitle_bar.setRight_tv("保存");
        // A missing "type" extra defaults to 0, so the prompts use the class wording.
        type = getIntent().getIntExtra("type", 0);
        binding.tv1.setText(getIntent().getStringExtra("key"));
        binding.et2.setText(getIntent().getStringExtra("value"));
        setOnViewClick(mTitle_bar.getRight_tv());
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.right_tv) {
            if (TextUtils.isEmpty(binding.et2.getText().toString().trim())) {
                Toast.makeText(app, "请输入" + (type == 1 ? "学校" : "班级"), Toast.LENGTH_SHORT).show();
            } else if (binding.et2.getText().toString().trim().equals(getIntent().getStringExtra("value"))) {
                Toast.makeText(app, "请输入新的" + (type == 1 ? "学校" : "班级"), Toast.LENGTH_SHORT).show();
            } else {
                // The text is accepted only when stringFilter returns it unchanged; any character
                // the filter removes leads to the error toast.
                if (binding.et2.getText().toString().trim().equals(StringUtil.stringFilter(binding.et2.getText().toString().trim()))) {
                    Intent intent = new Intent();
                    intent.putExtra("value", binding.et2.getText().toString().trim());
                    // The result code is the literal 1, not Activity.RESULT_OK.
                    setResult(1, intent);
                    finish();
                } else {
                    toastShow("输入内容只能为汉字、英文、数字");
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amend_info;
    }
}
