/*
 * A nickname dialog builds its content in the constructor and shows itself straight away. The
 * input is a single-line ContainsEmojiEditTextView that starts with the stored user name, if there
 * is one. The static setInputContent lays out the title, the input and a two-button row, and
 * FeedbackDialog reuses it as well. Both buttons report to onClick. There, confirm is passed the
 * trimmed name; an empty name only shows a toast and keeps the dialog open, and any other click
 * dismisses it.
 */
package com.telvadex.calligraphy.view;

import android.app.Dialog;
import android.content.Context;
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

    /**
     * Can be null; confirm then only closes the dialog.
     */
    private DialogConfirmInterface dialogConfirmInterface;
    private ContainsEmojiEditTextView etName;
    private TextView tvConfirm;

    public AmendNameDialog(BaseActivity activity, DialogConfirmInterface dialogConfirmInterface) {
        super(activity, R.style.selectorDialog);
        this.dialogConfirmInterface = dialogConfirmInterface;
        // This input type rejects typed or pasted emoji.
        etName = new ContainsEmojiEditTextView(activity);
        etName.setId(R.id.et);
        etName.setSingleLine(true);
        etName.setHint("请输入昵称");
        // The text is prefilled only when both the user info and its name exist; otherwise only
        // the hint shows.
        if (OverallData.getUserInfo() != null && OverallData.getUserInfo().getUserName() != null) {
            etName.setText(OverallData.getUserInfo().getUserName());
            // Puts the cursor after the prefilled name so typing extends it.
            etName.setSelection(etName.getText().length());
        }
        // The confirm view is kept so onClick can tell it apart from the cancel button by
        // reference.
        tvConfirm = setInputContent(this, "修改昵称", etName, "确定", 280);
        // Showing happens in the constructor, so callers only create the dialog.
        show();
    }

    /**
     * Lays out a small input dialog: the title, the given input, then 取消 and the confirm button, which is
     * returned. Both buttons go to the dialog's onClick.
     */
    static <D extends Dialog & View.OnClickListener> TextView setInputContent(D dialog, String title, View input, String confirmText, int widthDp) {
        // Everything is built with the input's context, so the input must be created before this
        // call.
        Context context = input.getContext();
        // Converts dp to pixels; at density 2, 20 dp becomes a 40-pixel padding.
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // There is no bottom padding, so the button row sits on the bottom edge of the rounded
        // background.
        root.setPadding(pad, pad, pad, 0);
        GradientDrawable back = new GradientDrawable();
        back.setColor(ContextCompat.getColor(context, R.color.white));
        back.setCornerRadius(10 * dp);
        root.setBackground(back);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_2e2e2e));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);
        root.addView(input);

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setTextColor(ContextCompat.getColor(context, R.color.afafaf));
        TextView tvConfirm = new TextView(context);
        tvConfirm.setId(R.id.tv_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.gray_7485FE));
        // Width 0 with weight 1 splits the row evenly between cancel and confirm, each 48 dp tall.
        for (TextView tv : new TextView[]{tvCancel, tvConfirm}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            // The type bound on D lets the same object be the dialog and the click listener for
            // both buttons.
            tv.setOnClickListener(dialog);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        }

        // Width is widthDp in pixels; for example, 280 dp at density 3 gives 840 pixels, and the
        // height wraps the content.
        dialog.setContentView(root, new ViewGroup.LayoutParams((int) (widthDp * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        return tvConfirm;
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            String name = etName.getText().toString().trim();
            // Trimming first means a name made only of spaces is also rejected, and the dialog
            // stays open for another try.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is dismissed before the callback runs.
            dismiss();
            if (dialogConfirmInterface != null) {
                dialogConfirmInterface.confirm(name);
            }
        } else {
            dismiss();
        }
    }
}
