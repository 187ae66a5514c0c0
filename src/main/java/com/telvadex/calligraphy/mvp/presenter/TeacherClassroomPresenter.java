/*
 * Drives the teacher side of a live classroom: it joins and finishes the classroom over dataModel,
 * pages cloud courseware into one growing list, batches pen point strings into SendPointEntity
 * packets and moves the shared page counter in ReadDataUtil.repetitionPage. Pen events arrive
 * through the static ReadDataUtil hooks the constructor installs, and results go back to the
 * activity as numbered refreshUI or refreshData keys. Pen color, line width and the saved
 * courseware container are kept in SharedPreferences under keys built from classroomNumber;
 * clearClassroom, run after a successful finish, empties them and drops the hooks.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.telvadex.calligraphy.bluetooth.BlueToothReceiver;
import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.ConsultEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.entity.FilesEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NewPageEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.entity.RequestCoursewareEntity;
import com.telvadex.calligraphy.entity.SendPointEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.interfaces.SendPointInterface;
import com.telvadex.calligraphy.interfaces.StrokesDataInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.RxBusUtil;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 老师上课
 */

public class TeacherClassroomPresenter extends BasePresenter<Object, ClassroomUserInfoEntity.UserListBean> implements SendPointInterface, StrokesDataInterface,
        OnRefreshListener, OnLoadMoreListener {

    //课堂编号
    public String classroomNumber;
    //课堂类型
    private final int classroomType;
    //课堂状态实体类
    private CreateClassroomEntity createClassroomEntity = new CreateClassroomEntity();
    //创建笔迹列表
    private List<MQDataEntity> drawData = new ArrayList<>();
    //人员位置
    public int position;
    //人员id
    public int userId = -1;
    //用户信息
    public final UserInfoEntity userInfoEntity;
    //发送笔记坐标实体
    private SendPointEntity sendPointEntity;
    //发送笔记坐标数据
    private List<Object> sendPoints;

    //远程课件数据
    private List<DistanceCoursewareEntity> distanceCoursewareEntities = new ArrayList<>();

    /**
     * Point strings of the batch senPoint is building; this list is the first element of
     * sendPoints and is replaced whenever a new batch starts.
     */
    private List<String> points;

    /**
     * classroomNumber is read from the intent before initPaint, which builds its preference keys
     * from it. The stroke hook is always set to this presenter, but the point hook only when
     * classroomType is 3.
     */
    public TeacherClassroomPresenter(BaseActivity activity) {
        super(activity);
        classroomNumber = activity.getIntent().getStringExtra("classroomNumber");
        classroomType = activity.getIntent().getIntExtra("classroomType", 0);
        initPaint();
        ReadDataUtil.strokesDataInterface = this;
        if (classroomType == 3) {
            ReadDataUtil.sendPointInterface = this;
        }
        userInfoEntity = OverallData.getUserInfo();
    }

    /**
     * Copies the classroom number into ReadDataUtil and restores its pen color and line width from
     * preferences as integers.
     */
    private void initPaint() {
        ReadDataUtil.classroomNumber = classroomNumber;
        // "4" and "1" apply when no value is stored, or the empty one clearClassroom stores.
        String color = SharedPreferencesUtil.getStringData("color" + classroomNumber, "");
        String line = SharedPreferencesUtil.getStringData("line" + classroomNumber, "");
        ReadDataUtil.color = Integer.parseInt(TextUtils.isEmpty(color) ? "4" : color);
        ReadDataUtil.line = Integer.parseInt(TextUtils.isEmpty(line) ? "1" : line);
    }

    /**
     * objects[0] becomes the join request body, so callers must pass at least one argument; the
     * reply comes back to succeed under classroom/join.
     */
    @Override
    public void requestData(Object... objects) {
        //老师加入课堂
        dataModel.getData("classroom/join", objects[0], ClassroomUserInfoEntity.class);
    }

    /**
     * The finish request carries the current user, the classroom number, the current AVChatManager
     * chat id as text and the current time; only a successful reply makes succeed run
     * clearClassroom.
     */
    private void closeClassroom() {
        createClassroomEntity.setFinishUserId(userInfoEntity.getUserId());
        createClassroomEntity.setClassroomNumber(classroomNumber);
        createClassroomEntity.setNeteaseRoomId(AVChatManager.getInstance().getCurrentChatId() + "");
        createClassroomEntity.setClassroomEndTime(StringUtil.getLongTimeToString(System.currentTimeMillis()));
        dataModel.getData("classroom/finish", createClassroomEntity, BaseEntity.class);
    }


    /**
     * Requests one page of the user's cloud files with file type -1, a hundred per page. Page 1
     * empties the accumulated list first, so an earlier listing is not repeated.
     */
    public void getWebs(final int index) {
        if (index == 1) {
            distanceCoursewareEntities.clear();
        }
        RequestCoursewareEntity requestCoursewareEntity = new RequestCoursewareEntity();
        requestCoursewareEntity.setUserId(OverallData.getUserInfo().getUserId());
        requestCoursewareEntity.setFileType(-1);
        requestCoursewareEntity.setPageIndex(index);
        requestCoursewareEntity.setPageSize(100);
        dataModel.getData("cloud/list", requestCoursewareEntity, FilesEntity.class);
    }

    public void statisticsConsult(String cloudFileMD5) {
        ConsultEntity consultEntity = new ConsultEntity();
        consultEntity.setClassroomNumber(classroomNumber);
        consultEntity.setCloudFileMD5(cloudFileMD5);
        consultEntity.setUserId(userInfoEntity.getUserId());
        dataModel.getData("classroomFile/use", consultEntity, BaseEntity.class);
    }

    /**
     * Replies are routed by URL. For cloud/list each page is appended and the full list goes to
     * the UI, and a null resData sends nothing. Example: pages of 100 and then 40 files give one
     * update of 100 and then one of 140.
     */
    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {
        if (url.equals("classroom/join")) {
            refreshUI(2, data);
        } else if (url.equals("classroom/finish")) {

            clearClassroom();
        } else if (url.equals("cloud/list")) {
            FilesEntity filesEntity = (FilesEntity) data;
            if (filesEntity.getResData() != null) {
                distanceCoursewareEntities.addAll(filesEntity.getResData());
                refreshUI(12, distanceCoursewareEntities);
            }
        } else if (url.equals("classroomFile/use")) {
            LogUtils.i("查阅", "已查阅");
        }


    }

    /**
     * Only these URLs reach the UI on failure: three share key 45 with false, a failed join passes
     * its message with key 62, and every other failure is ignored.
     */
    @Override
    public void getHttpError(String url, String msg) {
        if (url.equals("data/thumbnails") ||
                url.equals("pen_info_Data") ||
                url.equals("data/get")) {
            refreshUI(45, false);
        } else if (url.equals("classroom/join")) {
            refreshUI(62, msg);
        }
    }

    @Override
    public void getNotePointData(MQDataEntity mqDataEntity) {
        refreshUI(25, mqDataEntity);
    }

    @Override
    public void onSendDataToService(byte[] b) {
        currentActivity.refreshData(88, b);
    }

    @Override
    public void onMicState(int state) {
        refreshUI(23, state);
    }

    @Override
    public void onWrite(int go) {
        refreshUI(24, go);
    }

    /**
     * A new page opens only if the current one was written on. The flag is cleared and lastPage
     * grows by one and becomes current, so lastPage 3 gives page 4. Without writing the UI gets
     * false and no page is added.
     */
    @Override
    public void onNewCreate() {

        if (ReadDataUtil.repetitionPage.isWrite()) {
            ReadDataUtil.repetitionPage.setWrite(false);
            ReadDataUtil.repetitionPage.setLastPage(ReadDataUtil.repetitionPage.getLastPage() + 1);
            ReadDataUtil.repetitionPage.setCurrentPage(ReadDataUtil.repetitionPage.getLastPage());
            currentActivity.refreshData(46, ReadDataUtil.repetitionPage.getCurrentPage());
            refreshUI(4, true);
        } else {
            refreshUI(4, false);
        }
    }

    /**
     * At firstPage a toast is posted through OverallData.hd. Otherwise the page steps back one and
     * the UI is asked to load it for this user.
     */
    @Override
    public void onUpPage() {
        if (ReadDataUtil.repetitionPage.getCurrentPage() == ReadDataUtil.repetitionPage.getFirstPage()) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(currentActivity, "已经是第一页", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            ReadDataUtil.repetitionPage.setCurrentPage(ReadDataUtil.repetitionPage.getCurrentPage() - 1);
            MQDataEntity mqDataEntity = new MQDataEntity();
            mqDataEntity.setPageId(ReadDataUtil.repetitionPage.getCurrentPage());
            mqDataEntity.setUserId(userInfoEntity.getUserId());
            refreshUI(26, mqDataEntity);
        }
    }

    /**
     * Bounded by lastPage. The activity is told the new page with key 46 before the page id is
     * read back through getUIData(1), so these two calls must keep their order.
     */
    @Override
    public void onDownPage() {
        if (ReadDataUtil.repetitionPage.getCurrentPage() == ReadDataUtil.repetitionPage.getLastPage()) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(currentActivity, "已经是最后一页", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ReadDataUtil.repetitionPage.setCurrentPage(ReadDataUtil.repetitionPage.getCurrentPage() + 1);
            currentActivity.refreshData(46, ReadDataUtil.repetitionPage.getCurrentPage());
            MQDataEntity mqDataEntity = new MQDataEntity();
            mqDataEntity.setPageId((Integer) currentActivity.getUIData(1));
            mqDataEntity.setUserId(userInfoEntity.getUserId());
            refreshUI(26, mqDataEntity);
        }
    }

    /**
     * 清空课堂
     */
    public void clearClassroom() {
        // Detaches the static Bluetooth and stroke hooks and starts a fresh page counter. It also
        // writes empty strings over this classroom's color, line and container keys, so a later
        // initPaint falls back to its defaults and selectWeb finds nothing saved.
        BlueToothReceiver.onBlueDisconnected = null;
        ReadDataUtil.strokesDataInterface = null;
        ReadDataUtil.repetitionPage = new NewPageEntity();
        SharedPreferencesUtil.saveStringData("color" + classroomNumber, "");
        SharedPreferencesUtil.saveStringData("line" + classroomNumber, "");
        SharedPreferencesUtil.saveStringData(classroomNumber, "");
        refreshUI(30, "退出完成");
    }

    /**
     * 创建学案
     */
    public void createStudiesPage() {
        // Reaches the same page state as onNewCreate: the current page becomes lastPage plus one
        // and lastPage follows it.
        if (ReadDataUtil.repetitionPage.isWrite()) {
            ReadDataUtil.repetitionPage.setWrite(false);
            ReadDataUtil.repetitionPage.setCurrentPage(ReadDataUtil.repetitionPage.getLastPage() + 1);
            ReadDataUtil.repetitionPage.setLastPage(ReadDataUtil.repetitionPage.getCurrentPage());
            currentActivity.refreshData(46, ReadDataUtil.repetitionPage.getCurrentPage());
            refreshUI(4, true);
        } else {
            refreshUI(4, false);
        }
    }

    /**
     * 获取视频文件集合
     */
    private List<DistanceCoursewareEntity> getVideoPaths(boolean isVideo) {
        // Each file in the app's record folder becomes an entity with its name and full path. With
        // isVideo true the final list entry is left out, so three files yield two entities; an
        // empty folder yields an empty list.
        List<String> list = FileUtil.getDirAllFile(OverallData.sdkPath + "/Android/data/com.telvadex.calligraphy/files/record/", false);
        List<DistanceCoursewareEntity> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //为true时跳过最后一个文件
            if (isVideo && i == list.size() - 1) {
                break;
            }
            DistanceCoursewareEntity entity = new DistanceCoursewareEntity();
            entity.setCloudFileName(new File(list.get(i)).getName());
            entity.setCloudFilePath(list.get(i));
            data.add(entity);
        }
        return data;
    }

    /**
     * Keys 2 and 4 read objects[0] as a String and an int, and any key not listed does nothing.
     */
    @Override
    public void logicMethod(int key, Object... objects) {
        //远程
        if (key == 1) {
            selectWeb();
        } else if (key == 2) {
            statisticsConsult((String) objects[0]);
        } else if (key == 3) {
            createStudiesPage();
        } else if (key == 4) {
            getWebs((int) objects[0]);
        } else if (key == 8) {
            closeClassroom();
        }
    }

    /**
     * 逻辑返回值O
     */
    @Override
    public Object logicBackMethodO(int key, Object... objects) {
        // Only key 5 returns a value, and it needs a Boolean in objects[0]; any other key yields
        // null.
        Object obj = null;
        if (key == 5) {
            obj = getVideoPaths((boolean) objects[0]);
        }
        return obj;
    }

    private void selectWeb() {
        // The container saved under the bare classroom number is parsed with Gson. If it is of
        // type 2 and holds courseware, that courseware is shown with key 9 before page 1 of the
        // list is fetched again.
        String entityStr = SharedPreferencesUtil.getStringData(classroomNumber, "");
        if (!TextUtils.isEmpty(entityStr)) {
            PhotoContainersEntity photoContainersEntity = new Gson().fromJson(entityStr, PhotoContainersEntity.class);
            if (photoContainersEntity != null) {
                if (photoContainersEntity.getType() == 2 && photoContainersEntity.getDistanceCoursewareEntity() != null) {
                    refreshUI(9, photoContainersEntity.getDistanceCoursewareEntity());
                }
            }
        }
        distanceCoursewareEntities.clear();
        getWebs(1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.getIncetanc().unsubscribe(currentActivity.getPackageName() + "tag");
    }

    @Override
    public void senPoint(NotePoint notePoint, String pointsData) {
        // A string starting with 30 is sent at once on its own as [[point], color, line,
        // timestamp]. It is built in local variables, so any batch already in progress is left
        // untouched.
        if (pointsData.startsWith("30")) {
            SendPointEntity sendPointEntity = new SendPointEntity();
            List list = new ArrayList();
            List points = new ArrayList<>();
            sendPointEntity.setData(list);
            points.add(pointsData);
            list.add(points);
            list.add(ReadDataUtil.color + "");
            list.add(ReadDataUtil.line + "");
            //添加时间戳
            list.add(System.currentTimeMillis() + "");
            currentActivity.refreshData(34, sendPointEntity);
        } else if (pointsData.startsWith("60") || pointsData.startsWith("90")) {

            // Strings starting with 60 or 90 collect in the shared batch, which is created when
            // none is open. At the tenth point [[p1..p10]] is sent and the entity and sendPoints
            // are cleared, so the next point starts a new batch.
            if (sendPointEntity == null || (sendPoints != null && sendPoints.size() == 10)) {
                sendPointEntity = new SendPointEntity();
                sendPoints = new ArrayList<>();
                points = new ArrayList<>();
                sendPoints.add(points);
                sendPointEntity.setData(sendPoints);
            }
            points.add(pointsData);
            if (points.size() == 10) {
                currentActivity.refreshData(34, sendPointEntity);
                sendPointEntity = null;
                sendPoints = null;
            }

        } else if (pointsData.startsWith("70")) {
            // A string starting with 70 closes the open batch, or a new one-point batch. Three 60
            // strings followed by a 70 send [[p1, p2, p3, p70], time].
            if (sendPointEntity == null || (sendPoints != null && sendPoints.size() == 10)) {
                sendPointEntity = new SendPointEntity();
                sendPoints = new ArrayList<>();
                points = new ArrayList<>();
                sendPoints.add(points);
                sendPointEntity.setData(sendPoints);
            }
            points.add(pointsData);
            sendPoints.add(System.currentTimeMillis() + "");
            currentActivity.refreshData(34, sendPointEntity);
            sendPointEntity = null;
            sendPoints = null;
        }
    }

    @Override
    public void onLoadMore() {
        // Both swipe callbacks send key 58 with no payload, and neither changes a page index here.
        refreshUI(58);
    }

    @Override
    public void onRefresh() {
        refreshUI(58);

    }
}
