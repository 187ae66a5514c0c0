/*
 * Edits the class member limit: the field is prefilled from the "memberLimitCount" extra, the
 * title-bar save button sends the typed number through ModificationPresenter, and refreshUI closes
 * the screen once a non-empty message comes back.
 */
package com.telvadex.calligraphy.mvp.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityModificationBinding;
import com.telvadex.calligraphy.mvp.presenter.ModificationPresenter;

public class ModificationActivity extends BaseActivity<String, Object, ActivityModificationBinding> {

    private ModificationPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modification;
    }

    @Override
    public void initData() {
        mTitle_bar.setCentreText("修改课堂上限人数");
        mTitle_bar.setRight_tv("保存");
        setOnViewClick(mTitle_bar.getRight_tv());
        binding.et1.setText(getIntent().getStringExtra("memberLimitCount"));
        presenter = new ModificationPresenter(this);
    }

    @Override
    public void refreshUI(String msg) {
        super.refreshUI(msg);
        // A null or empty message leaves the screen open with no toast; any other text is shown
        // and the activity finishes.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.right_tv) {
            // Empty or blank input stops with a toast; otherwise the trimmed text is sent as an int.
            if (TextUtils.isEmpty(binding.et1.getText().toString().trim())) {
                Toast.makeText(app, "请输入人数", Toast.LENGTH_SHORT).show();
            } else {
                // The trimmed text is parsed, so " 30 " is sent as 30.
                presenter.requestData(Integer.parseInt(binding.et1.getText().toString().trim()));
            }
        }
    }
}
