/*
 * Builds and immediately shows an update prompt with a version name and release notes. Back
 * presses and outside touches cannot close it. When isCancel is false the cancel button is hidden,
 * so confirm is the only way out. Confirm dismisses the dialog and then calls the listener with an
 * empty string.
 */
package com.telvadex.calligraphy.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

public class APPUpdateDialog implements View.OnClickListener {
    private Dialog dialog;
    private DialogConfirmInterface dialogConfirmInterface;

    public APPUpdateDialog(BaseActivity activity, String versionName, String content, DialogConfirmInterface dialogConfirmInterface, boolean isCancel) {
        this.dialogConfirmInterface = dialogConfirmInterface;
        dialog = new Dialog(activity, R.style.selectorDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.app_update_dialog, null);
        TextView tvAppVersion = view.findViewById(R.id.tv_appVersion);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvAppVersion.setText(TextUtils.isEmpty(versionName) ? "" : versionName);
        if (!TextUtils.isEmpty(content)) {
            // Notes such as "a;b;;c" split into four parts and become "a;\nb;\nc;\n", with the
            // empty part skipped. A single part such as "a;" (trailing empties are dropped by
            // split) is shown unchanged.
            if (content.split(";").length > 1) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < content.split(";").length; i++) {
                    if (!TextUtils.isEmpty(content.split(";")[i])) {
                        stringBuffer.append(content.split(";")[i] + ";\n");
                    }
                }
                tvContent.setText(stringBuffer.toString());
            } else {
                tvContent.setText(content);

            }

        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        if (!isCancel) {
            view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialog.setContentView(view);
        // Showing a dialog for a finishing or destroyed activity throws BadTokenException, so in
        // that case the dialog is built but never shown.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            dialog.dismiss();
            if (dialogConfirmInterface != null) {
                dialogConfirmInterface.confirm("");
            }
        }
    }

    public boolean isShow() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }
}
