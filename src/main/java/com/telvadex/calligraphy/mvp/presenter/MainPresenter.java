/*
 * Drives the main list of classroom history. Pages come from classroom/history; pull-to-refresh
 * restarts at page 1, and load-more fetches the next page. Deleting a row calls
 * classroom/deleteRecord, and when the current user hosted that classroom, its recorded video
 * files are deleted on a worker thread. The constructor also loads the first page, subscribes over
 * MQTT to this device's login topic, hands any saved error log to ErrorLogPresenter and runs
 * FileUtil.crateSQLFile on a thread. A login message carrying another device id sends the user
 * back to the login screen.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.HistoryPageEntity;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.interfaces.MQTTMessageInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.mvp.view.LogInActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainPresenter extends BasePresenter<Object, MainItemEntity> implements Runnable,MQTTMessageInterface,OnRefreshListener,OnLoadMoreListener{
    private List<VideoRealm> videoRealms;
    /**
     * Paths of files for run() to delete; the list is replaced on each delete made by a host.
     */
    private List<String> paths;
    private MQTTManager mqttManager;
    private int position;
    /**
     * Rows whose delete awaits its reply, oldest first; each reply takes the oldest.
     */
    private List<MainItemEntity> deleting = new ArrayList<>();
    private UserInfoEntity userInfoEntity;
    /**
     * The next page to request. It starts at 1 and advances only after a non-empty page arrives.
     */
    public int pageIndex =  1;
    private int pageSize = 10;
    /**
     * A one-shot thread that the constructor starts.
     */
    private Thread thread = new Thread() {
        @Override
        public void run() {
            FileUtil.crateSQLFile(currentActivity);
        }
    };

    public MainPresenter(BaseActivity baseActivity) {
        super(baseActivity);
        //获取历史记录作为主内容
        requestData();
        initMqtt();
        // A non-empty saved "errorLog" string is passed to a new ErrorLogPresenter.
        String errorLog = SharedPreferencesUtil.getStringData("errorLog", "");
        if (!TextUtils.isEmpty(errorLog)) {
            new ErrorLogPresenter(currentActivity, errorLog);
        }
        thread.start();
    }

    private void initMqtt() {
        userInfoEntity = OverallData.getUserInfo();
        mqttManager = MQTTManager.getInstance();
        // Subscribes only when connect returns true. The topic is "login/<deviceId>/<userId>", for
        // example "login/abc/7".
        if (mqttManager.connect(currentActivity, this)) {
            mqttManager.subscribeMsg("login/" + StringUtil.getDeviceId(currentActivity) + "/" + userInfoEntity.getUserId());
        }
    }

    public void deleteHistory(int position) {
        // The row itself is kept for the deleteRecord response, as a second delete or a refresh
        // issued before that response changes positions.
        this.position = position;
        deleting.add(adapterEntity.get(position));
        CreateClassroomEntity data = new CreateClassroomEntity();
        data.setUserId(OverallData.getUserInfo().getUserId());
        data.setClassroomNumber(adapterEntity.get(position).getClassroomNumber());
        dataModel.getData("classroom/deleteRecord", data, BaseEntity.class);
    }

    /**
     * Requests page pageIndex with 10 rows for the current user.
     */
    @Override
    public void requestData(Object... params) {
        HistoryPageEntity historyPageEntity = new HistoryPageEntity();
        historyPageEntity.setUserId(OverallData.getUserInfo().getUserId());
        historyPageEntity.setPageIndex(pageIndex);
        historyPageEntity.setPageSize(pageSize);
        dataModel.getData("classroom/history", historyPageEntity, HistoryPageEntity.class);
    }

    @Override
    public void succeed(String requestCode, BaseEntity baseEntity, Object o) {
        if (requestCode.equals("classroom/history")) {
            HistoryPageEntity historyPageEntity = (HistoryPageEntity) o;
            // Example: page 1 returns 10 rows, so they are appended and pageIndex becomes 2. An
            // empty or null page shows a toast and keeps the index. The adapter is refreshed in
            // both cases.
            if(historyPageEntity!=null&&historyPageEntity.getResData()!=null&&historyPageEntity.getResData().size()>0){
                pageIndex++;
                adapterEntity.addAll(historyPageEntity.getResData());
            }else{
                Toast.makeText(currentActivity, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
            getAdapterData(adapterEntity);
        } else if (requestCode.equals("classroom/deleteRecord")) {
            MainItemEntity item = deleting.remove(0);
            //当为老师删除课堂
            if (item.getClassroomHostUserId()==userInfoEntity.getUserId()){
                //将该节课数据删除
                List<VideoRealm> videoRealmList = dataBaseUtil.getQuerySomeData(VideoRealm.class, "classRoom", item.getClassroomNumber());
                // Collects the file path of each stored VideoRealm whose classRoom matches, then
                // run() deletes them on a new thread.
                paths=new ArrayList<>();
                for (int j = 0;j < videoRealmList.size();j++){
                    paths.add(videoRealmList.get(j).getFilePath());
                }
                new Thread(this).start();
            }
            // The held row is removed by object rather than by position, so it is still found
            // after other changes to the list.
            adapterEntity.remove(item);
            getAdapterData(adapterEntity);
        }
    }

    @Override
    public void getHttpError(String url, String error) {
        // A refused delete keeps its row; the next reply belongs to the next delete.
        if (url.equals("classroom/deleteRecord")) {
            deleting.remove(0);
        }
        super.getHttpError(url, error);
    }

    @Override
    public void run() {
        // Each path is attempted in turn; an exception is logged and the loop moves on to the next
        // path.
        if(paths!=null&&paths.size()>0){
            for (int j = 0;j < paths.size();j++){
                try{
                    File file=new File(paths.get(j));
                    file.delete();
                    LogUtils.i("删除文件","成功");
                }catch (Exception e){
                    LogUtils.i("删除文件","报错:"+e.getMessage());
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and clears the rows before requesting, so the list is rebuilt from the
        // first page.
        pageIndex =  1;
        adapterEntity.clear();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // pageIndex already points past the last non-empty page, so this fetches the following
        // page.
        requestData();
    }

    @Override
    public void getMessage(String topic, String message) {
        try {
            // Only topics containing "login" are handled. Any exception is logged rather than
            // allowed to escape the MQTT callback.
            if (topic.contains("login")) {
                getLogin(topic, message);
            }
        } catch (Exception e) {
            LogUtils.i("订阅后返回数据", Arrays.toString(e.getStackTrace()) + "错误" + e.getMessage());
        }
    }

    @Override
    public void errMessage(Throwable throwable) {

    }

    /**
     * 获取登录数据
     *
     * @param topic      主题
     * @param deviceId   数据
     */
    public void getLogin(String topic, String deviceId) {
        // The message is the device id of the device that logged in. When it differs from this
        // device's id, a toast is shown, the stored user is replaced with an empty UserInfoEntity,
        // LogInActivity is opened and this screen finishes, all through OverallData.hd.post.
        if (!StringUtil.getDeviceId(currentActivity).equals(deviceId)) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(currentActivity, "您的账号在其它设备上登录了", Toast.LENGTH_SHORT).show();
                    OverallData.setUserInfo(new UserInfoEntity());
                    Intent intent = new Intent(currentActivity, LogInActivity.class);
                    currentActivity.startActivity(intent);
                    currentActivity.finish();
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this presenter from the MQTT manager after the base cleanup.
        mqttManager.deleteInterface();
    }
}
