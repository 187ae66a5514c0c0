/*
 * Drives the video screen's two transfers: downloading a classroom's videos to the device and
 * resuming the upload of a recorded video to the server. On construction it reads the classroom
 * number from the intent and loads the stored VideoRealm rows for that classroom into the adapter.
 * Unless the intent marks the classroom as the user's own, it then downloads the first video not
 * yet on the device. An upload starts at requestData, which hashes the file on a worker thread and
 * asks the server how much of it already arrived. It then posts the rest, reporting progress
 * through onUpFile and the outcome through onResponse or onFailure. getVideos fetches the
 * classroom list to find a share link for a chosen video.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.databinding.ActivityVideoPlayBinding;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomVideoEntity;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.entity.VideoInfoEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.interfaces.DataBaseRealmInterface;
import com.telvadex.calligraphy.interfaces.HttpUpListener;
import com.telvadex.calligraphy.interfaces.OnDownloadListener;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.DataBaseUtil;
import com.telvadex.calligraphy.utils.IWXShareUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.Md5Util;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.http.DownloadUtil;
import com.telvadex.calligraphy.utils.http.UpLoadFileUtil;
import com.telvadex.calligraphy.view.LoadDialog;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class VideoPlayPresenter extends BasePresenter<MainItemEntity, VideoRealm> implements OnDownloadListener, HttpUpListener, Runnable {
    private ActivityVideoPlayBinding binding;
    private String dir = OverallData.sdkPath + "zxwd_video/";
    private String destFileDir = "";
    private String fileName = "";
    private int downLoadPosition;
    private LoadDialog loadDialog;
    /**
     * path is the local file chosen in requestData, and md5 is its hash, written by the worker
     * thread; upLoadVideo and onResponse read md5, so they must only run after run() has finished.
     */
    private String path, md5;
    private VideoRealm videoRealm;
    private String classroomNumber;
    private List<VideoInfoEntity> videoInfoEntities;
    private VideoRealm shareVideoRealm;

    public VideoPlayPresenter(BaseActivity currentActivity, ActivityVideoPlayBinding binding) {
        super(currentActivity);
        this.binding = binding;
        classroomNumber = currentActivity.getIntent().getStringExtra("classroomNumber");
        refreshUI((MainItemEntity) currentActivity.getIntent().getSerializableExtra("mainItemEntity"));
        initData();
    }

    private void initData() {
        adapterEntity = dataBaseUtil.getQuerySomeData(VideoRealm.class, "classRoom", currentActivity.getIntent().getStringExtra("classroomNumber"));
        // An empty query leaves the adapter untouched, and downLoad then checks the size again and
        // does nothing.
        if (adapterEntity.size() > 0) {
            getAdapterData(adapterEntity);
        }


        if (!currentActivity.getIntent().getBooleanExtra("isMy", false)) {
            downLoad();
        }
    }

    @Override
    public void requestData(Object... objects) {
        // objects[0] must be a VideoRealm whose file path points at the local video; any other
        // type fails the cast.
        videoRealm = (VideoRealm) objects[0];

        path = videoRealm.getFilePath();


//        新建线程计算MD5并检测上传进度
        new Thread(this).start();


    }

    public void getVideos(Object... objects) {
        shareVideoRealm = (VideoRealm) objects[0];
        Map<String, Object> map = new HashMap<>();
        map.put("classroomNumber", currentActivity.getIntent().getStringExtra("classroomNumber"));

        dataModel.getData("video/videoList", map, ClassroomVideoEntity.class);
    }

    @Override
    public void succeed(String type, BaseEntity baseEntity, Object data) {
        if ("video/detection".equals(type)) {

            VideoInfoEntity videoInfoEntity = (VideoInfoEntity) data;
            // The server's uploaded byte count is the resume offset: for a 10,000,000 byte file
            // with 4,000,000 bytes recorded, the upload restarts at 4,000,000. A count equal to or
            // above the file length means the upload is complete.
            if (videoInfoEntity.getVideoUploadedSize() < new File(path).length()) {
                upLoadVideo(videoInfoEntity.getVideoUploadedSize());
            } else {
                Toast.makeText(currentActivity, "该视频已经上传完成", Toast.LENGTH_SHORT).show();
            }
        } else if (type.equals("video/videoList")) {
            ClassroomVideoEntity classroomVideoEntity = (ClassroomVideoEntity) data;
            if (classroomVideoEntity == null || classroomVideoEntity.getResData() == null) {
                return;
            }
            videoInfoEntities = new ArrayList<>();


            if (classroomVideoEntity.getResData() != null) {
                for (int i = 0; i < classroomVideoEntity.getResData().size(); i++) {

                    String videoPath = classroomVideoEntity.getResData().get(i).getVideoPath();

                    // Keeps entries whose text after the last dot is exactly mp4, so c.mp4 passes
                    // and c.MP4 fails; a path with no dot is compared as a whole string.
                    if (!TextUtils.isEmpty(videoPath) && videoPath.substring(videoPath.lastIndexOf(".") + 1).equals("mp4")) {
                        videoInfoEntities.add(classroomVideoEntity.getResData().get(i));
                    }
                }
            }
            DataBaseUtil.getInstanc().addData(new DataBaseRealmInterface() {
                @Override
                public void getRealm(Realm realm, String tag) {

                    for (int i = 0; i < videoInfoEntities.size(); i++) {
                        LogUtils.i("微信分享",videoInfoEntities.get(i).getVideoMD5()+"----"+(shareVideoRealm!=null?shareVideoRealm.getVideoMD5():null));
                        // A share link is sent for every list entry whose MD5 matches the chosen
                        // video, using the server path rather than the local file.
                        if (shareVideoRealm!=null&&videoInfoEntities.get(i).getVideoMD5().equals(shareVideoRealm.getVideoMD5())){
                            IWXShareUtil.shareWebUrl(currentActivity,videoInfoEntities.get(i).getVideoPath());
                        }
                    }
                }
            }, this.getClass().getName());
        }
    }


    /**
     * 开始断点上传
     */
    private void upLoadVideo(int uploadedSize) {
        // Describes the video for the resumed upload: the MD5 computed in run(), the classroom,
        // the current user, the duration and the total file size.
        VideoInfoEntity videoInfoEntity = new VideoInfoEntity();
        videoInfoEntity.setVideoMD5(md5);
        videoInfoEntity.setClassroomNumber(currentActivity.getIntent().getStringExtra("classroomNumber"));
        videoInfoEntity.setCreateTime(StringUtil.getLongTimeToString(System.currentTimeMillis()));
        videoInfoEntity.setUserId(OverallData.getUserInfo().getUserId());
        videoInfoEntity.setVideoDuration(videoRealm.getDuration());
        videoInfoEntity.setVideoSize((int) new File(videoRealm.getFilePath()).length());
        UpLoadFileUtil.getInstanc().postRenewalUpRequest(new File(path), uploadedSize, videoInfoEntity, this);
        loadDialog = new LoadDialog(currentActivity);

    }


    private void downLoad() {


        if (adapterEntity.size() > 0) {
            // A value of -1 means every stored video is already downloaded; the loop takes only
            // the first pending row, so one call fetches at most one file.
            downLoadPosition = -1;

            for (int i = 0; i < adapterEntity.size(); i++) {
                if (!adapterEntity.get(i).isDownLoadState()) {
                    downLoadPosition = i;
                    break;
                }
            }
            if (downLoadPosition != -1) {
                // For a row not yet downloaded, filePath still holds the server path, and
                // onDownloadSuccess later replaces it with the local path.
                String url = adapterEntity.get(downLoadPosition).getFilePath();
                destFileDir = dir + "/" + classroomNumber + "/";
                // Naming the file by its MD5 lets onDownloadSuccess find the matching row again
                // from the file name alone.
                fileName = adapterEntity.get(downLoadPosition).getVideoMD5() + ".mp4";
                DownloadUtil.get().download(url, destFileDir, fileName, this);
            }


        }
    }


    @Override
    public void run() {
// 需要在线程中执行耗时操作
        md5 = "";
        // The hash identifies the video to the server; the detection reply arrives in succeed,
        // which decides whether an upload is needed.
        md5 = Md5Util.getFileMD5(new File(path));

        VideoInfoEntity videoInfoEntity = new VideoInfoEntity();
        videoInfoEntity.setVideoMD5(md5);

        dataModel.getData("video/detection", videoInfoEntity, VideoInfoEntity.class);

    }


    @Override
    public void onDownloadSuccess(final File file, String fileMd5) {
        LogUtils.i("下载文件", file.getAbsolutePath() + "---" + "onDownloadSuccess" + "---" + fileMd5);

        // An empty MD5 from the downloader skips the update, so the row stays marked as not
        // downloaded and downLoad picks it again next time.
        if (!TextUtils.isEmpty(fileMd5)) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {

                    dataBaseUtil.addData(new DataBaseRealmInterface() {
                        @Override
                        public void getRealm(Realm realm, String tag) {

                            // The MD5 is the file name up to its first dot, so abc123.mp4 gives
                            // abc123, matching the name set in downLoad.
                            VideoRealm downloadedRealm = dataBaseUtil.getQueryFirstData(VideoRealm.class, "videoMD5", file.getName().split("\\.")[0]);
                            if (downloadedRealm != null) {

                                downloadedRealm.setFilePath(file.getAbsolutePath());
                                downloadedRealm.setDownLoadState(true);

                            }


                        }
                    }, this.getClass().getName());


                }
            });


        }
    }


    @Override
    public void onDownloading(int progress) {
        LogUtils.i("下载文件", progress + "---" + "onDownloading");
    }

    @Override
    public void onDownloadFailed(Exception e) {
        LogUtils.i("下载文件", e.getMessage() + "---" + "onDownloadFailed");
    }


    @Override
    public void onUpFile(final long mTotalLength, final long mAlreadyUpLength) {

        // A zero total is skipped to avoid dividing by zero; otherwise 25 of 200 bytes gives 25 *
        // 100 / 200 = 12.5, truncated to 12.
        if (mTotalLength != 0) {
            LogUtils.i("断点上传", "---" + mAlreadyUpLength + "---" + mTotalLength);

            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    int progress = (int) ((mAlreadyUpLength * 1f * 100) / mTotalLength);
                    loadDialog.setProgress(progress);
                }
            });
        }

    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // An HTTP error status is a failed upload.
        if (!response.isSuccessful()) {
            // Sending non-2xx replies to onFailure means a rejected upload closes the dialog and
            // shows the failure toast instead of marking the video uploaded.
            onFailure(call, new Exception("HTTP " + response.code()));
            return;
        }
        // 上传完成

        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                loadDialog.dismissFileDialog();
                Toast.makeText(currentActivity, "上传完成", Toast.LENGTH_SHORT).show();
                binding.tvUpload.setVisibility(View.GONE);
                // Marks the stored row as uploaded and stamps it with the hash sent to the server,
                // inside a database write done through addData.
                dataBaseUtil.addData(new DataBaseRealmInterface() {
                    @Override
                    public void getRealm(Realm realm, String tag) {
                        videoRealm.setUpState("已上传");
                        videoRealm.setVideoMD5(md5);
                    }
                }, "update");

            }
        });


    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // 上传失败
        LogUtils.i("断点上传", throwable.getMessage() + "-----onFailure");
        loadDialog.dismissFileDialog();
        Toast.makeText(currentActivity, "上传失败,请重新上传", Toast.LENGTH_SHORT).show();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadUtil.get().closeDownLoad();
    }
}
