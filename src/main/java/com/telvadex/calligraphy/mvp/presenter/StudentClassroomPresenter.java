/*
 * Runs a student's classroom screen: it reads the classroom number and type from the launching
 * intent, restores that classroom's pen colour and width into ReadDataUtil's static fields, and
 * installs itself as ReadDataUtil's strokes callback (and, for type 3, its point callback).
 * logicMethod key 1 joins through "classroom/join", and key 4 reloads the user list. succeed then
 * splits the returned users into the host and the others and pushes them to the view through
 * numbered refreshUI codes. Pen events reaching senPoint are packed into SendPointEntity packets
 * and handed to the activity with code 34. Page callbacks move ReadDataUtil.repetitionPage between
 * its first and last page and report the new current page with code 46.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.entity.SendPointEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.interfaces.SendPointInterface;
import com.telvadex.calligraphy.interfaces.StrokesDataInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称：学生课堂Presenter
 */

public class StudentClassroomPresenter extends BasePresenter<Object, ClassroomUserInfoEntity.UserListBean> implements SendPointInterface, StrokesDataInterface {

    //课堂编号
    public String classroomNumber;
    /**
     * Read only in the constructor, where it defaults to 0 when the extra is absent; only the
     * value 3 changes what gets registered.
     */
    private final int classroomType;
    public final UserInfoEntity userInfoEntity;

    public StudentClassroomPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        classroomNumber = currentActivity.getIntent().getStringExtra("classroomNumber");
        classroomType = currentActivity.getIntent().getIntExtra("classroomType", 0);
        // Must run after classroomNumber is set, because the preference keys are built from it and
        // it is also copied into ReadDataUtil.
        initPaint();
        ReadDataUtil.strokesDataInterface = this;
        //课堂类型为3时，直接实现接口获取数据
        if (classroomType == 3)
            ReadDataUtil.sendPointInterface = this;
        userInfoEntity = OverallData.getUserInfo();
    }

    //初始化画笔颜色、粗细
    private void initPaint() {

        // Keys are per classroom, e.g. classroom "A12" reads "colorA12" and "lineA12". A missing
        // key yields the default "4" or "1", so the else branches run only when an empty string
        // was stored.
        ReadDataUtil.classroomNumber = classroomNumber;
//        获取本地存储画笔颜色
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getStringData("color" + classroomNumber, "4"))) {
            ReadDataUtil.color = Integer.parseInt(SharedPreferencesUtil.getStringData("color" + classroomNumber, "4"));
        } else {
            ReadDataUtil.color = 4;
        }
//        获取本地存储画笔粗细
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getStringData("line" + classroomNumber, "1"))) {
            ReadDataUtil.line = Integer.parseInt(SharedPreferencesUtil.getStringData("line" + classroomNumber, "1"));
        } else {
            ReadDataUtil.line = 1;
        }
    }

    /**
     * Batching state for senPoint: sendPointEntity's data list is sendPoints, whose first element
     * is the points list that collects event strings until the packet is sent.
     */
    private List<Object> sendPoints;

    private SendPointEntity sendPointEntity;
    private List<String> points;

    //查看的用户ID（默认是-1）
    public int selectUserId = -1;
    /**
     * myUser is the current user's own row from the join reply and compereUser is the host's row;
     * each is replaced on every join reply that contains a match.
     */
    private ClassroomUserInfoEntity.UserListBean myUser, compereUser;


    //重新获取加入課堂人數listMark
    private boolean isReUserList;

    //获取加入课堂用户信息,accountId:网易云房间id
    public void getUserInfos(String accountId) {
        // The request is rebuilt from the intent extras on each call, so a reload sends the same
        // classroom number, name and voice status as the first join; the reply comes back in
        // succeed under "classroom/join".
        CreateClassroomEntity createClassroomEntity = new CreateClassroomEntity();
        createClassroomEntity.setClassroomNumber(currentActivity.getIntent().getStringExtra("classroomNumber"));
        createClassroomEntity.setNeteaseRoomId(accountId);
        createClassroomEntity.setUserName(currentActivity.getIntent().getStringExtra("userName"));
        createClassroomEntity.setUserId(userInfoEntity.getUserId());
        createClassroomEntity.setUserVoiceStatus(currentActivity.getIntent().getIntExtra("userVoiceStatus", 0));
        dataModel.getData("classroom/join", createClassroomEntity, ClassroomUserInfoEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object obj) {
        if ("classroom/join".equals(url)) {
            ClassroomUserInfoEntity classroomUserInfoEntity = (ClassroomUserInfoEntity) obj;
            List<ClassroomUserInfoEntity.UserListBean> userList = classroomUserInfoEntity.getUserList();
            // Cleared before refilling so a reload replaces the list rather than appending
            // duplicates.
            adapterEntity.clear();
            for (int i = 0; i < userList.size(); i++) {
                // Rows with isHost 1 are kept out of the adapter list, and the last such row
                // becomes compereUser; every other row, the student's own included, is added, and
                // the one whose userId matches becomes myUser.
                if (userList.get(i).getIsHost() == 1) {
//                    获取课堂老师信息
                    compereUser = userList.get(i);
                } else {
                    if (userList.get(i).getUserId() == userInfoEntity.getUserId()) {
                        myUser = userList.get(i);
                    }
                    adapterEntity.add(userList.get(i));
                }
            }
            // isReUserList is set by key 4 and never reset, so after the first reload every later
            // join reply only refreshes the list through code 23 and skips the full setup below.
            if (!isReUserList) {
                getAdapterData(adapterEntity);
                refreshUI(6, myUser);
                refreshUI(4, classroomUserInfoEntity);
                // A blank bean stands in when the reply has no host row, so code 2 never receives
                // null.
                if (compereUser == null) compereUser = new ClassroomUserInfoEntity.UserListBean();
                refreshUI(2, compereUser);
                //正在屏幕共享
                if (classroomUserInfoEntity.getClassroomShareScreenStatus() == 1 && classroomUserInfoEntity.getUserList() != null && classroomUserInfoEntity.getUserList().size() > 0) {
                    refreshUI(3, classroomUserInfoEntity.getUserList().get(0).getNeteaseAccId());
                }
            } else {
                refreshUI(23, adapterEntity);
            }
        } else if (url.equals("classroom/close")) {
            refreshUI(21, "退出课堂");
        }
    }

    @Override
    public void getHttpError(String url, String error) {
        // Only these three URLs produce code 45 with false; failures of "classroom/join" or
        // "classroom/close" reach no UI.
        if (url.equals("data/thumbnails") || url.equals("pen_info_Data") || url.equals("data/get")) {
            refreshUI(45, false);
        }
    }

    @Override
    public void requestData(Object... objects) {
        // Arguments are ignored: this always asks the server to close the classroom on behalf of
        // the current user, and the reply is handled in succeed as code 21.
        Map<String, Object> params = new HashMap<>();
        params.put("classroomNumber", classroomNumber);
        params.put("closeUserId", userInfoEntity.getUserId());
        dataModel.getData("classroom/close", params, BaseEntity.class);
    }

    @Override
    public void logicMethod(int key, Object... objects) {
        // Key 1 is the first join and key 4 the reload; the first argument must be the NetEase
        // room id as a String, and other keys are ignored.
        if (key == 1) {
            getUserInfos((String) objects[0]);
        } else if (key == 4) {
            isReUserList = true;
            getUserInfos((String) objects[0]);
        }
    }

    @Override
    public void senPoint(NotePoint sendPoint, String eventStr) {
        // The event's first character picks the handling, and events with any other prefix are
        // dropped. A "3" event is sent at once on its own as [[event], colour, width, time], all
        // strings, and leaves the open batch untouched.
        if (eventStr.startsWith("3")) {
            SendPointEntity sendPointEntity = new SendPointEntity();
            List<Object> data = new ArrayList<>();
            List<String> pointList = new ArrayList<>();
            sendPointEntity.setData(data);
            pointList.add(eventStr);
            data.add(pointList);
            data.add(ReadDataUtil.color + "");
            data.add(ReadDataUtil.line + "");
            data.add(System.currentTimeMillis() + "");
            currentActivity.refreshData(34, sendPointEntity);
        } else if (eventStr.startsWith("6")) {
            // A "6" event joins the open batch, or a new one when none is open. When its points
            // list reaches 10 the packet is sent and the batch closed, so 23 "6" events send two
            // packets of 10 and leave 3 waiting.
            if (sendPointEntity == null || (sendPoints != null && sendPoints.size() == 10)) {
                sendPointEntity = new SendPointEntity();
                sendPoints = new ArrayList<>();
                points = new ArrayList<>();
                sendPoints.add(points);
                sendPointEntity.setData(sendPoints);
            }
            points.add(eventStr);
            if (points.size() == 10) {
                currentActivity.refreshData(34, sendPointEntity);
                sendPointEntity = null;
                sendPoints = null;
            }
        } else if (eventStr.startsWith("7")) {
            // A "7" event is appended to the open batch (or a new one), then a timestamp string is
            // added after the points list and the packet is sent whatever its size. For example, 3
            // pending "6" points plus the "7" go out as one list of 4; no colour or width is
            // attached here.
            if (sendPointEntity == null || (sendPoints != null && sendPoints.size() == 10)) {
                sendPointEntity = new SendPointEntity();
                sendPoints = new ArrayList<>();
                points = new ArrayList<>();
                sendPoints.add(points);
                sendPointEntity.setData(sendPoints);
            }
            points.add(eventStr);
            sendPoints.add(System.currentTimeMillis() + "");
            currentActivity.refreshData(34, sendPointEntity);
            sendPointEntity = null;
            sendPoints = null;
        }
    }

    /**
     * These three callbacks are required by the implemented interfaces and do nothing in this
     * presenter.
     */
    @Override
    public void onWrite(int angle) {

    }

    @Override
    public void onMicState(int micState) {

    }

    @Override
    public void onSendDataToService(byte[] tab) {

    }

    @Override
    public void getNotePointData(MQDataEntity mqDataEntity) {
        // Forwards each received point-data entity straight to the view as code 7.
        refreshUI(7, mqDataEntity);
    }


    //创建新的一页
    @Override
    public void onNewCreate() {

        // A page is added only when the current page was written on: the flag is cleared, lastPage
        // grows by one and becomes current (last page 3 becomes 4), and the activity gets the new
        // page with code 46 before code 11 true. Otherwise only code 11 false is sent and the page
        // numbers stay as they are.
        if (ReadDataUtil.repetitionPage.isWrite()) {
            ReadDataUtil.repetitionPage.setWrite(false);
            ReadDataUtil.repetitionPage.setLastPage(ReadDataUtil.repetitionPage.getLastPage() + 1);
            ReadDataUtil.repetitionPage.setCurrentPage(ReadDataUtil.repetitionPage.getLastPage());
            currentActivity.refreshData(46, ReadDataUtil.repetitionPage.getCurrentPage());
            refreshUI(11, true);
        } else {
            refreshUI(11, false);
        }

    }

    @Override
    public void onUpPage() {
        // At the first page nothing changes and a toast is posted through OverallData.hd.
        // Otherwise the current page drops by one, the activity is told with code 46, and then the
        // page id is read back from the activity's UI data slot 1. That read comes after the
        // update, so code 9 gets whatever page id the activity holds once code 46 has been
        // handled.
        if (ReadDataUtil.repetitionPage.getCurrentPage() == ReadDataUtil.repetitionPage.getFirstPage()) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(currentActivity, "已经是第一页", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ReadDataUtil.repetitionPage.setCurrentPage(ReadDataUtil.repetitionPage.getCurrentPage() - 1);
            currentActivity.refreshData(46, ReadDataUtil.repetitionPage.getCurrentPage());
            MQDataEntity mqDataEntity = new MQDataEntity();
            mqDataEntity.setPageId((Integer) currentActivity.getUIData(1));
            mqDataEntity.setUserId(userInfoEntity.getUserId());
            refreshUI(9, mqDataEntity);
        }
    }

    @Override
    public void onDownPage() {
        // Mirror of onUpPage: it stops with a toast at lastPage and otherwise steps the current
        // page forward by one and requests that page's data with code 9.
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
            refreshUI(9, mqDataEntity);
        }
    }


}
