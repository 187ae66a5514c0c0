/*
 * Checks the server for a newer app build and, when one is offered, takes the user through storage
 * permissions, an update dialog, the APK download and the system installer. succeed stores the
 * version reply and asks for read permission. Its onSuccess then asks for write permission, and
 * only the write grant decides between showing the dialog and deleting a stale APK. Confirming the
 * dialog calls downloadAppFile, and DownloadUtil then reports through the three download
 * callbacks. downloadAppFile relies on succeed having already set checkForUpEntity.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CheckForUpEntity;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.interfaces.OnDownloadListener;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.PermissionsManager;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.http.DownloadUtil;
import com.telvadex.calligraphy.view.APPUpdateDialog;
import com.telvadex.calligraphy.view.UpDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppPresenter extends BasePresenter implements DialogConfirmInterface, OnDownloadListener, PermissionsManager.CheckCallBack {
    private APPUpdateDialog appUpdateDialog;
    private UpDialog upDialog;
    private CheckForUpEntity checkForUpEntity;
    /**
     * The APK always lands at dir plus fileName, and downloadAppFile and deleteAppPackage both
     * build that same path, so changing either field moves both.
     */
    private String dir = OverallData.sdkPath + "calligraphy/";
    private String fileName = "calligraphy.apk";

    public UpdateAppPresenter(BaseActivity currentActivity) {
        super(currentActivity);
    }

    @Override
    public void requestData(Object... objects) {

        // A dialog already on screen means a check is under way or done, so both guards return
        // before any network call rather than stacking another dialog.
        if (appUpdateDialog != null && appUpdateDialog.isShow()) {
            return;
        }

        if (upDialog != null && upDialog.isShow()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("appChannel", 4);
        map.put("appVersion", StringUtil.getVersionName(currentActivity));

        dataModel.getData("appVersion/getUpdateLevel", map, CheckForUpEntity.class);

    }

    @Override
    public void succeed(String type, BaseEntity baseEntity, Object data) {
        if (type.equals("appVersion/getUpdateLevel")) {
            checkForUpEntity = (CheckForUpEntity) data;
            PermissionsManager.get().checkPermissions(currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE, this);
        }


    }


    //    删除apk包
    private void deleteAppPackage() {
        // Runs when no update level matched and clears an APK left by an earlier download; the
        // delete runs on a separate thread so the file work stays off the calling thread.
        if (new File(dir + fileName).exists()) {
            new Thread() {
                public void run() {
                    new File(dir + fileName).delete();
                }
            }.start();
        }
    }

    @Override
    public void confirm(String tag) {
        // Called by the update dialog on confirm; the tag is ignored and a fresh progress dialog
        // is made each time.
        downloadAppFile(new UpDialog(currentActivity));
    }

    public void downloadAppFile(UpDialog upDialog) {


        this.upDialog = upDialog;
        // An empty URL stops here with a toast, before the progress dialog is built, so no dialog
        // is left waiting for progress that never comes.
        if (TextUtils.isEmpty(checkForUpEntity.getAppUrl())) {
            Toast.makeText(currentActivity, "下载地址为空", Toast.LENGTH_SHORT).show();
            return;
        }



        upDialog.buildProgressDialog("正在下载最新APK...请耐心等待");

        // Any earlier file of the same name is removed before the new download starts.
        if (new File(dir, fileName).exists()) {
            new File(dir, fileName).delete();
        }

        DownloadUtil.get().download(checkForUpEntity.getAppUrl(), dir, fileName, this);

    }


    @Override
    public void onDownloadSuccess(File file, String fileMd5) {


        upDialog.cancelProgressDialog();

        intentUpApp(file);
    }


    @Override
    public void onDownloading(int progress) {
        upDialog.setProgress(progress);
    }

    @Override
    public void onDownloadFailed(Exception e) {
        upDialog.cancelProgressDialog();
        Toast.makeText(currentActivity, "下载APK出错" + e, Toast.LENGTH_SHORT).show();

    }


    /**
     * 安装APK文件
     */
    private void intentUpApp(File file) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // 版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            //兼容Android 7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must match the FileProvider declared in the app manifest,
            // otherwise getUriForFile throws; the read grant flag lets the installer open the
            // content URI.
            Uri contentUri = FileProvider.getUriForFile(
                    currentActivity,
                    "com.telvadex.calligraphy.fileprovider",
                    file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        currentActivity.startActivity(intent);
    }

    @Override
    public void onSuccess(String permission) {
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsManager.get().checkPermissions(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Levels 1 and 2 both open the update dialog and differ only in the final boolean
            // passed to it; any other level, or a null reply, falls through to deleting the old
            // APK.
            if (checkForUpEntity != null && checkForUpEntity.getAppUpdateLevel() == 1) {
                appUpdateDialog = new APPUpdateDialog(currentActivity, checkForUpEntity.getAppVersion(), checkForUpEntity.getAppUpdateContent(), UpdateAppPresenter.this, false);
            } else if (checkForUpEntity != null && checkForUpEntity.getAppUpdateLevel() == 2) {
                appUpdateDialog = new APPUpdateDialog(currentActivity, checkForUpEntity.getAppVersion(), checkForUpEntity.getAppUpdateContent(), UpdateAppPresenter.this, true);
            } else {
                deleteAppPackage();
            }
        }
    }

    @Override
    public void onError(String permission) {
        // Denying either permission ends the flow here, so nothing is downloaded.
        currentActivity.toastShow("拒绝权限后无法更新");
    }

}
