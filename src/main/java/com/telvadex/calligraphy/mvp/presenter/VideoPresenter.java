/*
 * Fills the classroom video list from the local database or from the server, depending on whether
 * the current user hosts the classroom. The host sees the VideoRealm rows already stored for that
 * classroom. Other users trigger a video list request, and its reply, filtered to mp4 files, is
 * turned into VideoRealm rows in getRealm. getRealm runs inside the database write started from
 * succeed, so it both refreshes the adapter and stores rows not yet saved.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomVideoEntity;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.entity.VideoInfoEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.interfaces.DataBaseRealmInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.DataBaseUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPresenter extends BasePresenter<Object, VideoRealm> implements  DataBaseRealmInterface {



    private List<VideoInfoEntity> videoInfoEntities;
    /**
     * Public so the screen can tell which source was used; it stays false when the intent carries
     * no MainItemEntity.
     */
    public boolean isMy;




    public VideoPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        MainItemEntity mainItemEntity = (MainItemEntity) currentActivity.getIntent().getSerializableExtra("mainItemEntity");
        // Without a MainItemEntity nothing is loaded and no request is sent.
        if (mainItemEntity == null){
            return;
        }
        if (mainItemEntity.getClassroomHostUserId() == OverallData.getUserInfo().getUserId()) {
            isMy = true;
            adapterEntity = dataBaseUtil.getQuerySomeData(VideoRealm.class, "classRoom", currentActivity.getIntent().getStringExtra("classroomNumber"));
            if (adapterEntity.size() > 0) {
                getAdapterData(adapterEntity);
            }
        } else {
            isMy = false;
            requestData();
        }

    }




    @Override
    public void requestData(Object... objects) {

        Map<String, Object> map = new HashMap<>();
        map.put("classroomNumber", currentActivity.getIntent().getStringExtra("classroomNumber"));

        dataModel.getData("video/videoList", map, ClassroomVideoEntity.class);
    }

    @Override
    public void succeed(String type, BaseEntity baseEntity, Object data) {


        if (type.equals("video/videoList")) {
            ClassroomVideoEntity classroomVideoEntity = (ClassroomVideoEntity) data;
            if (classroomVideoEntity == null || classroomVideoEntity.getResData() == null) {
                return;
            }
            videoInfoEntities = new ArrayList<>();


            if (classroomVideoEntity.getResData() != null) {
                for (int i = 0; i < classroomVideoEntity.getResData().size(); i++) {

                    String videoPath = classroomVideoEntity.getResData().get(i).getVideoPath();

                    // Only paths whose text after the last dot is exactly mp4 are kept.
                    if (!TextUtils.isEmpty(videoPath) && videoPath.substring(videoPath.lastIndexOf(".") + 1).equals("mp4")) {
                        videoInfoEntities.add(classroomVideoEntity.getResData().get(i));
                    }
                }
            }
            // Clearing before the write means the adapter ends up holding only the server's list
            // rather than old rows plus new ones.
            adapterEntity.clear();
            DataBaseUtil.getInstanc().addData(this, this.getClass().getName());

        }
    }

    @Override
    public void getRealm(Realm realm, String tag) {
        for (int i = 0; i < videoInfoEntities.size(); i++) {
            VideoRealm videoRealm = new VideoRealm();
            videoRealm.setFilePath(videoInfoEntities.get(i).getVideoPath());
            videoRealm.setDuration(videoInfoEntities.get(i).getVideoDuration());
            videoRealm.setVideoMD5(videoInfoEntities.get(i).getVideoMD5());
            videoRealm.setClassRoom(currentActivity.getIntent().getStringExtra("classroomNumber"));
            adapterEntity.add(videoRealm);


            // A row is saved only when no row with that MD5 exists, so an existing row keeps its
            // download state and local path while the adapter still shows the server entry.
            if (dataBaseUtil.getQueryFirstData(VideoRealm.class, "videoMD5", videoInfoEntities.get(i).getVideoMD5()) == null) {
                realm.copyToRealm(videoRealm);
            }
        }
        if (adapterEntity.size() > 0) {
            getAdapterData(adapterEntity);
        }
    }
}
