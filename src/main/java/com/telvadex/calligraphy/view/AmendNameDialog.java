package com.telvadex.calligraphy.view;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * 修改昵称：输入框里是当前昵称，确定后把新昵称交给 confirm(昵称)
 */
public class AmendNameDialog extends Dialog implements View.OnClickListener {

    private DialogConfirmInterface dialogConfirmInterface;
    private ContainsEmojiEditTextView etName;
    private TextView tvConfirm;

    public AmendNameDialog(BaseActivity activity, DialogConfirmInterface dialogConfirmInterface) {
        super(activity, R.style.selectorDialog);
        this.dialogConfirmInterface = dialogConfirmInterface;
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
        tvTitle.setText("修改昵称");
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray_2e2e2e));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        etName = new ContainsEmojiEditTextView(activity);
        etName.setId(R.id.et);
        etName.setSingleLine(true);
        etName.setHint("请输入昵称");
        if (OverallData.getUserInfo() != null && OverallData.getUserInfo().getUserName() != null) {
            etName.setText(OverallData.getUserInfo().getUserName());
            etName.setSelection(etName.getText().length());
        }
        root.addView(etName);

        LinearLayout buttons = new LinearLayout(activity);
        root.addView(buttons);
        TextView tvCancel = new TextView(activity);
        tvCancel.setText("取消");
        tvCancel.setTextColor(ContextCompat.getColor(activity, R.color.afafaf));
        tvConfirm = new TextView(activity);
        tvConfirm.setId(R.id.tv_confirm);
        tvConfirm.setText("确定");
        tvConfirm.setTextColor(ContextCompat.getColor(activity, R.color.gray_7485FE));
        for (TextView tv : new TextView[]{tvCancel, tvConfirm}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(this);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        }

        setContentView(root, new ViewGroup.LayoutParams((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        show();
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (dialogConfirmInterface != null) {
                dialogConfirmInterface.confirm(name);
            }
        } else {
            dismiss();
        }
    }
}
