package com.telvadex.calligraphy.view;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.mvp.presenter.ErrorLogPresenter;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

/**
 * 意见反馈：用户写下意见，提交时随日志接口（log/save）发给后台
 */
public class FeedbackDialog extends Dialog implements View.OnClickListener {

    private BaseActivity activity;
    private EditText etContent;
    private TextView tvConfirm;

    public FeedbackDialog(BaseActivity activity) {
        super(activity, R.style.selectorDialog);
        this.activity = activity;
        float dp = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);
        GradientDrawable back = new GradientDrawable();
        back.setColor(ContextCompat.getColor(activity, R.color.white));
        back.setCornerRadius(10 * dp);
        root.setBackground(back);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText("意见反馈");
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray_2e2e2e));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        etContent = new EditText(activity);
        etContent.setId(R.id.et);
        etContent.setHint("请输入您的意见或建议");
        etContent.setGravity(Gravity.TOP);
        etContent.setMinLines(4);
        root.addView(etContent);

        LinearLayout buttons = new LinearLayout(activity);
        root.addView(buttons);
        TextView tvCancel = new TextView(activity);
        tvCancel.setText("取消");
        tvCancel.setTextColor(ContextCompat.getColor(activity, R.color.afafaf));
        tvConfirm = new TextView(activity);
        tvConfirm.setId(R.id.tv_confirm);
        tvConfirm.setText("提交");
        tvConfirm.setTextColor(ContextCompat.getColor(activity, R.color.gray_7485FE));
        for (TextView tv : new TextView[]{tvCancel, tvConfirm}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(this);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        }

        setContentView(root, new ViewGroup.LayoutParams((int) (300 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        show();
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            new ErrorLogPresenter(activity, "意见反馈:" + content);
            Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }
}
