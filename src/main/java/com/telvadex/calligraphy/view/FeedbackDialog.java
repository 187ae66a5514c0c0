/*
 * A feedback dialog reuses AmendNameDialog.setInputContent with a multi-line EditText and shows
 * itself from the constructor. On submit, non-empty trimmed text goes to a new ErrorLogPresenter
 * with a feedback prefix, followed by a thank-you toast; cancel and a successful submit both
 * dismiss.
 */
package com.telvadex.calligraphy.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.mvp.presenter.ErrorLogPresenter;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

/**
 * 意见反馈：用户写下意见，提交时随日志接口（log/save）发给后台
 */
public class FeedbackDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for the toasts and as the presenter's activity.
     */
    private BaseActivity activity;
    private EditText etContent;
    private TextView tvConfirm;

    public FeedbackDialog(BaseActivity activity) {
        super(activity, R.style.selectorDialog);
        this.activity = activity;
        etContent = new EditText(activity);
        etContent.setId(R.id.et);
        etContent.setHint("请输入您的意见或建议");
        etContent.setGravity(Gravity.TOP);
        // At least four lines tall, and the text starts at the top.
        etContent.setMinLines(4);
        tvConfirm = AmendNameDialog.setInputContent(this, "意见反馈", etContent, "提交", 300);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            String content = etContent.getText().toString().trim();
            // Empty or whitespace-only text shows a toast and returns before dismiss, so the
            // dialog stays open.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // Creating the presenter with the prefixed text is the whole submit step; no reference
            // to it is kept.
            new ErrorLogPresenter(activity, "意见反馈:" + content);
            Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        }
        // Reached by the cancel button and by a successful submit alike.
        dismiss();
    }
}
