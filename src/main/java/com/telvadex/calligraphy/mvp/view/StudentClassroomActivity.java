/*
 * Runs a student's classroom screen. It shows the host and a grid of members, lets the student
 * pick whose handwriting to watch, mirrors voice and pen-permission changes, shows a shared
 * screen, and counts class time. Presenters report back through refreshUI(id, object) and
 * refreshData(code, ...), and they read activity state through getUIData(code), so these integer
 * codes are the contract between both sides. The shared state is selectUser (whose strokes are
 * subscribed), currentPage, the mqDataEntities stroke buffer, adapterData and compereUser. Each
 * switch of the watched user in this class runs unsubscribe, then clearUI, then assigns
 * selectUser, then calls getUserPenData, so the old subscription is released under the previous
 * user.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.MemberAdapter;
import com.telvadex.calligraphy.bluetooth.BlueToothReceiver;
import com.telvadex.calligraphy.bluetooth.BluetoothUtil;
import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.databinding.ActivityStudentClassroomBinding;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NewPageEntity;
import com.telvadex.calligraphy.entity.PlayBackEntity;
import com.telvadex.calligraphy.entity.ShareScreenEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.WordHeadEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.interfaces.OnWorkViewClickInterfaces;
import com.telvadex.calligraphy.mvp.presenter.BasePresenter;
import com.telvadex.calligraphy.mvp.presenter.ErrorLogPresenter;
import com.telvadex.calligraphy.mvp.presenter.LocalPenDataPresenter;
import com.telvadex.calligraphy.mvp.presenter.MQTTClassroomPresenter;
import com.telvadex.calligraphy.mvp.presenter.OperationCalligraphyPresenter;
import com.telvadex.calligraphy.mvp.presenter.SaveNetDataPresenter;
import com.telvadex.calligraphy.mvp.presenter.StudentClassroomPresenter;
import com.telvadex.calligraphy.mvp.presenter.StudentNeteasePresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.thread.SaveLogThread;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.GlideUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.AnimationUtil;
import com.telvadex.calligraphy.view.HintDialogView;
import com.telvadex.calligraphy.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StudentClassroomActivity extends BaseActivity<Object, ClassroomUserInfoEntity.UserListBean, ActivityStudentClassroomBinding> implements BlueToothReceiver.OnBlueDisconnected, DialogConfirmInterface, OnRecyclerItemClickListener<ClassroomUserInfoEntity.UserListBean>, Runnable {

    /**
     * 操作笔迹的当前页数
     */
    public int currentPage;
    /**
     * 全体笔迹
     */
    public int allWrite = 1;
    /**
     * Class-wide voice flag. It is set from the server in refreshUI id 4 and from closeMute when
     * the update's userId is -1, and it is passed to ManageActivity as "voice".
     */
    public int allVoice = 1;
    /**
     * Own voice permission. It changes only when closeMute gets an update for myUserId with
     * operator 2, and it is sent to ManageActivity as both "myVoice" and "voiceStatus".
     */
    public int myVoice = 1;
    /**
     * 断开连接提示弹框
     */
    private HintDialogView closeDialog;
    /**
     * Host of the room, kept outside the member rows, which is why setClassroomNumber adds one
     * when it is known. It is set by refreshUI id 2, or by id 5 only while it is still null.
     */
    private ClassroomUserInfoEntity.UserListBean compereUser;
    /**
     * 笔迹集合
     */
    private List<MQDataEntity> mqDataEntities = new ArrayList<>();
    /**
     * Room id from refreshUI id 1. Later member-list requests (basePresenter codes 1 and 4) are
     * made with it.
     */
    private String neteaseRoomId;
    /**
     * Loading dialog shown while a user switch loads strokes; refreshUI id 60 dismisses it.
     */
    private LoadingDialog loadDatDialog;
    /**
     * Handed to other presenters through getUIData(12).
     */
    private BasePresenter localPenDataPresenter, mqttPresenter;
    /**
     * Root for per-page stroke files laid out as classroomNumber/userId/page.txt; for example
     * classroom "A1", user 7, page 3 resolves to this root plus "A1/7/3.txt".
     */
    private String penDataDir = OverallData.sdkPath + "com.telvadex.calligraphy/";
    /**
     * Type 3 is the free-writing mode (see initCalligraphy). The intent value is replaced by the
     * server value from refreshUI id 4 unless it is already 3.
     */
    private int classroomType;
    /**
     * While true, page changes reported as refreshData code 33 are ignored. It is set by refreshUI
     * id 45 and cleared by refreshData code 46.
     */
    private boolean isReqPenData;
    /**
     * Voice status from the intent, written onto the own member row when refreshUI id 4 reports
     * class voice as open.
     */
    private int userVoiceStatus;
    private MemberAdapter adapter;
    /**
     * Net accounts of members reported as removed. deleteUser drops their rows only once a fresh
     * server list no longer contains them.
     */
    private List<String> removeUsers = new ArrayList<>();
    /**
     * Display size captured in initData, used for the grid column count and the tap zone in
     * dispatchTouchEvent.
     */
    private Point point;
    /**
     * Elapsed class time in milliseconds, seeded from the server and advanced by run().
     */
    private int runTime;
    /**
     * Time-limit dialog, created at most once by run().
     */
    private HintDialogView hintDialogView;
    /**
     * Class limit in milliseconds, despite the name; 45 minutes becomes 2,700,000. A value of 0
     * disables the limit check in run().
     */
    private int classroomMinutes;
    /**
     * False between loadDatDialog and dismissLoadDatDialog; user switches from the grid or the
     * host panel are refused meanwhile.
     */
    private boolean isClickData = true;
    /**
     * Member rows backing the grid. MemberAdapter is built on this list, so mutating it and then
     * calling notifyDataSetChanged updates the grid.
     */
    private List<ClassroomUserInfoEntity.UserListBean> adapterData = new ArrayList<>();
    /**
     * Last background bitmap read by getUIData(14).
     */
    private Bitmap bitmap;
    /**
     * User whose strokes are subscribed and drawn. unsubscribe, getUserPenData and the file paths
     * in getUIData all read it.
     */
    private ClassroomUserInfoEntity.UserListBean selectUser;
    /**
     * Classroom number from the intent; it is used in the title, the file paths and the pen-data
     * requests.
     */
    private String classroomNumber;
    /**
     * Set once the time limit is reached; from then on MQTT payloads from refreshUI id 7 are no
     * longer forwarded.
     */
    private boolean isStopPen;
    /**
     * operationCalligraphyPresenter exists only in free-writing mode, hence the null checks before
     * each use.
     */
    private BasePresenter addNeteasePresenter, operationCalligraphyPresenter;
    private int myUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.i("订阅后返回数据", "执行我");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Extras are read before any presenter is created, so the presenters' first getUIData
        // calls already see classroomNumber and classroomType.
        classroomNumber = getIntent().getStringExtra("classroomNumber");
        SaveLogThread.getInstance().setUserInfo(OverallData.getUserInfo().getUserName(), OverallData.getUserInfo().getUserId(), classroomNumber);
        classroomType = getIntent().getIntExtra("classroomType", 0);
        userVoiceStatus = getIntent().getIntExtra("userVoiceStatus", 0);
        point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        mTitle_bar.setVisibility(View.GONE);
        myUserId = OverallData.getUserInfo().getUserId();
        setOnViewClick(binding.tvTitle, binding.ivStop, binding.layoutManage, binding.layoutCompere, binding.layoutHistory, binding.layoutMute, binding.ivBottom);
        //实例化p对象
        basePresenter = new StudentClassroomPresenter(this);
        addNeteasePresenter = new StudentNeteasePresenter(this);
        mqttPresenter = new MQTTClassroomPresenter(this);
        //本地笔迹数据解析
        localPenDataPresenter = new LocalPenDataPresenter(this);
        // Static hook: the pen receiver calls disconnected() on whichever activity assigned itself
        // last.
        BlueToothReceiver.onBlueDisconnected = this;
        //初始化笔迹
        initCalligraphy();
        //课堂计时
        OverallData.hd.postDelayed(this, 1000);
        //初始化成员适配器
        adapter = new MemberAdapter(this, adapterData, null);
    }

    /**
     * 初始化笔迹
     */
    private void initCalligraphy() {
        //是否自由书写
        if (classroomType == 3) {
            // A zero page is replaced by the free-writing start page; a page already set is kept
            // when this method runs again after refreshUI id 4.
            if (currentPage == 0) {
                currentPage = 9001;
            }
            ReadDataUtil.repetition = false;
            binding.myLinearLayout.isCalligraphy(true);
            //自由书写主持功能
            operationCalligraphyPresenter = new OperationCalligraphyPresenter(this);
            binding.magnifyRelativeLayout.setBackgroundResource(R.color.white);
            binding.magnifyRelativeLayout.setOnWorkViewClickInterfaces((OnWorkViewClickInterfaces) operationCalligraphyPresenter);
        } else {
            // Outside free writing, fixed values are written to the shared OverallData active-page
            // fields for other code that reads them.
            OverallData.ACTIVE_PAGE_X = 138;
            OverallData.ACTIVE_PAGE_Y = 195;
        }
    }

    @Override
    public void refreshUI(int id, Object object) {
        // Dispatches presenter callbacks by id. Each branch casts object to the type that its id
        // carries, so a payload of the wrong type throws ClassCastException.
        if (id == 1) {
            //获取课堂信息接口的返回值
            neteaseRoomId = (String) object;
            // Room id in hand, the member list is requested; removeUser later repeats this same
            // call to refresh it.
            basePresenter.logicMethod(1, neteaseRoomId);
        } else if (id == 2) {
            //初始化老师数据
            compereUser = (ClassroomUserInfoEntity.UserListBean) object;
            selectUser = compereUser;
            setCompereInfo(compereUser);
            // Selecting the host here also subscribes to the host's strokes and loads the host's
            // first page.
            setSelectCompereStyle(1, compereUser);
            setClassroomNumber();
        } else if (id == 3) {
            //屏幕共享
            shareScree(1, (String) object);
        } else if (id == 4) {
            //课堂信息返回
            ClassroomUserInfoEntity classroomUserInfoEntity = (ClassroomUserInfoEntity) object;
            // A free-writing session keeps its type; otherwise the server type is adopted and the
            // pen setup is redone for it.
            if (classroomType != 3) {
                classroomType = classroomUserInfoEntity.getClassroomType();
                initCalligraphy();
            }
            //全体声音开启状态
            allVoice = classroomUserInfoEntity.getClassroomAllVoiceStatus();
            //课堂运行时间
            runTime = classroomUserInfoEntity.getClassroomUsedTime() * 1000;
            classroomMinutes = classroomUserInfoEntity.getClassroomMinutes() * 60 * 1000;
            //全体成员的笔迹开启状态(0关 1开)
            allWrite = classroomUserInfoEntity.getClassroomDataExchangeStatus();
            // The topic is appended only when it differs from the number; number "123" with topic
            // "123" shows just the number.
            binding.tvTitle.setText("课堂ID一一" + classroomNumber + "  " + (classroomNumber.equals(classroomUserInfoEntity.getClassroomTopic()) ? "" : classroomUserInfoEntity.getClassroomTopic()));
            //订阅全体成员笔迹
            mqttPresenter.logicMethod(1, false);
            // With class voice open, the own row is zeroed and then overwritten by getMyUserInfo
            // with the intent status, so the microphone ends at the status the screen was opened
            // with.
            if (allVoice != 0) {
                for (int i = 0; i < adapterData.size(); i++) {
                    if (adapterData.get(i).getUserId() == myUserId) {
                        adapterData.get(i).setUserVoiceStatus(0);
                        setMyMute(getMyUserInfo(userVoiceStatus));
                        break;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                //全体静音状态
                allCloseMute();
            }
        } else if (id == 5) {
            //获取房间所有用户返回
            OverallData.hd.removeCallbacks(getUserListRunnable);
            // Each member arrives separately. Cancelling and re-posting the list fetch debounces
            // them, so one basePresenter code 4 request fires 500 ms after the last arrival; after
            // it fires, isRefreshUserList stops any re-posting.
            ClassroomUserInfoEntity.UserListBean userListBean = (ClassroomUserInfoEntity.UserListBean) object;
            //判断进入的是否是主持人
            if (userListBean.getIsHost() == 1 && compereUser == null) {
                compereUser = userListBean;
                selectUser = compereUser;
                //初始化主持人数据
                setCompereInfo(compereUser);
            } else if (userListBean.getIsHost() == 0 && adapterData != null) {
                // Duplicates are detected by userId, so a repeated report for a known member
                // changes nothing.
                boolean isNew = true;
                for (int i = 0; i < adapterData.size(); i++) {
                    if (userListBean.getUserId() == adapterData.get(i).getUserId()) {
                        isNew = false;
                        break;
                    }
                }
                //添加新进入人员
                if (isNew) {
                    adapterData.add(userListBean);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            setClassroomNumber();
            if (!isRefreshUserList) {
                OverallData.hd.postDelayed(getUserListRunnable, 500);
            }
        } else if (id == 6) {
            //设置我的网易云信静音状态
            setMyMute((ClassroomUserInfoEntity.UserListBean) object);
        } else if (id == 7) {
            //mqtt返回值
            if (!isStopPen) {
                mqttPresenter.logicMethod(5, object);
            }
        } else if (id == 28) {
            // A user started writing. A host match lights the host ring; otherwise the first
            // member row with that userId is marked. Nothing happens while the grid is empty.
            if (adapterData != null && adapterData.size() > 0) {
                //老师点亮
                if (compereUser != null && compereUser.getUserId() == ((Integer) object).intValue()) {
                    binding.ivBack.setImageResource(R.mipmap.slect_circle);
                    // The selected user's flag is set only when the selected user is the host.
                    if (selectUser != null && compereUser != null && selectUser.getUserId() == ((Integer) object).intValue() && compereUser.getUserId() == selectUser.getUserId()) {
                        selectUser.setUserWriteStatus(1);
                        compereUser.setUserWriteStatus(1);
                    }
                } else {
                    if (selectUser != null && selectUser.getUserId() == ((Integer) object).intValue()) {
                        selectUser.setUserWriteStatus(1);
                    }
                    //成员点亮
                    for (int i = 0; i < adapterData.size(); i++) {
                        if (adapterData.get(i).getUserId() == ((Integer) object).intValue()) {
                            adapterData.get(i).setUserWriteStatus(1);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (id == 9) {
            // The page comes from the message and is stored before the presenter and getPageData
            // use currentPage.
            currentPage = ((MQDataEntity) object).getPageId();
            mqttPresenter.logicMethod(6, object);
            //初始化本地笔迹
            clearUI();
            //解析本地笔迹，在界面显示
            getPageData();
        } else if (id == 11) {
            //本地新建一张笔迹
            if ((boolean) object) {
                toastShow("新页创建成功");
                mqttPresenter.logicMethod(18);
                binding.magnifyRelativeLayout.clearView();
            } else {
                //最后一页
                toastShow("最后一页没有书写，无法创建新页");
            }
        } else if (id == 29) {
            DrawDataEntity drawDataEntity = (DrawDataEntity) object;
            binding.magnifyRelativeLayout.setDynamicData(drawDataEntity.getBitmap(), drawDataEntity.getScrollY());
        } else if (id == 14) {
            //开/关 全体静音返回
            closeMute((ClassroomUserInfoEntity.UserListBean) object);
        } else if (id == 15) {
            //删除用户返回
            kickClassroom((ClassroomUserInfoEntity.UserListBean) object);
        } else if (id == 16) {
            //获取全体成员的笔迹状态
            allWrite = (int) object;
            compereUser.setDataExchangeStatus(allWrite);
            toastShow(allWrite == 1 ? "全体开启笔迹" : "全体关闭笔迹");
            // Turning class pen sharing off clears the live view and forces the view back to the
            // host.
            if (allWrite == 0) {
                mqttPresenter.logicMethod(18);
                binding.magnifyRelativeLayout.clearView();
                //切回老师
                setSelectCompereStyle(1, compereUser);
            }
        } else if (id == 17) {
            //关闭屏幕共享
            ShareScreenEntity shareScreenEntity = (ShareScreenEntity) object;
            shareScree(shareScreenEntity.getState(), shareScreenEntity.getAccount());
        } else if (id == 18) {
            //不处理
        } else if (id == 19) {
            //被老师踢出课堂
            removeUser((String) object);
        } else if (id == 20) {
            //mqtt断开连接回调
            if (null == closeDialog) {
                closeDialog = new HintDialogView(this, new DialogConfirmInterface() {
                    @Override
                    public void confirm(String content) {
                        basePresenter.requestData();
                    }
                }, object.toString() + "", false);
            }
        } else if (id == 21) {
            //前往选课程页面
            ReadDataUtil.strokesDataInterface = null;
            ReadDataUtil.sendPointInterface = null;
            ReadDataUtil.repetitionPage = new NewPageEntity();
            if (operationCalligraphyPresenter != null) {
                operationCalligraphyPresenter.logicMethod(2);
            }
            mqttPresenter.logicMethod(7);
            addNeteasePresenter.logicMethod(1);
        } else if (id == 22) {
            Intent intent = new Intent(this, MainActivity.class);
            // Returns to MainActivity with extra "202" set to 1 and closes this screen.
            intent.putExtra("202", 1);
            startActivity(intent);
            finish();
        } else if (id == 23) {
            List<ClassroomUserInfoEntity.UserListBean> list = (List<ClassroomUserInfoEntity.UserListBean>) object;
            // Queued leavers missing from the list are removed. Then an empty local list takes the
            // server list as is; otherwise only members with a new userId are appended.
            deleteUser(list);
            if (adapterData.size() == 0) {
                adapterData.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                //将返回来的数据与本地数据对比，有新加入的成员就添加进去
                boolean redo;
                // Matching is by userId only, so a server row for a user already listed does not
                // refresh that row's fields.
                for (int i = 0; i < list.size(); i++) {
                    redo = false;
                    for (int j = 0; j < adapterData.size(); j++) {
                        //判断新加入的成员是否与之前的成员一致
                        if (list.get(i).getUserId() == adapterData.get(j).getUserId()) {
                            redo = true;
                            break;
                        }
                    }
                    if (!redo) {
                        adapterData.add(list.get(i));
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            setClassroomNumber();
        } else if (id == 32) {
            //设置实时固定笔迹
            binding.magnifyRelativeLayout.setFixedData((DrawDataEntity) object);
        } else if (id == 35) {
            //设置实时动态笔迹
            DrawDataEntity drawDataEntity = (DrawDataEntity) object;
            binding.magnifyRelativeLayout.setDynamicData(drawDataEntity.getBitmap(), drawDataEntity.getScrollY());
        } else if (id == 36) {
            //接受实时固定笔迹
            MQDataEntity mqDataEntity = (MQDataEntity) object;
            // Buffered strokes are handed back to the presenter by refreshUI id 42 and
            // getUIData(2).
            mqDataEntities.add(mqDataEntity);
        } else if (id == 37) {
            //设置底图
            binding.ivStem.setVisibility(View.VISIBLE);
            // The object is a drawable resource id; getUIData(14) later reads this background as a
            // bitmap.
            binding.ivStem.setBackgroundResource((int) object);
        } else if (id == 38) {
            //显示、隐藏顶部、底部
            showScreen();
        } else if (id == 39) {
            WordHeadEntity wordHeadEntity = (WordHeadEntity) object;
            if (wordHeadEntity == null) {
                // A null head entity resets the head playback with (0, -1).
                binding.handwritingView.playHead(0, -1);
            } else {
                binding.handwritingView.playHead(wordHeadEntity.getDrawImageId(), wordHeadEntity.getDrawImagePosition());
            }
        } else if (id == 40) {
            binding.handwritingView.setPlaybackData((PlayBackEntity) object);
        } else if (id == 42) {
            mqttPresenter.logicMethod(16, mqDataEntities, object);
        } else if (id == 43) {
            ZoomViewEntity zoomViewEntity = (ZoomViewEntity) object;
            if (zoomViewEntity != null) {
                LogUtils.i("放大笔迹2", zoomViewEntity.toString() + "---");
            }
            // Only a zoom rate above 1 switches to the zoom view; a rate of 1 or a null entity
            // restores the normal fixed layer.
            if (zoomViewEntity != null && zoomViewEntity.getZoomRate() > 1) {
                binding.handwritingView.setFixedShow(false);
                binding.zoomHandwritingView.setZoomData(zoomViewEntity.getBitmap());
            } else {
                binding.handwritingView.setFixedShow(true);
                binding.zoomHandwritingView.clearView();
            }
        } else if (id == 44) {
            //设置正常模式下的实时固定笔迹
            binding.handwritingView.setDynamicFixedData((Bitmap) object);
        } else if (id == 45) {
            //是否正在更新笔记
            isReqPenData = (boolean) object;
        } else if (id == 46) {
            //放大动态实时笔迹
            binding.zoomHandwritingView.setZoomDynamicData((Bitmap) object);
        } else if (id == 47) {
            //放大固定实时笔迹
            binding.zoomHandwritingView.setZoomDynamicFixedData((Bitmap) object);
        } else if (id == 1002) {
            LogUtils.i("异常历史", object + "");
            binding.magnifyRelativeLayout.setFixedData((DrawDataEntity) object);
        } else if (id == 60) {
            LogUtils.i("返回数据加载", object.toString());
            // Ends the loading started by a user switch and re-enables switching.
            dismissLoadDatDialog();
        } else if (id == 61) {
            //放大后历史笔迹
            binding.zoomHandwritingView.setZoomPlaybackData((PlayBackEntity) object);
        }
    }

    private void loadDatDialog() {
        // Switching is blocked even if a dialog is already showing; a new dialog is made only when
        // none exists or the last one is hidden.
        isClickData = false;
        if (loadDatDialog == null || !loadDatDialog.isShow()) {
            loadDatDialog = new LoadingDialog(this);
            loadDatDialog.show();
        }
    }

    private void dismissLoadDatDialog() {
        // Re-enables switching even when no dialog was ever created.
        isClickData = true;
        if (loadDatDialog != null) {
            loadDatDialog.dismiss();
        }
    }

    private void removeUser(String neteaseAccId) {
        //自己被移出时不处理
        if (neteaseAccId.equals(OverallData.getUserInfo().getNeteaseAccId())) {
            return;
        }
        removeUsers.add(neteaseAccId);
        // Rows are not removed here. The refreshed room data later leads to deleteUser, which
        // drops the queued account once the server list lacks it.
        basePresenter.logicMethod(1, neteaseRoomId);
    }

    /**
     * 删除用户
     */
    private void deleteUser(List<ClassroomUserInfoEntity.UserListBean> userLists) {
        // First pass keeps queued accounts absent from userLists. With queue [a, b] and a list
        // holding only b, just a is removed, and only the first row matching each account is
        // dropped.
        List<String> removeUserIds = new ArrayList<>();
        for (int i = 0; i < removeUsers.size(); i++) {
            boolean isRedo = false;
            for (int j = 0; j < userLists.size(); j++) {
                if (removeUsers.get(i).equals(userLists.get(j).getNeteaseAccId())) {
                    isRedo = true;
                    break;
                }
            }
            if (!isRedo) {
                removeUserIds.add(removeUsers.get(i));
            }
        }
        // If the watched user left, viewing falls back to the host, or, with no host known, to the
        // student's own row, which is selected and re-subscribed.
        boolean isSelect = false;
        for (int i = 0; i < removeUserIds.size(); i++) {
            if (selectUser != null && removeUserIds.get(i).equals(selectUser.getNeteaseAccId())) {
                isSelect = true;
            }
            for (int j = 0; j < adapterData.size(); j++) {
                //删除用户
                if (removeUserIds.get(i).equals(adapterData.get(j).getNeteaseAccId())) {
                    adapterData.remove(j);
                    break;
                }
            }
        }
        if (isSelect) {
            //如果选中的成员被踢出去了，就前往主持人
            if (compereUser != null) {
                setSelectCompereStyle(1, compereUser);
            } else {
                //将自己的数据返回
                for (int j = 0; j < adapterData.size(); j++) {
                    if (myUserId == adapterData.get(j).getUserId()) {
                        adapterData.get(j).setSelect(true);
                        unsubscribe();
                        clearUI();
                        selectUser = adapterData.get(j);
                        getUserPenData();
                    } else {
                        adapterData.get(j).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void clearUI() {
        // Buffer and presenter state are reset at once. The view clear is posted to
        // OverallData.hd, so it runs after the current call returns.
        mqDataEntities.clear();
        mqttPresenter.logicMethod(18);
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                //初始化原有笔迹
                binding.magnifyRelativeLayout.clearView();
                if (operationCalligraphyPresenter != null) {
                    operationCalligraphyPresenter.logicMethod(1);
                }
            }
        });
    }

    /**
     * 初始化摁钮状态
     */
    private void setImageBack() {
        // Only free-writing mode has button state to reset.
        if (operationCalligraphyPresenter != null) {
            operationCalligraphyPresenter.logicMethod(3);
        }
    }

    private void getUserPenData() {
        //订阅新成员笔迹
        currentPage = 0;
        mqttPresenter.logicMethod(4, selectUser.getUserId());
        //初始化原有笔迹
        new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, selectUser.getUserId(), currentPage);
    }

    private void getPageData() {
        // A page that StringUtil.isValidPage rejects loads nothing, and the view stays cleared.
        if (StringUtil.isValidPage(currentPage)) {
            //初始化原有笔迹
            new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, selectUser.getUserId(), currentPage);
        }
    }

    private void closeMute(ClassroomUserInfoEntity.UserListBean userListBean) {
        // A userId of -1 marks a class-wide change. Every row, including the own row, takes the
        // new status, and the own row also drives the audio mute.
        if (userListBean.getUserId() == -1 && adapterData != null) {
            //全体禁用
            allVoice = userListBean.getVoiceStatus();
            compereUser.setAllVoiceStatus(allVoice);
            toastShow(allVoice == 1 ? "全体开启声音" : "全体关闭声音");
            for (int i = 0; i < adapterData.size(); i++) {
                adapterData.get(i).setUserVoiceStatus(userListBean.getVoiceStatus());
                if (adapterData.get(i).getUserId() == myUserId) {
                    //开启语音
                    setMyMute(getMyUserInfo(userListBean.getVoiceStatus()));
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (adapterData != null) {
            // Per-user changes go to one of three paths: the own row with operator 2 also records
            // myVoice; the host updates the host microphone icon; anything else updates the own
            // audio or a member row.
            if (userListBean.getUserId() == myUserId && userListBean.getOperator() == 2) {
                //设置我的语音权限
                myVoice = userListBean.getVoiceStatus();
                setMyMute(getMyUserInfo(userListBean.getVoiceStatus()));
            } else if (userListBean.getUserId() == compereUser.getUserId()) {
                //设置老师语音权限
                compereUser.setUserVoiceStatus(userListBean.getVoiceStatus());
                binding.ivMic.setImageResource(compereUser.getUserVoiceStatus() == 1 ? R.mipmap.maikefeng : R.mipmap.close_mic);
            } else {
                //设置成员语音权限
                if (userListBean.getUserId() == myUserId) {
                    LogUtils.i("4", userListBean.toString());
                    setMyMute(getMyUserInfo(userListBean.getVoiceStatus()));
                } else {
                    setUserVoiceAdapter(userListBean);
                }
            }
        }
    }

    /**
     * 全体禁语
     */
    private void allCloseMute() {
        if (compereUser != null) {
            compereUser.setAllVoiceStatus(allVoice);
        }
        for (int i = 0; i < adapterData.size(); i++) {
            if (adapterData.get(i).getUserId() == myUserId) {
                adapterData.get(i).setUserVoiceStatus(0);
                setMyMute(getMyUserInfo(0));
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取我的语音信息
     */
    private ClassroomUserInfoEntity.UserListBean getMyUserInfo(int userVoiceStatus) {
        // A status of -1 reads the own row unchanged; any other value is written into it first.
        // Without an own row, a new empty bean is returned instead of null.
        for (int i = 0; i < adapterData.size(); i++) {
            if (adapterData.get(i).getUserId() == myUserId) {
                if (userVoiceStatus != -1) {
                    adapterData.get(i).setUserVoiceStatus(userVoiceStatus);
                }
                return adapterData.get(i);
            }
        }
        return new ClassroomUserInfoEntity.UserListBean();
    }

    /**
     * 踢出房间
     */
    private void kickClassroom(ClassroomUserInfoEntity.UserListBean userListBean) {
        // A kick of this user clears the static pen sink ReadDataUtil.strokesDataInterface before
        // the dialog is shown; confirming it calls requestData.
        if (userListBean.getUserId() == myUserId) {
            ReadDataUtil.strokesDataInterface = null;
            //被踢出去了
            new HintDialogView(this, new DialogConfirmInterface() {
                @Override
                public void confirm(String content) {
                    basePresenter.requestData();
                }
            }, "你已经被管理员移出", false);
        } else if (adapterData != null) {
            // Only the first matching row is removed; the member count is refreshed whether or not
            // a row matched.
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i).getUserId() == userListBean.getUserId()) {
                    adapterData.remove(i);
                    adapter.notifyDataSetChanged();
                    setClassroomNumber();
                    break;
                }
            }
            setClassroomNumber();
        }
    }

    /**
     * 设置老师信息
     */
    private void setCompereInfo(ClassroomUserInfoEntity.UserListBean compereUser) {
        // Voice status 1 shows the open microphone and any other value the closed one. The writing
        // ring is only set here, never cleared.
        binding.tvCompereName.setText("主持人-" + compereUser.getUserName());
        binding.ivMic.setImageResource(compereUser.getUserVoiceStatus() == 1 ? R.mipmap.maikefeng : R.mipmap.close_mic);
        GlideUtil.loadImage(this, binding.ivHead, compereUser.getUserHeadImageUrl(), R.mipmap.oval);
        if (compereUser.getUserWriteStatus() == 1) {
            binding.ivBack.setImageResource(R.mipmap.slect_circle);
        }
    }

    /**
     * 点击老师
     *
     * @param selectStyle   1代表选中老师，2代表点击成员
     */
    private void setSelectCompereStyle(int selectStyle, ClassroomUserInfoEntity.UserListBean selectCompere) {
        // Style 1 switches viewing to the host and re-subscribes. Style 2 only restyles the host
        // panel for a member selection, which getItem has already switched. Both values are passed
        // to mqttPresenter code 12.
        if (selectCompere == null || selectCompere.getUserId() == 0) {
            toastShow("主持人不在房间");
        }
        binding.layoutRoom.setBackgroundResource(selectStyle == 1 ? R.color.gray_385843 : R.color.gray_F9F8E4);
        mqttPresenter.logicMethod(12, selectStyle);
        binding.tvCompereName.setBackgroundResource(selectStyle == 1 ? R.drawable.name_back : R.color.transparent);
        //1选中老师
        if (selectStyle == 1 && selectCompere != null && adapterData != null && adapterData.size() > 0) {
            for (int i = 0; i < adapterData.size(); i++) {
                adapterData.get(i).setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
        if (selectStyle == 1 && selectCompere != null) {
            unsubscribe();
            clearUI();
            selectUser = selectCompere;
            getUserPenData();
        }
    }

    private void unsubscribe() {
        // Reads the current selectUser, so it must run before selectUser is reassigned.
        if (selectUser != null && mqttPresenter != null) {
            mqttPresenter.logicMethod(17, selectUser.getUserId());
        }
    }

    /**
     * 设置我的网易云信开关状态
     */
    private void setMyMute(ClassroomUserInfoEntity.UserListBean userListBean) {
        // The flag passed is the inverse of the status: 1 passes false, and 0 or any other value
        // passes true.
        addNeteasePresenter.logicMethod(2, !(userListBean.getUserVoiceStatus() == 1));
        binding.ivTopMic.setImageResource(userListBean.getUserVoiceStatus() == 1 ? R.mipmap.maikefeng2 : R.mipmap.close_mic2);
        //设置适配器成员的麦克风状态
        setUserVoiceAdapter(userListBean);

    }

    /**
     * 设置成员语音状态
     */
    private void setUserVoiceAdapter(ClassroomUserInfoEntity.UserListBean userListBean) {
        // Updates the first row with the same userId; a user without a row leaves the grid
        // unchanged.
        if (adapterData != null) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i).getUserId() == userListBean.getUserId()) {
                    adapterData.get(i).setUserVoiceStatus(userListBean.getUserVoiceStatus());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void getAdapterData(List<ClassroomUserInfoEntity.UserListBean> lists) {
        // The server list seeds the rows only when none exist yet; after that, the list is used
        // only to prune queued leavers.
        if ((adapterData == null || adapterData.size() == 0) && lists != null) {
            adapterData.addAll(lists);
        }
        deleteUser(lists);
        setClassroomNumber();
        if (isAdapterOne) {
            isAdapterOne = false;
            if (point.x != 0) {
                // Columns fit the space left of the host panel; for example 1920 px wide, a 300 px
                // panel, and 34 dp = 68 px and 65 dp = 130 px at density 2 give (1920 - 300 - 68)
                // / 130 = 11 by integer division.
                int column = (point.x - binding.layoutCompere.getWidth() - StringUtil.dip2px(this, 34)) / StringUtil.dip2px(this, 65);
                setGridAdapter(binding.recyclerView, column, adapter, this);
            } else {
                // Six columns are used when no display width was measured.
                setGridAdapter(binding.recyclerView, 6, adapter, this);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setClassroomNumber() {
        // The host counts only when known with a nonzero id; five rows plus a host show 6.
        if (compereUser != null && compereUser.getUserId() != 0) {
            binding.tvManage.setText("成员(" + (adapterData.size() + 1) + "人)");
        } else {
            binding.tvManage.setText("成员(" + adapterData.size() + "人)");
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_stop) {
            //退出课堂
            if (mqttPresenter.logicBackMethodB(1)) {
                new HintDialogView(this, null, "您有笔迹未上传，请稍后退出！", false);
            } else {
                new HintDialogView(this, this, "你是否要离开本次课堂?", true);
            }
        } else if (v.getId() == R.id.layout_manage) {
            Intent intent = new Intent(this, ManageActivity.class);
            Bundle bundle = new Bundle();
            ClassroomUserInfoEntity entity = new ClassroomUserInfoEntity();
            List<ClassroomUserInfoEntity.UserListBean> list = new ArrayList<>();
            // The host comes first, then the members, and "count" is the combined size.
            list.add(compereUser);
            if (adapterData != null) {
                list.addAll(adapterData);
            }
            entity.setUserList(list);
            bundle.putSerializable("classroomUserInfoEntity", entity);
            intent.putExtras(bundle);
            intent.putExtra("voice", allVoice);
            intent.putExtra("myVoice", myVoice);
            intent.putExtra("count", entity.getUserList().size());
            intent.putExtra("classroomNumber", getIntent().getStringExtra("classroomNumber"));
            intent.putExtra("type", 2);
            intent.putExtra("voiceStatus", myVoice);
            startActivityForResult(intent, 2);
        } else if (v.getId() == R.id.connect_pen) {
            if (BluetoothUtil.getInstance().isConnected()) {
                //已经连接好了就询问是否断开
                new HintDialogView(this, this, "是否断开当前连接笔", true);
            } else {
                Intent intent = new Intent(this, BluetoothDeviceActivity.class);
                intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.layout_compere) {
            //切换老师
            if (selectUser != null && compereUser != null && selectUser.getUserId() != compereUser.getUserId() && isClickData) {
                loadDatDialog();
                setSelectCompereStyle(1, compereUser);
            }
        } else if (v.getId() == R.id.layout_history) {
            //查看历史记录
            Intent intent = new Intent(this, PenDeatailsActivity.class);
            intent.putExtra("userName", selectUser.getUserName());
            intent.putExtra("classroomNumber", classroomNumber);
            intent.putExtra("userId", selectUser.getUserId());
            intent.putExtra("classroomType", classroomType);
            startActivity(intent);
        } else if (v.getId() == R.id.layout_mute) {
            //麦克风
            ClassroomUserInfoEntity.UserListBean userListBean = getMyUserInfo(-1);
            userListBean.setUserVoiceStatus(userListBean.getUserVoiceStatus() == 1 ? 0 : 1);
            mqttPresenter.logicMethod(3, userListBean);
        } else if (v.getId() == R.id.iv_bottom) {
            //调控底部大小
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) binding.layoutBottom.getLayoutParams());
            // Any height up to 150 dp grows to 250 dp; anything taller shrinks back to 150 dp.
            if (layoutParams.height <= StringUtil.dip2px(this, 150)) {
                layoutParams.height = StringUtil.dip2px(this, 250);
                binding.ivBottom.setImageResource(R.mipmap.open);
            } else {
                layoutParams.height = StringUtil.dip2px(this, 150);
                binding.ivBottom.setImageResource(R.mipmap.open2);
            }
            binding.layoutBottom.setLayoutParams(layoutParams);
        } else if (v.getId() == R.id.tv_title) {
            //复制课堂号
            StringUtil.copyText(this, classroomNumber);
            toastShow("复制成功");
        }
    }

    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a press.
     */
    long clickTime;
    float downX = 0, downY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap is a down and up within 150 ms outside free writing, landing anywhere when the
        // bars are hidden or, when shown, between them. With height 1080, a 300 px bottom bar and
        // a 100 px top bar, y must lie between 100 and 780.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickTime = System.currentTimeMillis();
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (System.currentTimeMillis() - clickTime <= 150 && classroomType != 3 && (!binding.layoutBottom.isShown() || ((ev.getY() < (point.y - binding.layoutBottom.getHeight()) && ev.getY() > binding.layoutTop.getHeight())))) {
                showScreen();
            }
        }
        // The event is always passed on, so taps still reach the child views.
        return super.dispatchTouchEvent(ev);
    }

    public void showScreen() {
        // Visibility of the top bar decides the direction, and both bars move together.
        if (binding.layoutTop.isShown()) {
            binding.layoutTop.setVisibility(View.GONE);
            binding.layoutBottom.setVisibility(View.GONE);
            binding.layoutTop.setAnimation(AnimationUtil.moveToViewTop());
            binding.layoutBottom.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            binding.layoutTop.setVisibility(View.VISIBLE);
            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.layoutTop.setAnimation(AnimationUtil.moveToTopViewLocation());
            binding.layoutBottom.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pen name "未连接笔" marks no connected pen; the connect button listener is set again on
        // every resume.
        if ("未连接笔".equals(OverallData.getUserInfo().getPenName())) {
            binding.connectPen.setText("点击连接");
        } else {
            binding.connectPen.setText(OverallData.getUserInfo().getPenName());
        }
        setOnViewClick(binding.connectPen);
    }

    /**
     * True until the first getAdapterData call builds the grid.
     */
    boolean isAdapterOne = true;

    @Override
    public void getItem(View view, List<ClassroomUserInfoEntity.UserListBean> userList, int position) {
        //完成选中任务
        if (allWrite == 1) {
            if (selectUser.getUserId() != this.adapterData.get(position).getUserId() && isClickData) {
                loadDatDialog();
                //unsubscribe
                unsubscribe();
                clearUI();
                selectUser = userList.get(position);
                getUserPenData();
                // Style 2 runs after selectUser changes, so only the host panel is restyled and
                // the new subscription stays in place.
                setSelectCompereStyle(2, compereUser);
                for (int j = 0; j < this.adapterData.size(); j++) {
                    if (j == position) {
                        this.adapterData.get(j).setSelect(true);
                    } else {
                        this.adapterData.get(j).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            new HintDialogView(this, null, "当前管理员关闭了笔迹交流", false);
        }
    }

    @Override
    public void confirm(String content) {
        // Two dialogs share this callback and are told apart by their text; any text other than
        // the pen prompt, such as the leave prompt, calls requestData.
        if (content.equals("是否断开当前连接笔")) {
            BluetoothUtil.getInstance().interrupt();
            binding.connectPen.setText("点击连接");
            UserInfoEntity userInfoEntity = OverallData.getUserInfo();
            userInfoEntity.setPenName("未连接笔");
            OverallData.setUserInfo(userInfoEntity);
            toastShow("当前连接笔已断开");
        } else {
            basePresenter.requestData();
        }
    }

    @Override
    public void onBackPressed() {
        new HintDialogView(this, this, "你是否要离开本次课堂?", true);
    }

    @Override
    public void disconnected() {
        // Only resets the label when the stored pen name already marks no pen.
        if ("未连接笔".equals(OverallData.getUserInfo().getPenName())) {
            binding.connectPen.setText("点击连接");
        }
    }

    @Override
    public void run() {
        // Adds one second, then reposts. After the limit, ticks continue while pen data stays
        // stopped; with 2,400,000 ms the stop happens at 2,400 s.
        runTime += 1000;
        binding.tvTime.setText(StringUtil.generateTime(runTime));
        OverallData.hd.postDelayed(this, 1000);
        if (classroomMinutes > 0 && runTime >= classroomMinutes) {
            isStopPen = true;
            ReadDataUtil.strokesDataInterface = null;
            ReadDataUtil.sendPointInterface = null;
            // The limit dialog is created once, so later ticks do not stack more dialogs.
            if (hintDialogView == null) {
                hintDialogView = new HintDialogView(this, new DialogConfirmInterface() {
                    @Override
                    public void confirm(String content) {
                        hintDialogView.dismiss();
                    }
                }, "已到达当前课堂时长限制，系统已停止接收数据和发送数据。", false);
            }
        }
    }

    public void shareScree(int state, String account) {
        LogUtils.i("收到共享信息-报错", state + "----" + account);
        try {
            // State 0 stops the preview; any other state shows the video for account and hides the
            // hint after 5 s. Failures are written to the error log.
            if (state == 0) {
                AVChatManager.getInstance().stopVideoPreview();
                binding.videoLayout.setVisibility(View.GONE);
                toastShow("老师取消了共享屏幕");
            } else {
                toastShow("老师开启了屏幕共享");
                binding.videoLayout.setVisibility(View.VISIBLE);
                binding.tvHintShear.setVisibility(View.VISIBLE);
                OverallData.hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvHintShear.setVisibility(View.GONE);
                    }
                }, 5000);
                AVChatManager.getInstance().setupRemoteVideoRender(account, binding.aVChatTextureViewRenderer, false, 2);
                AVChatManager.getInstance().startVideoPreview();
            }
        } catch (Exception e) {
            new ErrorLogPresenter(this, CrashHandler.getInstance().saveErrorLog(e));
        }
    }

    @Override
    public void refreshData(int code, Object... objects) {
        // Code 41 appends one stroke entity and code 1001 appends a collection. Code 46 stores the
        // page and ends the pen-data update.
        if (code == 41) {
            mqDataEntities.add((MQDataEntity) objects[0]);
        } else if (code == 46) {
            //是否正在刷新笔迹数据
            currentPage = (int) objects[0];
            isReqPenData = false;
            setImageBack();
        } else if (code == 33) {
            // Page changes are dropped while an update is in progress (isReqPenData).
            if (!isReqPenData) {
                currentPage = (int) objects[0];
                //初始化本地笔迹
                clearUI();
                setImageBack();
                //解析本地笔迹，在界面显示
                getPageData();
            }
        } else if (code == 1001) {
            mqDataEntities.addAll((Collection<? extends MQDataEntity>) objects[0]);
        } else if (code == 34) {
            //保存笔迹
            mqttPresenter.logicMethod(14, objects);
        }
    }

    @Override
    public Object getUIData(int code) {
        // Codes 4 and 13 build the same page file path from selectUser and currentPage. Code 777
        // reports whether the host is being watched. Unknown codes fall through to the base class.
        if (code == 1) {
            return currentPage;
        } else if (code == 2) {
            return mqDataEntities;
        } else if (code == 3) {
            return isReqPenData;
        } else if (code == 4) {
            return new File(penDataDir + classroomNumber + "/" + selectUser.getUserId() + "/" + currentPage + ".txt");
        } else if (code == 10) {
            return selectUser.getUserId();
        } else if (code == 11) {
            return classroomNumber;
        } else if (code == 12) {
            return localPenDataPresenter;
        } else if (code == 13) {
            return new File(penDataDir + classroomNumber + "/" + selectUser.getUserId() + "/" + currentPage + ".txt");
        } else if (code == 14) {
            // ivStem's background must be a BitmapDrawable here, as set for id 37; otherwise the
            // cast fails.
            bitmap = ((BitmapDrawable) binding.ivStem.getBackground()).getBitmap();
            return bitmap;
        } else if (code == 666) {
            return classroomType;
        } else if (code == 777) {
            if (selectUser != null && compereUser != null && selectUser.getUserId() == compereUser.getUserId()) {
                return true;
            } else {
                return false;
            }
        }
        return super.getUIData(code);
    }

    @Override
    protected void onDestroy() {
        // The audio presenter is told to leave before the base class tears down. The clock and a
        // pending member-list fetch stop with the screen.
        if (addNeteasePresenter != null) {
            addNeteasePresenter.logicMethod(9);
        }
        OverallData.hd.removeCallbacks(this);
        OverallData.hd.removeCallbacks(getUserListRunnable);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_classroom;
    }

    /**
     * The flag is set before the request, so id 5 callbacks arriving after the first fetch no
     * longer reschedule it.
     */
    private Runnable getUserListRunnable = new Runnable() {
        @Override
        public void run() {
            isRefreshUserList = true;
            basePresenter.logicMethod(4, neteaseRoomId);
        }
    };
    /**
     * Never reset in this class, so the debounced member fetch in refreshUI id 5 fires at most
     * once.
     */
    private boolean isRefreshUserList;
}
