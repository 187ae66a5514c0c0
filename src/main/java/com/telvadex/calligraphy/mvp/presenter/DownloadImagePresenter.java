/*
 * Gets images to a local path, reading the file if it exists and otherwise downloading it with
 * Retrofit. Each image is then shown in a given ImageView or, with no view, collected into a
 * batch. requestData runs each request on a new thread and interrupts the previous one; onResponse
 * writes the bytes on another thread. logicMethod code 2 builds a queue from a courseware entity
 * and starts its head. Each finished image removes the head and requests the next; when the queue
 * is empty, the dialog closes and refreshUI(59, list) reports the batch.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.entity.DownLoadImageReqEntity;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.BitmapUtil;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.http.HttpUtils;
import com.telvadex.calligraphy.utils.http.RegisterService;
import com.telvadex.calligraphy.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求远程课件里的图片或者是教学房间的笔迹添加的图片
 */
public class DownloadImagePresenter extends BasePresenter implements Callback<ResponseBody> {
    private HttpUtils<RegisterService> httpUtils;
    /**
     * Written by the request thread and read by onResponse to spot replies to calls that a later
     * request replaced.
     */
    private volatile Call<ResponseBody> call;
    /**
     * url, path and imageView always hold the latest request's values.
     */
    private String path;
    private String url;
    private ImageView imageView;
    /**
     * Local paths of the current batch, cleared when code 2 starts a new one.
     */
    private List<PhotoEntity> photoEntities;
    /**
     * Pending batch items; the head is the one being fetched.
     */
    private List<DownLoadImageReqEntity> downLoadImageReqEntities;
    private LoadingDialog loadingDialog;
    /**
     * Thread of the latest request, kept so the next request can interrupt it.
     */
    private Thread imageThread;

    public DownloadImagePresenter(BaseActivity currentActivity) {
        super(currentActivity);
        httpUtils = new HttpUtils<>();
        photoEntities = new ArrayList<>();
        downLoadImageReqEntities = new ArrayList<>();
    }

    /**
     * @param obj 下载地址、要保存的文件路径、imageview（为空时收集图片并刷新界面）
     */
    @Override
    public void requestData(Object... obj) {
        // obj[0] is the URL, obj[1] the local file path, obj[2] an ImageView or null. A null view
        // switches the request to batch mode.
        this.url = (String) obj[0];
        this.path = (String) obj[1];
        this.imageView = (ImageView) obj[2];
        // The interrupt only stops an older thread during its short sleep below. A download it
        // already enqueued is not cancelled here.
        if (imageThread != null && imageThread.isAlive()) {
            imageThread.interrupt();
        }
        imageThread = new Thread() {
            @Override
            public void run() {
                File file = new File(path);
                if (file.exists()) {
                    // 文件存在
                    if (imageView != null) {
                        final Bitmap bitmap = BitmapFactory.decodeFile(path);
                        try {
                            // The 5 ms pause is where an interrupt from a newer request makes this
                            // thread quit without touching the view.
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            return;
                        }
                        OverallData.hd.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because logicMethod code 1 can clear the view
                                // before the posted task runs.
                                if (imageView != null) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    } else {
                        // 添加图片
                        PhotoEntity photoEntity = new PhotoEntity();
                        photoEntity.setPath(path);
                        photoEntities.add(photoEntity);
                        // Removing the head marks this item done; the size check covers a single
                        // request made without a queue.
                        if (downLoadImageReqEntities.size() > 0) {
                            downLoadImageReqEntities.remove(0);
                        }
                        // 递归
                        if (downLoadImageReqEntities.size() > 0) {
                            // This calls requestData from the worker thread, starting a new thread
                            // per item. With three queued items: after the first, two remain and
                            // the second is requested; after the third, none remain and the batch
                            // is reported.
                            requestData(downLoadImageReqEntities.get(0).getUrl(), downLoadImageReqEntities.get(0).getPath(), null);
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // The same list object is handed to the UI, and it is cleared when
                            // code 2 runs again.
                            refreshUI(59, photoEntities);
                        }
                    }
                } else {
                    // The call is stored before it is enqueued, so the identity check in
                    // onResponse sees it.
                    call = httpUtils.createObservable(RegisterService.class).requestGetPenInfo(url);
                    call.enqueue(DownloadImagePresenter.this);
                }
            }
        };
        imageThread.start();
    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {

    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // A reply to a request that a later one replaced is dropped: the path and view are the
        // later one's now. This request's path is kept before a later one can change it.
        if (call != this.call) {
            return;
        }
        final String path = this.path;
        // Retrofit delivers this on the Android main thread, so reading and saving the bytes move
        // to a new thread.
        if (response.body() != null && response != null) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The whole image is held in memory.
                        byte[] bytes = response.body().bytes();
                        File fileFinal = new File(path);
                        LogUtils.i("返回图片大小", bytes.length + "----");
                        // Writes only when the file is missing or shorter than the download. A 300
                        // KB file is overwritten by a 500 KB reply; an equal or larger file is
                        // kept.
                        if (!fileFinal.exists() || fileFinal.length() < bytes.length) {
                            if (!fileFinal.exists()) {
                                FileUtil.createMkdirsFile(fileFinal.getAbsolutePath().replace(fileFinal.getName(), ""), fileFinal.getName());
                            }
                            // 图片超过2M时压缩保存
                            if (bytes.length > 1024 * 1024 * 2) {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                BitmapUtil.saveBitmap(bitmap, fileFinal.getAbsolutePath().replace(fileFinal.getName(), ""),
                                        fileFinal.getName(), 1024 * 1024 * 200 / bytes.length);
                            } else {
                                // false opens the file for overwrite, not append.
                                FileOutputStream fileOutputStream = new FileOutputStream(fileFinal, false);
                                fileOutputStream.write(bytes);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            }
                        }
                        // Same display-or-batch handling as for a file found locally in
                        // requestData.
                        if (imageView != null) {
                            final Bitmap bitmap = BitmapFactory.decodeFile(path);
                            OverallData.hd.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (imageView != null) {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        } else {
                            PhotoEntity photoEntity = new PhotoEntity();
                            photoEntity.setPath(path);
                            photoEntities.add(photoEntity);
                            if (downLoadImageReqEntities.size() > 0) {
                                downLoadImageReqEntities.remove(0);
                            }
                            // 递归
                            if (downLoadImageReqEntities.size() > 0) {
                                requestData(downLoadImageReqEntities.get(0).getUrl(), downLoadImageReqEntities.get(0).getPath(), null);
                            } else {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                refreshUI(59, photoEntities);
                            }
                        }
                    } catch (Exception e) {
                        // On error only the dialog closes; the batch stops and refreshUI is not
                        // called.
                        LogUtils.i("异常报错" + getClass().getName(), CrashHandler.getInstance().saveErrorLog(e));
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            }.start();
        } else {
            // A null body (an error status) is a failure: only the dialog closes.
            LogUtils.i("解析前", "返回为空" + String.valueOf(response.body()));
            onFailure(call, new Exception("返回为空"));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Only the dialog closes. The queue keeps its items, and none after this one are fetched.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void logicMethod(int code, Object... data) {
        // Code 1 detaches the view, so pending posts skip setting the bitmap.
        if (code == 1) {
            this.imageView = null;
        } else if (code == 2) {
            // A dialog that is still showing is reused; otherwise a new one is created.
            if (loadingDialog == null || !loadingDialog.isShow()) {
                loadingDialog = new LoadingDialog(currentActivity);
            }
            // Clearing both lists starts a fresh batch.
            photoEntities.clear();
            downLoadImageReqEntities.clear();
            DistanceCoursewareEntity entity = (DistanceCoursewareEntity) data[0];
            if (entity != null && entity.getImageList() != null && entity.getImageList().size() > 0) {
                for (int i = 0; i < entity.getImageList().size(); i++) {
                    DownLoadImageReqEntity downLoadImageReqEntity = new DownLoadImageReqEntity();
                    // The file name is the last "/" segment, appended directly to data[1]. For
                    // example, "a/b/p1.png" with "/sdcard/img/" gives "/sdcard/img/p1.png", so
                    // data[1] must end with a separator.
                    String[] urlParts = entity.getImageList().get(i).split("/");
                    downLoadImageReqEntity.setPath(data[1] + urlParts[urlParts.length - 1]);
                    downLoadImageReqEntity.setUrl(entity.getImageList().get(i));
                    downLoadImageReqEntities.add(downLoadImageReqEntity);
                }
                // Only the head is requested here; the rest follow one at a time as each finishes.
                requestData(downLoadImageReqEntities.get(0).getUrl(), downLoadImageReqEntities.get(0).getPath(), null);
            } else if (entity != null && (entity.getCloudFilePath().toLowerCase().contains(".png") || entity.getCloudFilePath().toLowerCase().contains(".jpg"))
                    && (entity.getImageList() == null || entity.getImageList().size() == 0)) {
                // With no image list, a cloud file path containing ".png" or ".jpg" in any case
                // becomes a one-item queue.
                DownLoadImageReqEntity downLoadImageReqEntity = new DownLoadImageReqEntity();
                String[] urlParts = entity.getCloudFilePath().split("/");
                downLoadImageReqEntity.setPath(data[1] + urlParts[urlParts.length - 1]);
                downLoadImageReqEntity.setUrl(entity.getCloudFilePath());
                downLoadImageReqEntities.add(downLoadImageReqEntity);
                requestData(downLoadImageReqEntities.get(0).getUrl(), downLoadImageReqEntities.get(0).getPath(), null);
            } else {
                // Nothing to fetch: the dialog closes and refreshUI is not called.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }
}
