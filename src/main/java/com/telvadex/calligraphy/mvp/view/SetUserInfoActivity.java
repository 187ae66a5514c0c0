/*
 * Collects a head image, user name, school and class before moving on to the main screen. initData
 * creates the presenter, starts a chain of permission requests whose grants come back to
 * onSuccess, hides the title bar and wires the clickable views. Tapping the head opens a popup
 * whose two entries come back to onClick as tv_1 and tv_2. The picked image path arrives in
 * onActivityResult and is kept in path, which confirm needs before the presenter sends the data. A
 * successful reply reaches refreshUI, which opens the main screen.
 */
package com.telvadex.calligraphy.mvp.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivitySetUserInfoBinding;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.mvp.presenter.SetUserInPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.GlideUtil;
import com.telvadex.calligraphy.utils.PermissionsManager;
import com.telvadex.calligraphy.utils.PicUtil;
import com.telvadex.calligraphy.view.HeadPopupWindow;

import java.io.File;

/**
 * Profile setup screen. The presenter is created in initData, so confirming works whether or not
 * the permission chain was granted to its end.
 */
public class SetUserInfoActivity extends BaseActivity<BaseEntity, Object, ActivitySetUserInfoBinding> implements PermissionsManager.CheckCallBack {
    private SetUserInPresenter setUserInPresenter;
    private HeadPopupWindow headPopupWindow;
    /**
     * Local file path of the chosen head image, overwritten by every activity result; confirm
     * refuses to submit while it is null or empty.
     */
    private String path;

    @Override
    public void initData() {
        setUserInPresenter = new SetUserInPresenter(this);
        PermissionsManager.get().checkPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, this);
        mTitle_bar.setVisibility(View.GONE);
        setOnViewClick(binding.tvConfirm, binding.ivIcon, binding.tvIcon);
    }

    @Override
    public void onClick(View v) {
        // Only the head image and the name are required; school and class are passed exactly as
        // typed, even when empty.
        if (v.getId() == R.id.tv_confirm) {
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(app, "请选择头像", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etName.getText())) {
                Toast.makeText(app, "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            }
            setUserInPresenter.requestData(path, binding.etName.getText(), binding.etSchool.getText(), binding.etClass.getText());
        } else if (v.getId() == R.id.tv_icon || v.getId() == R.id.iv_icon) {
            // The popup is built on the first tap and reused by later taps.
            if (headPopupWindow == null) {
                headPopupWindow = new HeadPopupWindow();
            }
            headPopupWindow.show(this, this, 1);
        } else if (v.getId() == R.id.tv_1) {
            // Without read-storage permission the gallery is not opened; the request restarts the
            // permission chain, and the user has to tap the entry again after granting. Either way
            // the popup closes.
            boolean isGranted = true;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
            if (!isGranted) {
                PermissionsManager.get().checkPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, this);
            } else {
                PicUtil.openPhoto(this);
            }
            headPopupWindow.dismiss();
        } else if (v.getId() == R.id.tv_2) {
            // The camera opens straight away, without waiting for the permission request issued
            // just before it to be answered.
            PermissionsManager.get().checkPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, this);
            PicUtil.openCamera(this);
            headPopupWindow.dismiss();
        }
    }

    @Override
    public void refreshUI(BaseEntity baseEntity) {
        super.refreshUI(baseEntity);
        // Starts the main screen once the presenter reports success.
        startActivity(new Intent(SetUserInfoActivity.this, MainActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to PicUtil, so path takes whatever it returns; the preview is
        // replaced only when that path names an existing file, otherwise the preview is left as it
        // was.
        path = (String) PicUtil.onActivityResult(this, requestCode, resultCode, data, true);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                GlideUtil.loadImage(this, binding.ivIcon, path, R.mipmap.head_icon);
            }
        }
    }

    /**
     * Permissions are requested one at a time in this fixed order: read storage, write storage,
     * fine location, record audio, camera, phone state, modify audio settings. Only the last grant
     * shows any stored head image. A denial ends the chain because onError does nothing.
     */
    @Override
    public void onSuccess(String permission) {
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsManager.get().checkPermissions(SetUserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsManager.get().checkPermissions(SetUserInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, this);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionsManager.get().checkPermissions(SetUserInfoActivity.this, Manifest.permission.RECORD_AUDIO, this);
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            PermissionsManager.get().checkPermissions(SetUserInfoActivity.this, Manifest.permission.CAMERA, this);
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            PermissionsManager.get().checkPermissions(SetUserInfoActivity.this, Manifest.permission.READ_PHONE_STATE, this);
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            PermissionsManager.get().checkPermissions(SetUserInfoActivity.this, Manifest.permission.MODIFY_AUDIO_SETTINGS, this);
        } else if (permission.equals(Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
            // Reads the stored profile only if one exists and has a non-empty head image URL, so a
            // user without one keeps the default icon.
            if (OverallData.getUserInfo() != null && !TextUtils.isEmpty(OverallData.getUserInfo().getUserHeadImageUrl())) {
                GlideUtil.loadImage(this, binding.ivIcon, OverallData.getUserInfo().getUserHeadImageUrl(), R.mipmap.head_icon);
            }
        }
    }

    @Override
    public void onError(String permission) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_info;
    }
}
