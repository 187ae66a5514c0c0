/*
 * Runs a teacher's live classroom screen: it reads the classroom number, topic, type and an
 * optional member list from the launching Intent, creates its presenters, and turns each presenter
 * callback into view changes through refreshUI, where an integer tag selects the reaction and
 * decides what obj is cast to. The host is held in compereUser, apart from adapterData, which
 * holds the other members, so every member count shown is adapterData.size() + 1. Switching the
 * displayed user unsubscribes the old one, clears the canvas and the buffered mqDataEntities, and
 * requests the new user's pen data from page 0. Presenters read state back through getUIData and
 * push data in through refreshData. The shared handler OverallData.hd drives a one-second clock
 * and a delayed member-list refetch, and onDestroy removes both.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.Gson;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.DistanceCoursewareAdapter;
import com.telvadex.calligraphy.adapter.MainViewPagerAdapter;
import com.telvadex.calligraphy.adapter.MemberAdapter;
import com.telvadex.calligraphy.bluetooth.BlueToothReceiver;
import com.telvadex.calligraphy.bluetooth.BluetoothUtil;
import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.databinding.ActivityUniversalClassroomBinding;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NewPageEntity;
import com.telvadex.calligraphy.entity.PenDeatailsEntity;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.entity.PlayBackEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.WordHeadEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemLongClickListener;
import com.telvadex.calligraphy.interfaces.OnZoomViewClickInterface;
import com.telvadex.calligraphy.mvp.presenter.DownloadImagePresenter;
import com.telvadex.calligraphy.mvp.presenter.LocalPenDataPresenter;
import com.telvadex.calligraphy.mvp.presenter.MQTTClassroomPresenter;
import com.telvadex.calligraphy.mvp.presenter.OperationCalligraphyPresenter;
import com.telvadex.calligraphy.mvp.presenter.SaveNetDataPresenter;
import com.telvadex.calligraphy.mvp.presenter.StudiesTheDocumentPresenter;
import com.telvadex.calligraphy.mvp.presenter.TeacherClassroomPresenter;
import com.telvadex.calligraphy.mvp.presenter.TeacherNeteasePresenter;
import com.telvadex.calligraphy.mvp.view.fragment.ImageFragment;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.thread.SaveLogThread;
import com.telvadex.calligraphy.utils.GlideUtil;
import com.telvadex.calligraphy.utils.IWXShareUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.MyMediaController;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.AnimationUtil;
import com.telvadex.calligraphy.view.CheckTypePopupWindow;
import com.telvadex.calligraphy.view.ClickImageView;
import com.telvadex.calligraphy.view.HintDialogView;
import com.telvadex.calligraphy.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//教师课堂界面 :TeacherClassroomActivity   教师是：ActivityUniversalClassroomBinding
public class TeacherClassroomActivity extends BaseActivity<Object, ClassroomUserInfoEntity.UserListBean, ActivityUniversalClassroomBinding>
        implements OnRefreshListener, Runnable, OnLoadMoreListener, OnRecyclerItemLongClickListener, BlueToothReceiver.OnBlueDisconnected, DialogConfirmInterface, OnRecyclerItemClickListener<ClassroomUserInfoEntity.UserListBean>, OnZoomViewClickInterface {

    /**
     * Screen size in pixels, filled once in initData before getAdapterData runs, because the grid
     * column count and the tap test in dispatchTouchEvent both read it.
     */
    private Point point;

    /**
     * The first four presenters are created in initData; studiesTheDocumentPresenter is created
     * lazily on the first study-document import.
     */
    private TeacherClassroomPresenter basePresenter;
    private TeacherNeteasePresenter neteasePresenter;
    private MQTTClassroomPresenter mqttPresenter;
    private LocalPenDataPresenter localPenDataPresenter;
    private StudiesTheDocumentPresenter studiesTheDocumentPresenter;
    private MemberAdapter adapter;
    private CheckTypePopupWindow checkTypePopupWindow;

    private String classroomTopic;
    private String classroomNumber;
    private String neteaseRoomId;
    /**
     * Taken from the Intent with default 0. Value 3 turns on calligraphy mode in initCalligraphy;
     * any other value is replaced by the server's classroom type when the first member list
     * arrives in refreshUI tag 2.
     */
    private int classroomType;
    private int userVoiceStatus;
    private HintDialogView closeDialog;
    /**
     * Set true the first time getUserListRunnable runs and not reset in this class, so after that
     * first refetch, join events in refreshUI tag 5 add members locally without scheduling another
     * refetch.
     */
    private boolean isRefreshUserList;

    /**
     * Page of pen data being shown. getUserPenData resets it to 0, initCalligraphy turns a 0 into
     * 9001 for type 3, and refreshUI tag 26 and refreshData tags 33 and 46 overwrite it.
     * Presenters read it through getUIData tag 1 and the file-path tags 4 and 13.
     */
    public int currentPage;
    private ClassroomUserInfoEntity classroomUserInfoEntity;
    private UserInfoEntity userInfoEntity;
    /**
     * The member whose isHost is 1, assigned only once by setIdentityInfo; later lists never
     * replace it, and it is never put into adapterData.
     */
    private ClassroomUserInfoEntity.UserListBean compereUser;
    /**
     * User whose handwriting the canvas shows: either compereUser or one entry of adapterData. It
     * stays null until the first member list selects the host, which is why refreshUI tag 2 uses a
     * null value to detect the first list.
     */
    private ClassroomUserInfoEntity.UserListBean selectUser;
    private Bitmap bitmap;
    /**
     * Elapsed classroom time in milliseconds; run() adds 1000 on each tick.
     */
    private int runTime;

    private OperationCalligraphyPresenter operationCalligraphyPresenter;

    /**
     * Row index of the last short tap; getLongItem acts only on a long press at this same index.
     */
    private int position;

    private Animation animation;

    private List<PenDeatailsEntity.ResDataBean> resDataBeans;
    /**
     * Image addresses of the chosen study document; image i belongs to the page firstPage + i of
     * ReadDataUtil.repetitionPage, as setStudiesImagePager computes.
     */
    private List<String> studiesTheDocumentDatas;
    /**
     * Stroke messages buffered for the page on screen. refreshUI tag 36 and refreshData tags 41
     * and 1001 add to it, clearUI empties it, and presenters get it through getUIData tag 2 and
     * refreshUI tag 42.
     */
    private List<MQDataEntity> mqDataEntities = new ArrayList<>();
    /**
     * Base folder for pen data; page files live at penDataDir + classroomNumber/userId/page.txt
     * and downloaded courseware under penDataDir plus the user id.
     */
    private String penDataDir = OverallData.sdkPath + "com.telvadex.calligraphy/";
    /**
     * Netease account ids reported as leaving. setIdentityInfo removes a member only once a
     * freshly fetched list no longer holds that id; the ids themselves stay in this list.
     */
    private List<String> removeUsers = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_universal_classroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Starts the clock: run() reposts itself every second, so it keeps ticking until onDestroy
        // removes this callback.
        OverallData.hd.postDelayed(this, 1000);

        userInfoEntity = OverallData.getUserInfo();

        animation = AnimationUtils.loadAnimation(this, R.anim.click_back_anim);

        classroomNumber = getIntent().getStringExtra("classroomNumber");

        // Needs classroomNumber, so the Intent read above must come first.
        SaveLogThread.getInstance().setUserInfo(userInfoEntity.getUserName(), userInfoEntity.getUserId(), classroomNumber);

        classroomTopic = getIntent().getStringExtra("classroomTopic");

        userVoiceStatus = getIntent().getIntExtra("userVoiceStatus", 0);

        classroomType = getIntent().getIntExtra("classroomType", 0);

        // Optional member list handed over by the caller; when it is null the screen has to obtain
        // a room id before it can ask for members, which decides the branch below.
        classroomUserInfoEntity = (ClassroomUserInfoEntity) getIntent().getSerializableExtra("classroomUserInfoEntity");

        Display display = getWindowManager().getDefaultDisplay();
        // A new Point is created and filled in one expression, so point is non-null before
        // getAdapterData reads point.x.
        display.getSize(point = new Point());


        // Starts at 1 because the host is counted before any member arrives.
        binding.tvManage.setText("成员(" + 1 + "人)");

        // The topic is appended only when it differs from the number: number "8801" with topic
        // "8801" gives "8801  ", with topic "Math" gives "8801  Math".
        String topic = classroomNumber + "  " + (classroomNumber.equals(classroomTopic) ? "" : classroomTopic);
        binding.tvTitle.setText("课堂ID一一" + topic);
        mTitle_bar.setVisibility(View.GONE);

        // The connect-pen button is not in this list; onResume registers it each time the screen
        // returns.
        setOnViewClick(binding.ivStop, binding.layoutManage, binding.layoutCompere, binding.layoutHistory, binding.layoutMute, binding.ivBottom, binding.tvCourseware, binding.layoutRecord, binding.layoutMore, binding.tvInvitation, binding.tvProjectionScreen, binding.tvDraw, binding.tvPhotos, binding.ivLeftDrawer, binding.layoutLoc, binding.ivSelectColor, binding.ivBlackLine, binding.ivBlueLine, binding.ivYellowLine, binding.layoutWxshare, binding.ivRedLine, binding.layoutWeb, binding.tvCloseShare, binding.tvUp, binding.tvDown, binding.layoutLocalVideo, binding.tvTitle, binding.layoutShareFile, binding.ivVideoStop);

        basePresenter = new TeacherClassroomPresenter(this);
        neteasePresenter = new TeacherNeteasePresenter(this);
        mqttPresenter = new MQTTClassroomPresenter(this);
        localPenDataPresenter = new LocalPenDataPresenter(this);

        // Static hook on the receiver, so a pen disconnect reaches disconnected() on this screen.
        BlueToothReceiver.onBlueDisconnected = this;


        // Passes the base class's adapterData, which builds MemberAdapter and the grid; it must
        // run after point is filled.
        getAdapterData(adapterData);

        // Two start paths. Without a passed list, refreshUI tag 1 later treats its obj as the room
        // id and requests the member list. With a list, the host's netease id becomes the room id
        // and refreshUI tag 1 replays the passed list through tag 2.
        if (classroomUserInfoEntity == null) {
            neteasePresenter.logicMethod(1, classroomNumber);
        } else {
            if (classroomUserInfoEntity.getUserList() != null) {
                for (int i = 0; i < classroomUserInfoEntity.getUserList().size(); i++) {
                    // Every entry is checked, so if several entries have isHost 1 the last one
                    // sets neteaseRoomId.
                    if (classroomUserInfoEntity.getUserList().get(i).getIsHost() == 1) {
                        neteaseRoomId = classroomUserInfoEntity.getUserList().get(i).getNeteaseAccId();
                    }
                }
            }
            neteasePresenter.logicMethod(2, classroomNumber);
        }

        // Uses the Intent's classroom type; for other types than 3 refreshUI tag 2 may call it
        // again with the server's type.
        initCalligraphy();

    }

    /**
     * Calligraphy mode (type 3) keeps an existing page or starts at page 9001, hides the
     * study-document button, and creates OperationCalligraphyPresenter as the click handler of the
     * writing view; other types only overwrite the shared ACTIVE_PAGE_X and ACTIVE_PAGE_Y values.
     * Since the presenter exists only in type 3, every other use of it checks for null.
     */
    private void initCalligraphy() {
        if (classroomType == 3) {
            if (currentPage == 0) {
                currentPage = 9001;
            }
            binding.tvInvitation.setVisibility(View.GONE);

            mqttPresenter.logicMethod(12, 1);

            // Cleared here; importTeachingPlan sets it to true when a study document is opened.
            ReadDataUtil.repetition = false;

            operationCalligraphyPresenter = new OperationCalligraphyPresenter(this);

            binding.magnifyRelativeLayout.setBackgroundResource(R.color.white);

            binding.magnifyRelativeLayout.setOnWorkViewClickInterfaces(operationCalligraphyPresenter);

            binding.myLinearLayout.isCalligraphy(true);


        } else {
            OverallData.ACTIVE_PAGE_X = 138;
            OverallData.ACTIVE_PAGE_Y = 195;
        }
    }

    /**
     * Each branch casts obj to the type its tag carries, so a tag paired with another type of obj
     * throws ClassCastException. Tags with no branch are ignored, and tag 34 is ignored on
     * purpose.
     */
    @Override
    public void refreshUI(int tag, Object obj) {
        if (tag == 1) {
            // A null classroomUserInfoEntity means no list came with the Intent, so obj is the
            // room id to request members for; otherwise the passed list is replayed as if it had
            // arrived under tag 2.
            if (classroomUserInfoEntity == null) {
                neteaseRoomId = (String) obj;
                basePresenter.requestData(getCreateClassroomEntity(neteaseRoomId));
            } else {
                refreshUI(2, classroomUserInfoEntity);
            }
        } else if (tag == 2) {
            LogUtils.i("返回", selectUser + "--");
            ClassroomUserInfoEntity entity = (ClassroomUserInfoEntity) obj;
            // Only the first list after entry reaches this block, since setIdentityInfo then
            // selects the host and selectUser stops being null. A type already set to 3 keeps
            // calligraphy mode instead of taking the server's type.
            if (selectUser == null) {
                if (classroomType != 3) {
                    classroomType = entity.getClassroomType();
                    initCalligraphy();
                }
                mqttPresenter.logicMethod(1, true);

            }
            // Merges the list into the member grid; on the first call it also picks and selects
            // the host.
            setIdentityInfo(entity);

        } else if (tag == 3) {
            binding.layoutRecord.setText("结束录课");
            toastShow("已开启录课");
        } else if (tag == 4) {
            // obj tells whether a new page was created; only then is the canvas wiped and the
            // study-document image moved to the new page.
            boolean isInflow = (boolean) obj;
            if (isInflow) {
                mqttPresenter.logicMethod(18);
                binding.magnifyRelativeLayout.clearView();
                toastShow("新页创建成功");
                setStudiesImagePager();
            } else {
                toastShow("最后一页没有书写，无法创建新页");
            }
        } else if (tag == 26) {
            // currentPage is set first because getPageData builds its request from it.
            currentPage = ((MQDataEntity) obj).getPageId();

            mqttPresenter.logicMethod(6, obj);

            clearUI();
            getPageData();
            setStudiesImagePager();


        } else if (tag == 5) {
            // Each join cancels the pending refetch and reposts it 500 ms later, so a burst
            // collapses into one request: joins at 0, 200 and 400 ms lead to a single refetch at
            // 900 ms. Once isRefreshUserList is true, joins only add locally.
            OverallData.hd.removeCallbacks(getUserListRunnable);
            addUser((ClassroomUserInfoEntity.UserListBean) obj);
            if (!isRefreshUserList) {
                OverallData.hd.postDelayed(getUserListRunnable, 500);
            }
        } else if (tag == 6) {
            openShareScreen();
        } else if (tag == 7) {
            toastShow("共享课件已关闭");
            binding.layoutShare.setVisibility(View.GONE);
            binding.tvCourseware.setText("共享课件");
            binding.drawingBoardView.setVisibility(View.GONE);
            binding.tvDraw.setImageResource(R.mipmap.palm);
            binding.drawingBoardView.draw();
            mqttPresenter.logicMethod(8, 0);

        } else if (tag == 8) {
            binding.layoutShare.setVisibility(View.GONE);
            binding.tvCourseware.setText("共享课件");
            binding.layoutRecord.setText("开始录课");
        } else if (tag == 9) {
            setWebView((DistanceCoursewareEntity) obj);
        } else if (tag == 10) {
            binding.layoutRecord.setText("开始录课");
            //结束录课
        } else if (tag == 11) {
            // obj is the leaving user's netease id; removal waits for the refetched list.
            removeUser((String) obj);
        } else if (tag == 12) {
            shareAdapter((List<DistanceCoursewareEntity>) obj);
        } else if (tag == 14) {
            ClassroomUserInfoEntity.UserListBean userListBean = (ClassroomUserInfoEntity.UserListBean) obj; //-1是全体
            closeMute(userListBean);
        } else if (tag == 15) {
            kickClassroom((ClassroomUserInfoEntity.UserListBean) obj);
        } else if (tag == 16) {
            // compereUser must already be set, which the first member list does.
            compereUser.setDataExchangeStatus((int) obj);
        } else if (tag == 18) {
            toastShow("网络异常，请稍后再书写");
        } else if (tag == 20) {
            // The dialog is built only on the first tag 20, since closeDialog is never reset; its
            // confirm closes the classroom.
            if (closeDialog == null) {
                closeDialog = new HintDialogView(TeacherClassroomActivity.this, new DialogConfirmInterface() {
                    @Override
                    public void confirm(String text) {
                        closeClassRoom();
                    }
                }, "" + obj.toString(), false);
            }
        } else if (tag == 21) {
            // Detaches the static stroke callback in ReadDataUtil and resets its page state before
            // asking both presenters to shut down with tag 7.
            ReadDataUtil.strokesDataInterface = null;
            ReadDataUtil.repetitionPage = new NewPageEntity();
            mqttPresenter.logicMethod(7);
            neteasePresenter.logicMethod(7);
        } else if (tag == 22) {
            // Result code 202 is returned to the activity that started this screen before it
            // closes.
            setResult(202);
            finish();
        } else if (tag == 23) {
            // obj 1 means on, any other value off, for the whole class.
            int openAllVoice = (int) obj; //1-开启，其他-关闭   全员语音
            toastShow(openAllVoice == 1 ? "开启全体声音" : "关闭全体声音");
            mqttPresenter.logicMethod(9, openAllVoice);
        } else if (tag == 24) {
            int cheeckAllNote = (int) obj;
            toastShow(cheeckAllNote == 1 ? "开启全体笔迹交流" : "关闭全体笔迹交流");
            mqttPresenter.logicMethod(10, cheeckAllNote);
        } else if (tag == 25) {
            // Passes obj plus true as a third argument to the MQTT presenter.
            mqttPresenter.logicMethod(5, obj, true);
        } else if (tag == 27) {
            ClassroomUserInfoEntity.UserListBean userBean = (ClassroomUserInfoEntity.UserListBean) obj;
            // Finds the row of the user in obj by id and plays the click animation on it;
            // getChildAt counts attached child views and returns null beyond them, which the check
            // skips.
            for (int i = 0; i < adapterData.size(); i++) {
                if (userBean.getUserId() == adapterData.get(i).getUserId()) {
                    View view = binding.recyclerView.getChildAt(i);
                    if (view != null) {
                        ClickImageView clickBack = view.findViewById(R.id.iv_click_back);
                        clickBack.startAnimation(animation);
                    }
                    return;
                }
            }
        } else if (tag == 28) {
            // obj is the id of a user who has written. For the host, the host circle icon is set
            // and, if the host is also the selected user, both references get write status 1;
            // returning here keeps the member loop from running.
            if (compereUser != null && compereUser.getUserId() == (int) obj) {
                binding.ivBack.setImageResource(R.mipmap.slect_circle);
                if (selectUser.getUserId() == (int) obj) {
                    if (compereUser.getUserId() == selectUser.getUserId()) {
                        selectUser.setUserWriteStatus(1);
                        compereUser.setUserWriteStatus(1);
                    }
                }
                return;
            }

            // For a member, the write status is set on the selected user when ids match and on the
            // matching row, which is redrawn and animated; the first match ends the search.
            if (adapterData != null && adapterData.size() > 0) {
                if (selectUser.getUserId() == (int) obj) {
                    selectUser.setUserWriteStatus(1);
                }
                for (int i = 0; i < adapterData.size(); i++) {
                    if (adapterData.get(i).getUserId() == (int) obj) {
                        adapterData.get(i).setUserWriteStatus(1);
                        adapter.notifyDataSetChanged();
                        View view = binding.recyclerView.getChildAt(i);
                        if (view != null) {
                            ClickImageView clickBack = view.findViewById(R.id.iv_click_back);
                            clickBack.startAnimation(animation);
                        }
                        return;
                    }
                }

            }
        } else if (tag == 29) {
            DrawDataEntity entity = (DrawDataEntity) obj;

            binding.magnifyRelativeLayout.setDynamicData(entity.getBitmap(), entity.getScrollY());
        } else if (tag == 30) {
            // Like tag 21, but it also detaches the point callback and tells the calligraphy
            // presenter, when one exists, to run its tag 2.
            ReadDataUtil.strokesDataInterface = null;
            ReadDataUtil.sendPointInterface = null;
            ReadDataUtil.repetitionPage = new NewPageEntity();
            if (operationCalligraphyPresenter != null) {
                operationCalligraphyPresenter.logicMethod(2);
            }
            mqttPresenter.logicMethod(7);
            neteasePresenter.logicMethod(7);
        } else if (tag == 31) {
            Intent calligraphyIntent = new Intent(this, MainActivity.class);
            calligraphyIntent.putExtra("202", 1);
            startActivity(calligraphyIntent);
            finish();
        } else if (tag == 34) {
            //不处理
        } else if (tag == 35) {
            DrawDataEntity entity = (DrawDataEntity) obj;

            binding.magnifyRelativeLayout.setDynamicData(entity.getBitmap(), entity.getScrollY());
        } else if (tag == 36) {
            MQDataEntity entity = (MQDataEntity) obj;

            // Buffers one stroke message for the current page; clearUI empties the buffer on page
            // or user change.
            mqDataEntities.add(entity);

        } else if (tag == 1002) {
            LogUtils.i("异常历史", "" + obj);
            binding.magnifyRelativeLayout.setFixedData((DrawDataEntity) obj);
        } else if (tag == 37) {
            LogUtils.e("tag == 37");
            binding.ivStem.setVisibility(View.VISIBLE);
            // obj is a drawable resource id shown in ivStem.
            binding.ivStem.setImageResource((int) obj);
        } else if (tag == 38) {
            //手动显隐控件
            showScreen();
        } else if (tag == 39) {
            //更新笔头
            WordHeadEntity headEntity = (WordHeadEntity) obj;
            // A null head entity still calls playHead, with 0 and -1.
            if (headEntity == null) {
                binding.handwritingView.playHead(0, -1);
            } else {
                binding.handwritingView.playHead(headEntity.getDrawImageId(), headEntity.getDrawImagePosition());
            }
        } else if (tag == 40) {
            //回看历史笔记
            binding.handwritingView.setPlaybackData((PlayBackEntity) obj);
        } else if (tag == 42) {
            // Hands the buffered strokes plus obj to the MQTT presenter under its tag 16.
            mqttPresenter.logicMethod(16, mqDataEntities, obj);
        } else if (tag == 43) {
            //放大
            ZoomViewEntity entity = (ZoomViewEntity) obj;
            // A rate of 1 or less, or no entity, returns to the unzoomed view: rate 1.0 shows the
            // fixed view and clears the zoom view, rate 1.5 hides the fixed view and draws the
            // zoomed bitmap.
            if (entity == null || entity.getZoomRate() <= 1) {
                binding.handwritingView.setFixedShow(true);
                binding.zoomHandwritingView.clearView();
            } else {
                binding.handwritingView.setFixedShow(false);
                binding.zoomHandwritingView.setZoomData(entity.getBitmap());
            }
        } else if (tag == 44) {
            //正在动态画
            binding.handwritingView.setDynamicFixedData((Bitmap) obj);
        } else if (tag == 46) {
            //放大动态画
            binding.zoomHandwritingView.setZoomDynamicData((Bitmap) obj);
        } else if (tag == 47) {
            //放大动态彻底画
            binding.zoomHandwritingView.setZoomDynamicFixedData((Bitmap) obj);
        } else if (tag == 58) {
            // The drawer's refresh spinner is stopped one second later rather than at once.
            OverallData.hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerViewLeft.stopRefreshLoad();
                }
            }, 1000);
        } else if (tag == 59) {
            setNetImageAdapter((List<PhotoEntity>) obj);
        } else if (tag == 60) {
            // Sent when a user's data has loaded; it also re-enables member and host switching
            // through isClickData.
            dismissLoadDatDialog();
        } else if (tag == 61) {
            //放大回显
            binding.zoomHandwritingView.setZoomPlaybackData((PlayBackEntity) obj);
        } else if (tag == 62) {
            // A message dialog whose confirm closes this screen.
            new HintDialogView(this, new DialogConfirmInterface() {
                @Override
                public void confirm(String text) {
                    finish();
                }
            }, (String) obj, false);
        }


    }

    /**
     * Our own netease id is ignored; any other id is recorded and the member list is refetched,
     * and setIdentityInfo removes the user only if the refetched list no longer holds that id.
     */
    private void removeUser(String neteaseUserId) {
        if (neteaseUserId.equals(userInfoEntity.getNeteaseAccId())) {
            return;
        }

        removeUsers.add(neteaseUserId);

        basePresenter.requestData(getCreateClassroomEntity(neteaseRoomId));

    }

    /**
     * All branches except layout_more and tv_invitation fall through to the last line, which hides
     * the settings panel; those two return early so the final hide does not undo their own toggle.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_stop) {

            // true means strokes are still unsent; then only a notice with no callback is shown.
            // Otherwise the dialog reports to confirm() on this activity, which closes the
            // classroom.
            boolean isSave = (boolean) mqttPresenter.logicBackMethodB(1);

            if (isSave) {
                new HintDialogView(this, null, "您有笔迹未上传，请稍后退出！", false);
            } else {
                new HintDialogView(TeacherClassroomActivity.this, this, "离开后将关闭此课堂  是否关闭?", true);
            }

        } else if (v.getId() == R.id.layout_manage) {
            Intent intent = new Intent(this, ManageActivity.class);
            Bundle bundle = new Bundle();
            // The list for the manage screen is host first, then members, so its count equals
            // members plus one; the result returns through onActivityResult with request code 1.
            ClassroomUserInfoEntity entity = new ClassroomUserInfoEntity();
            List<ClassroomUserInfoEntity.UserListBean> userList = new ArrayList<>();
            userList.add(compereUser);
            if (adapterData != null) {
                userList.addAll(adapterData);
            }
            entity.setUserList(userList);
            bundle.putSerializable("classroomUserInfoEntity", entity);
            intent.putExtras(bundle);
            intent.putExtra("count", entity.getUserList().size());
            intent.putExtra("type", 1);
            intent.putExtra("classroomNumber", classroomNumber);
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.connect_pen) {
            // The dialog text is what confirm() matches to tell a pen disconnect from leaving the
            // classroom.
            if (BluetoothUtil.getInstance().isConnected()) {
                new HintDialogView(TeacherClassroomActivity.this, TeacherClassroomActivity.this, "是否断开当前连接笔", true);
            } else {
                Intent intent = new Intent(this, BluetoothDeviceActivity.class);
                intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.layout_compere) {
            if (selectUser != null) {
                // Switching back to the host happens only when a member is selected and no load is
                // running; loadDatDialog sets isClickData false until refreshUI tag 60.
                if (compereUser != null && selectUser.getUserId() != compereUser.getUserId() && isClickData) {
                    loadDatDialog();
                    setSelectCompereStyle(1);
                }
            }
        } else if (v.getId() == R.id.layout_history) {
            Intent intent = new Intent(this, PenDeatailsActivity.class);
            intent.putExtra("userName", selectUser.getUserName());
            intent.putExtra("classroomNumber", classroomNumber);
            intent.putExtra("userId", selectUser.getUserId());
            intent.putExtra("classroomType", classroomType);
            startActivity(intent);
        } else if (v.getId() == R.id.layout_mute) {
            if (compereUser != null) {
                // Status 1 becomes 0 and any other value becomes 1.
                compereUser.setUserVoiceStatus(compereUser.getUserVoiceStatus() == 1 ? 0 : 1);
                setCompereMute();
            }
        } else if (v.getId() == R.id.iv_bottom) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.layoutBottom.getLayoutParams();
            // Toggles the bottom panel between 150 dp and 250 dp; any height at or below 150 dp
            // goes to 250 dp.
            if (layoutParams.height <= StringUtil.dip2px(this, 150)) {
                layoutParams.height = StringUtil.dip2px(this, 250);
                binding.ivBottom.setImageResource(R.mipmap.open);
            } else {
                layoutParams.height = StringUtil.dip2px(this, 150);
                binding.ivBottom.setImageResource(R.mipmap.open2);
            }
            binding.layoutBottom.setLayoutParams(layoutParams);
        } else if (v.getId() == R.id.tv_courseware) {
            showScreen();

            neteasePresenter.logicMethod(4, binding.aVChatTextureViewRenderer);
        } else if (v.getId() == R.id.layout_record) {
            //开始录课，结束录课
            neteasePresenter.logicMethod(5, binding.aVChatTextureViewRenderer);
        } else if (v.getId() == R.id.layout_more) {
            binding.layoutSetting.setVisibility(binding.layoutSetting.isShown() ? View.GONE : View.VISIBLE);
            return;
        } else if (v.getId() == R.id.tv_invitation) {
            importTeachingPlan();
            return;
        } else if (v.getId() == R.id.tv_draw) {
            //绘板画板

            binding.drawingBoardView.clear();
            // The board's draw() return value decides whether the board is shown and which icon
            // the button takes.
            boolean openDraw = binding.drawingBoardView.draw();
            if (openDraw) {
                binding.drawingBoardView.setVisibility(View.VISIBLE);
                binding.tvDraw.setImageResource(R.mipmap.draw_line);
            } else {
                binding.drawingBoardView.setVisibility(View.GONE);
                binding.tvDraw.setImageResource(R.mipmap.palm);
            }
        } else if (v.getId() == R.id.tv_photos) {
            //本地课件
            Intent intent = new Intent(TeacherClassroomActivity.this, SelectCoursewareActivity.class);
            intent.putExtra("classroomNumber", getIntent().getStringExtra("classroomNumber"));
            startActivity(intent);
        } else if (v.getId() == R.id.iv_left_drawer) {
            // The second line reads isShown after the first has changed, so the share selector
            // follows the drawer's new state.
            binding.recyclerViewLeft.setVisibility(binding.recyclerViewLeft.isShown() ? View.GONE : View.VISIBLE);
            binding.layoutSelectShare.setVisibility(binding.recyclerViewLeft.isShown() ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.layout_web) {
            // Web courseware tab: both the drawer and the pager are made visible before onRefresh,
            // which loads page 1 only while both are shown.
            binding.layoutWeb.setBackgroundResource(R.mipmap.kejian_select_back);
            binding.layoutLoc.setBackgroundResource(R.mipmap.kejian_select_back_no);
            binding.layoutLocalVideo.setBackgroundResource(R.mipmap.kejian_select_back_no);
            binding.recyclerViewLeft.setVisibility(View.VISIBLE);
            binding.layoutSelectShare.setVisibility(View.VISIBLE);
            binding.ivLeftDrawer.setVisibility(View.VISIBLE);
            binding.ivViewPager.setVisibility(View.VISIBLE);
            binding.layoutVideo.setVisibility(View.GONE);
            binding.shareVideoView.stopPlayback();
            setNetImageAdapter(new ArrayList<>()); //清空图片
            onRefresh();
        } else if (v.getId() == R.id.layout_loc) {
            // Local image tab: the drawer list and pages are emptied, then the locally chosen
            // images are loaded.
            binding.layoutWeb.setBackgroundResource(R.mipmap.kejian_select_back_no);
            binding.layoutLoc.setBackgroundResource(R.mipmap.kejian_select_back);
            binding.layoutLocalVideo.setBackgroundResource(R.mipmap.kejian_select_back_no);
            binding.ivViewPager.setVisibility(View.VISIBLE);
            binding.layoutVideo.setVisibility(View.GONE);
            binding.shareVideoView.stopPlayback();
            shareAdapter(new ArrayList<>());
            setNetImageAdapter(new ArrayList<>()); //清空图片
            setImageAdapter();
        } else if (v.getId() == R.id.iv_select_color) {
            if (binding.ivBlackLine.isShown()) {
                binding.ivBlackLine.setVisibility(View.GONE);
                binding.ivBlueLine.setVisibility(View.GONE);
                binding.ivYellowLine.setVisibility(View.GONE);
                binding.ivRedLine.setVisibility(View.GONE);
            } else {
                binding.ivBlackLine.setVisibility(View.VISIBLE);
                binding.ivBlueLine.setVisibility(View.VISIBLE);
                binding.ivYellowLine.setVisibility(View.VISIBLE);
                binding.ivRedLine.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.iv_black_line) {
            // Each color button sets a color resource on the drawing board.
            binding.drawingBoardView.setColor(R.color.gray_2e2e2e);
        } else if (v.getId() == R.id.iv_blue_line) {
            binding.drawingBoardView.setColor(R.color.gray_b4);
        } else if (v.getId() == R.id.iv_yellow_line) {
            binding.drawingBoardView.setColor(R.color.jinse);
        } else if (v.getId() == R.id.iv_red_line) {
            binding.drawingBoardView.setColor(R.color.red);
        } else if (v.getId() == R.id.tv_close_share) {
            //关闭共享
            binding.layoutShare.setVisibility(View.GONE);
            binding.tvCourseware.setText("共享课件");
            binding.shareVideoView.stopPlayback();
            binding.layoutVideo.setVisibility(View.GONE);
            // Hides the share panel and video and tells the netease presenter to stop sharing
            // under its tag 6.
            neteasePresenter.logicMethod(6);
        } else if (v.getId() == R.id.layout_wxshare) {
            IWXShareUtil.shareText(getIntent().getStringExtra("classroomNumber"), this);
        } else if (v.getId() == R.id.tv_up) {
            binding.myLinearLayout.setUp();
        } else if (v.getId() == R.id.tv_down) {
            binding.myLinearLayout.setDown();
        } else if (v.getId() == R.id.layout_local_video) {
            // Local video tab: the pager is hidden, so a tap on a drawer item plays a video
            // instead of loading images.
            binding.layoutWeb.setBackgroundResource(R.mipmap.kejian_select_back_no);
            binding.layoutLoc.setBackgroundResource(R.mipmap.kejian_select_back_no);
            binding.layoutLocalVideo.setBackgroundResource(R.mipmap.kejian_select_back);
            binding.ivViewPager.setVisibility(View.GONE);
            binding.recyclerViewLeft.setVisibility(View.VISIBLE);
            binding.layoutSelectShare.setVisibility(View.VISIBLE);
            binding.ivLeftDrawer.setVisibility(View.VISIBLE);
            // A value from the netease presenter is passed to basePresenter's tag 5, whose result
            // is cast to the list of videos to show.
            List<DistanceCoursewareEntity> entities = (List<DistanceCoursewareEntity>) basePresenter.logicBackMethodO(5, neteasePresenter.logicBackMethodB(2));
            setVideoAdapter(entities);
        } else if (v.getId() == R.id.image_full_screen || v.getId() == R.id.iv_video_stop) {
            binding.shareVideoView.stopPlayback();
            binding.layoutVideo.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_title) {
            StringUtil.copyText(TeacherClassroomActivity.this, classroomNumber);
            toastShow("复制成功");
        } else if (v.getId() == R.id.layout_share_file) {
            neteasePresenter.logicMethod(4, binding.aVChatTextureViewRenderer);
        }
        binding.layoutSetting.setVisibility(View.GONE);
    }

    /**
     * 导入学案
     */
    private void importTeachingPlan() {
        // The button text decides the direction: "导入学案" opens a study document, any other text
        // closes it.
        if ("导入学案".equals(binding.tvInvitation.getText().toString().trim())) {
            //开关笔迹获取数据
            ReadDataUtil.repetition = true;
            mqttPresenter.logicMethod(12, 1);


            basePresenter.logicMethod(3);
            binding.layoutShare.setVisibility(View.GONE);
            binding.tvCourseware.setText("共享课件");
            neteasePresenter.logicMethod(6);
            //只有主持人有下面功能
            if (selectUser.getIsHost() == 1) {
                mqttPresenter.logicMethod(12, 2);
            }
            binding.tvUp.setVisibility(View.VISIBLE);
            binding.tvDown.setVisibility(View.VISIBLE);
            binding.ivStem.setVisibility(View.VISIBLE);
            binding.recyclerViewStudiesTheDocument.setVisibility(View.VISIBLE);
            // The presenter is created once and reused, and is also the drawer's refresh and load
            // handler.
            if (studiesTheDocumentPresenter == null) {
                studiesTheDocumentPresenter = new StudiesTheDocumentPresenter(this);
            }
            binding.recyclerViewStudiesTheDocument.setOnRefreshLoadListener(studiesTheDocumentPresenter);
            studiesTheDocumentPresenter.requestData();

            binding.tvInvitation.setText("关闭学案");
        } else {
            if (selectUser.getIsHost() == 1) {
                mqttPresenter.logicMethod(12, 1);
            }
            // Emptying the image list makes setStudiesImagePager skip loading until another
            // document is picked.
            if (studiesTheDocumentDatas != null) {
                studiesTheDocumentDatas.clear();
            }
            binding.ivStem.setVisibility(View.GONE);
            binding.tvUp.setVisibility(View.GONE);
            binding.tvDown.setVisibility(View.GONE);
            binding.layoutSetting.setVisibility(View.GONE);
            binding.recyclerViewStudiesTheDocument.setVisibility(View.GONE);
            binding.tvInvitation.setText("导入学案");
            mqttPresenter.logicMethod(18);
            binding.magnifyRelativeLayout.clearView();
            // The reload request passes the page ReadDataUtil currently holds.
            basePresenter.logicMethod(5, ReadDataUtil.repetitionPage.getCurrentPage());
        }
    }

    /**
     * Members are matched by userId, so a repeated join neither adds a row nor changes the count.
     */
    private void addUser(ClassroomUserInfoEntity.UserListBean user) {
        boolean isExist = false;
        for (int i = 0; i < adapterData.size(); i++) {
            if (user.getUserId() == adapterData.get(i).getUserId()) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            adapterData.add(user);
            adapter.notifyDataSetChanged();
            binding.tvManage.setText("成员(" + (adapterData.size() + 1) + "人)");
        }
    }

    /**
     * 设置主持人
     *
     * @param entity
     */
    private void setIdentityInfo(ClassroomUserInfoEntity entity) {
        // Merges a fetched member list. The first entry with isHost 1 becomes compereUser once,
        // takes the classroom-wide voice, data exchange and screen share statuses, and is
        // selected; other entries are added if their userId is new. Then a recorded leaving id is
        // removed only when this list lacks it: with removeUsers [a, b] and b in the list, only
        // a's row goes. If the selected user was removed, selection falls back to the host.
        if (entity == null) {
            return;
        }

        if (entity.getUserList() == null) {
            return;
        }

        for (int i = 0; i < entity.getUserList().size(); i++) {

            if (entity.getUserList().get(i).getIsHost() == 1) {
                if (compereUser == null) {
                    compereUser = entity.getUserList().get(i);

                    compereUser.setAllVoiceStatus(entity.getClassroomAllVoiceStatus());
                    compereUser.setDataExchangeStatus(entity.getClassroomDataExchangeStatus());
                    compereUser.setShareScreenStatus(entity.getClassroomShareScreenStatus());

                    setCompereMute();

                    setCompereInfo();

                    setSelectCompereStyle(1);
                }
            } else {

                boolean isExist = false;

                for (int j = 0; j < adapterData.size(); j++) {
                    if (entity.getUserList().get(i).getUserId() == adapterData.get(j).getUserId()) {
                        isExist = true;
                        break;
                    }
                }

                //不存在
                if (!isExist) {
                    adapterData.add(entity.getUserList().get(i));
                }
            }
        }

        List<String> removeUserIds = new ArrayList<>();

        //移除人
        for (int i = 0; i < removeUsers.size(); i++) {

            boolean isExist = false;

            for (int j = 0; j < entity.getUserList().size(); j++) {
                if (removeUsers.get(i).equals(entity.getUserList().get(j).getNeteaseAccId())) {
                    isExist = true;
                    break;
                }
            }

            //不存在
            if (!isExist) {
                removeUserIds.add(removeUsers.get(i));
            }
        }

        boolean isRemoveSelect = false;

        for (int j = 0; j < removeUserIds.size(); j++) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (removeUserIds.get(j).equals(adapterData.get(i).getNeteaseAccId())) {
                    // Only the first row with that id is removed, and break ends the loop so the
                    // shifted indexes are not visited.
                    adapterData.remove(i);
                    break;
                }
            }
            if (selectUser != null && removeUserIds.get(j).equals(selectUser.getNeteaseAccId())) {
                isRemoveSelect = true;
            }
        }

        if (isRemoveSelect) {

            setSelectCompereStyle(1);
        }


        adapter.notifyDataSetChanged();
        binding.tvManage.setText("成员(" + (adapterData.size() + 1) + "人)");
    }

    /**
     * Shows the host's name and avatar, sets the written-circle icon when the host has written,
     * and selects the host.
     */
    private void setCompereInfo() {
        binding.tvCompereName.setText("主持人-" + compereUser.getUserName());
        GlideUtil.loadImage(this, binding.ivHead, compereUser.getUserHeadImageUrl(), R.mipmap.oval);

        if (compereUser.getUserWriteStatus() == 1) {
            binding.ivBack.setImageResource(R.mipmap.slect_circle);
        }

        setSelectCompereStyle(1);
    }

    /**
     * num 1 selects the host and num 2 a member; it sets the colors, sends tag 12 with num, then
     * tag 12 with 2 unless the study-document button reads "导入学案", and clears every row's selected
     * flag. Only num 1 switches the shown user here; for num 2 getItem has done that already.
     */
    private void setSelectCompereStyle(int num) {
        binding.layoutRoom.setBackgroundResource(num == 1 ? R.color.gray_385843 : R.color.gray_F9F8E4);

        mqttPresenter.logicMethod(12, num);

        binding.tvCompereName.setBackgroundResource(num == 1 ? R.drawable.name_back : R.color.transparent);

        if (!binding.tvInvitation.getText().equals("导入学案")) {
            mqttPresenter.logicMethod(12, 2); //当用户切换的时候，笔迹获取数据停止
        }

        if (adapterData != null && adapterData.size() > 0) {
            for (int i = 0; i < adapterData.size(); i++) {
                adapterData.get(i).setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }

        //选中主持人
        if (num == 1) {
            unsubscribe(); //取消订阅
            clearUI();  //清屏，清页码，清数据
            selectUser = compereUser;
            getUserPenData();
        }

    }

    /**
     * 获取主持人或者选中用户的学生的笔迹数据，首先需要拿到用户ID
     */
    private void getUserPenData() {
        // Starts from page 0: the MQTT presenter gets the user id under its tag 4, and a new
        // SaveNetDataPresenter requests that user's data for the page.
        currentPage = 0;

        mqttPresenter.logicMethod(4, selectUser.getUserId());

        new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, selectUser.getUserId(), currentPage);

    }

    /**
     * 获取网络数据
     */
    private void getPageData() {
        // Requests data only for a page StringUtil.isValidPage accepts, so a page of 0 set by
        // getUserPenData is not requested again here.
        if (StringUtil.isValidPage(currentPage)) {
            new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, selectUser.getUserId(), currentPage);
        }
    }

    /**
     * Loading dialog shown while a user's data loads; isClickData is false meanwhile and blocks
     * further switches.
     */
    private LoadingDialog loadDatDialog;
    private boolean isClickData = true;

    private void loadDatDialog() {
        // A new dialog is made only when none is showing, so repeated calls don't stack dialogs.
        isClickData = false;
        if (loadDatDialog == null || !loadDatDialog.isShow()) {
            loadDatDialog = new LoadingDialog(this);
            loadDatDialog.show();
        }
    }

    /**
     * Reopens switching; called from refreshUI tag 60.
     */
    private void dismissLoadDatDialog() {
        if (loadDatDialog != null) {
            loadDatDialog.dismiss();
        }
        isClickData = true;
    }

    /**
     * 取消订阅
     */
    private void unsubscribe() {
        // Does nothing before a user is selected.
        if (selectUser != null) {
            mqttPresenter.logicMethod(17, selectUser.getUserId());
        }
    }

    /**
     * The buffer is emptied at once, while the view clear and the calligraphy reset are posted to
     * OverallData.hd and run after the current work on that handler's thread.
     */
    private void clearUI() {
        mqDataEntities.clear();

        mqttPresenter.logicMethod(18);
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                binding.magnifyRelativeLayout.clearView();
                if (operationCalligraphyPresenter != null) {
                    operationCalligraphyPresenter.logicMethod(1);
                }
            }
        });


    }

    /**
     * Asks the calligraphy presenter for its tag 3; outside type 3 there is no presenter and
     * nothing happens.
     */
    private void setImageBack() {
        if (operationCalligraphyPresenter != null) {
            operationCalligraphyPresenter.logicMethod(3);
        }
    }


    @Override
    public void getAdapterData(List<ClassroomUserInfoEntity.UserListBean> datas) {
        super.getAdapterData(datas);

        // The count again adds one for the host.
        binding.tvManage.setText("成员(" + (datas.size() + 1) + "人)");

        // The first call builds the adapter and grid; later calls only redraw.
        if (adapter == null) {
            adapter = new MemberAdapter(this, adapterData, null);
            adapter.setOnRecyclerItemLongClickListener(this);
            if (point.x != 0) {
                // Columns = (screen width − host panel width − 34 dp) / 65 dp, truncated: with
                // width 1920 px, panel width 0 and dip2px giving 68 and 130, (1920 − 0 − 68) / 130
                // = 14.2, so 14 columns.
                int column = (int) ((point.x - (binding.layoutCompere.getWidth()) - StringUtil.dip2px(this, 34)) / StringUtil.dip2px(this, 65));
                setGridAdapter(binding.recyclerView, column, adapter, this);
            } else {
                // A width of 0 falls back to six columns.
                setGridAdapter(binding.recyclerView, 6, adapter, this);
            }

        } else {
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Shows the host's mic state on both icons, tells the netease presenter to mute when the
     * status is not 1, and passes the host to the MQTT presenter under its tag 3.
     */
    private void setCompereMute() {
        binding.ivMic.setImageResource(compereUser.getUserVoiceStatus() == 1 ? R.mipmap.maikefeng : R.mipmap.close_mic);

        binding.ivTopMic.setImageResource(compereUser.getUserVoiceStatus() == 1 ? R.mipmap.maikefeng2 : R.mipmap.close_mic2);

        neteasePresenter.logicMethod(3, !(compereUser.getUserVoiceStatus() == 1));
        mqttPresenter.logicMethod(3, compereUser);
    }

    private long clickTime;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records press time so that release can tell a tap from a drag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickTime = System.currentTimeMillis();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A release within 150 ms counts as a tap; calligraphy mode (type 3) never toggles the
            // bars this way.
            if (System.currentTimeMillis() - clickTime <= 150 && classroomType != 3) {
                // Toggles the bars when they are hidden, or when the tap lies between them: on a
                // 1080 px screen with a 300 px bottom bar and 100 px top bar, y 500 toggles while
                // y 900 does not.
                if (!binding.layoutBottom.isShown() || (ev.getY() < point.y - binding.layoutBottom.getHeight() && ev.getY() > (binding.layoutTop.getHeight()))) {
                    showScreen();
                }
            }
        }
        // The event is always passed on, so taps still reach child views.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opening shared courseware first closes any open study document, then shows the share panel,
     * loads courseware through basePresenter, makes this screen the drawer's refresh handler, and
     * sends tag 8 with 1; refreshUI tag 7 sends 0 when sharing stops.
     */
    public void openShareScreen() {
        toastShow("开启共享课件成功");
        if (!"导入学案".equals(binding.tvInvitation.getText().toString().trim())) {
            binding.recyclerViewStudiesTheDocument.setVisibility(View.GONE);
            binding.ivStem.setVisibility(View.GONE);
            binding.tvInvitation.setText("导入学案");
        }
        binding.tvUp.setVisibility(View.GONE);
        binding.tvDown.setVisibility(View.GONE);
        binding.tvCourseware.setText("关闭共享");
        binding.layoutShare.setVisibility(View.VISIBLE);
        basePresenter.logicMethod(1);
        binding.recyclerViewLeft.setOnRefreshLoadListener(this);
        mqttPresenter.logicMethod(8, 1);
    }

    public void showScreen() {

        // The top bar's visibility decides the direction for both bars, so they stay in step.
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


        if (binding.layoutSetting.isShown()) {
            binding.layoutSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored pen name "未连接笔" is shown as a prompt to connect; any other name is shown as
        // is.
        if ("未连接笔".equals(OverallData.getUserInfo().getPenName())) {
            binding.connectPen.setText("点击连接");
        } else {
            binding.connectPen.setText(OverallData.getUserInfo().getPenName());
        }
        setOnViewClick(binding.connectPen);
    }

    /**
     * Runs only when a different member is tapped and no load is running. Unsubscribing comes
     * before selectUser changes, so it targets the old user; setSelectCompereStyle(2) clears all
     * row flags before the tapped row is marked.
     */
    @Override
    public void getItem(View view, List<ClassroomUserInfoEntity.UserListBean> userList, int position) {
        this.position = position;
        if (selectUser.getUserId() != adapterData.get(position).getUserId() && isClickData) {
            loadDatDialog();
            unsubscribe();
            clearUI();  //清屏，清页码，清数据
            selectUser = userList.get(position);
            getUserPenData();

            setSelectCompereStyle(2);

            for (int i = 0; i < adapterData.size(); i++) {
                adapterData.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void confirm(String text) {
        // The dialog text decides the action; any other confirmed dialog closes the classroom.
        if (text.equals("是否断开当前连接笔")) {
            BluetoothUtil.getInstance().interrupt();
            binding.connectPen.setText("点击连接");
            UserInfoEntity entity = OverallData.getUserInfo();
            entity.setPenName("未连接笔");
            OverallData.setUserInfo(entity);
            toastShow("当前连接笔已断开");
        } else {
            closeClassRoom();
        }
    }

    @Override
    public void getHttpError(String errorCode, String errorMsg) {
        super.getHttpError(errorCode, errorMsg);
        binding.recyclerViewLeft.stopRefreshLoad();
        binding.recyclerViewStudiesTheDocument.stopRefreshLoad();
        if (errorMsg.contains("请先创建课堂")) {
            toastShow("请先创建课堂");

            closeClassRoom();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back leaves only through this dialog's confirm,
        // which closes the classroom.
        new HintDialogView(TeacherClassroomActivity.this, this, "离开后将关闭此课堂,你是否离开?", true);
    }

    public void setImageAdapter() {
        // Local image choices are stored as JSON under the classroom number; Gson turns them into
        // PhotoContainersEntity.
        String json = SharedPreferencesUtil.getStringData(getIntent().getStringExtra("classroomNumber"), "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            PhotoContainersEntity photoContainersEntity = gson.fromJson(json, PhotoContainersEntity.class);
            // Type 2 or an unreadable entry counts as no local images chosen.
            if (photoContainersEntity == null || photoContainersEntity.getType() == 2) {
                toastShow("你没有选择本地图片");
                return;
            }
            binding.layoutShare.setVisibility(View.VISIBLE);
            List<ImageFragment> fragmentList = new ArrayList<>();
            // One ImageFragment per chosen photo, in stored order.
            for (int i = 0; i < photoContainersEntity.getPhotoEntities().size(); i++) {
                fragmentList.add(new ImageFragment(photoContainersEntity.getPhotoEntities().get(i), this, binding.ivViewPager));
            }
            MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            binding.ivViewPager.setAdapter(adapter);

        } else {
            toastShow("你没有选择本地图片");
        }
    }

    /**
     * An empty list gives the pager no pages, which is how callers clear it.
     */
    private void setNetImageAdapter(List<PhotoEntity> fileUrls) {
        binding.layoutShare.setVisibility(View.VISIBLE);
        List<ImageFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < fileUrls.size(); i++) {
            fragmentList.add(new ImageFragment(fileUrls.get(i), this, binding.ivViewPager));
        }
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.ivViewPager.setAdapter(adapter);

    }

    /**
     * Clears the pages, passes the file's MD5 to basePresenter, then downloads its images into
     * penDataDir under the user's id.
     */
    public void setWebView(DistanceCoursewareEntity entity) {
        setNetImageAdapter(new ArrayList<>()); //清空图片
        basePresenter.logicMethod(2, entity.getCloudFileMD5());
        new DownloadImagePresenter(TeacherClassroomActivity.this).logicMethod(2, entity, penDataDir + "/" + userInfoEntity.getUserId() + "/");
    }

    public void shareAdapter(List<DistanceCoursewareEntity> data) {
        // Used for the web courseware list and, through refreshUI tag 12, for emptying it.
        binding.recyclerViewLeft.stopRefreshLoad();
        DistanceCoursewareAdapter distanceCoursewareAdapter = new DistanceCoursewareAdapter(this, data, null, 2);
        setLinearAdapter(binding.recyclerViewLeft.getRecyclerView(), LinearLayoutManager.VERTICAL, distanceCoursewareAdapter, onRecyclerItemClickListener);
    }

    public void setVideoAdapter(List<DistanceCoursewareEntity> data) {
        // Same adapter and listener as shareAdapter; the listener tells images from video by pager
        // visibility.
        binding.recyclerViewLeft.stopRefreshLoad();
        DistanceCoursewareAdapter distanceCoursewareAdapter = new DistanceCoursewareAdapter(this, data, null, 2);
        setLinearAdapter(binding.recyclerViewLeft.getRecyclerView(), LinearLayoutManager.VERTICAL, distanceCoursewareAdapter, onRecyclerItemClickListener);
    }

    OnRecyclerItemClickListener onRecyclerItemClickListener = new OnRecyclerItemClickListener<DistanceCoursewareEntity>() {
        @Override
        public void getItem(View view, List<DistanceCoursewareEntity> list, int position) {
            // A visible pager means an image tab, so the item is opened as images; otherwise its
            // cloud path is played as video. The drawer closes either way.
            if (binding.ivViewPager.isShown()) {
                setWebView(list.get(position));
            } else {
                playVideo(list.get(position).getCloudFilePath());
            }
            binding.recyclerViewLeft.setVisibility(View.GONE);
            binding.layoutSelectShare.setVisibility(View.GONE);
        }
    };

    /**
     * Plays the address in the video view with a new MyMediaController attached.
     */
    private void playVideo(String cloudFilePath) {

        LogUtils.i("视频地址", cloudFilePath);
        binding.layoutVideo.setVisibility(View.VISIBLE);
        binding.shareVideoView.setVideoPath(cloudFilePath);
        MyMediaController controller = new MyMediaController(TeacherClassroomActivity.this, this);
        binding.shareVideoView.setMediaController(controller);
        binding.shareVideoView.start();
    }

    public void studiesTheDocumentAdapter(List<DistanceCoursewareEntity> data) {
        // Fills the study-document drawer; taps go to studiesTheDocumentListener.
        binding.recyclerViewStudiesTheDocument.stopRefreshLoad();
        DistanceCoursewareAdapter distanceCoursewareAdapter = new DistanceCoursewareAdapter(this, data, null, 2);
        setLinearAdapter(binding.recyclerViewStudiesTheDocument.getRecyclerView(), LinearLayoutManager.VERTICAL, distanceCoursewareAdapter, studiesTheDocumentListener);
    }

    OnRecyclerItemClickListener studiesTheDocumentListener = new OnRecyclerItemClickListener<DistanceCoursewareEntity>() {
        @Override
        public void getItem(View view, List<DistanceCoursewareEntity> list, int position) {
            // The MD5 is sent for every tapped document; only one with images replaces the list
            // and shows its first image.
            basePresenter.logicMethod(2, list.get(position).getCloudFileMD5());
            if (list.get(position).getImageList() != null && list.get(position).getImageList().size() > 0) {
                studiesTheDocumentDatas = list.get(position).getImageList();
                binding.recyclerViewStudiesTheDocument.setVisibility(View.GONE);
                binding.layoutSetting.setVisibility(View.GONE);
                GlideUtil.loadPhotoImage(TeacherClassroomActivity.this, binding.ivStem, studiesTheDocumentDatas.get(0));
            }
        }
    };

    public void setStudiesImagePager() {
        // Only the host's view follows the document. Index = current page − first page: first
        // 9001, current 9003 gives index 2, the third image; an index outside the list leaves the
        // image unchanged.
        if (selectUser.getUserId() == compereUser.getUserId()) {
            int index = ReadDataUtil.repetitionPage.getCurrentPage() - ReadDataUtil.repetitionPage.getFirstPage();
            if (studiesTheDocumentDatas != null && index >= 0 && studiesTheDocumentDatas.size() > 0 && index < studiesTheDocumentDatas.size()) {
                GlideUtil.loadPhotoImage(this, binding.ivStem, studiesTheDocumentDatas.get(index));
            }
        }
    }

    @Override
    public void disconnected() {
        // Only relabels the button when the stored pen name already says no pen is connected.
        if ("未连接笔".equals(OverallData.getUserInfo().getPenName())) {
            binding.connectPen.setText("点击连接");
        }
    }

    @Override
    public void getLongItem(View view, List userList, int position) {
        // Acts only on the row that was last tapped and is also the selected user.
        if (this.position != position || selectUser.getUserId() != adapterData.get(position).getUserId()) {
            return;
        }
        new HintDialogView(TeacherClassroomActivity.this, new DialogConfirmInterface() {
            @Override
            public void confirm(String text) {
                // The guidance screen opens only for a student marked as having written; it gets
                // the member list, the page and any study-document images.
                if (adapterData.get(position).getUserWriteStatus() == 1) {
                    ClassroomUserInfoEntity entity = new ClassroomUserInfoEntity();
                    entity.setUserList(adapterData);
                    Intent intent = new Intent(TeacherClassroomActivity.this, GuidancePenDeatailsActivity.class);
                    intent.putExtra("userName", selectUser.getUserName());
                    intent.putExtra("classroomNumber", getIntent().getStringExtra("classroomNumber"));
                    intent.putExtra("userId", selectUser.getUserId());
                    intent.putExtra("accId", selectUser.getNeteaseAccId());
                    intent.putExtra("position", TeacherClassroomActivity.this.position);
                    intent.putExtra("classroomUserInfoEntity", entity);
                    intent.putExtra("currentPage", currentPage);
                    intent.putExtra("classroomType", classroomType);
                    intent.putExtra("shareType", neteasePresenter.logicBackMethodB(1));
                    if (studiesTheDocumentDatas != null && studiesTheDocumentDatas.size() > 0) {
                        intent.putStringArrayListExtra("studiesTheDocumentDatas", (ArrayList<String>) studiesTheDocumentDatas);
                    }
                    startActivity(intent);
                } else {
                    toastShow("当前没有笔迹数据");
                }
            }
        }, "是否指导该学生作业?", true);
    }

    private void closeMute(ClassroomUserInfoEntity.UserListBean userListBean) {
        if (userListBean == null) {
            return;
        }
        // User id -1 stands for the whole class: the host's class-wide status and every member's
        // status take the reported value.
        if (userListBean.getUserId() == -1) {
            if (adapterData != null) {
                compereUser.setAllVoiceStatus(userListBean.getVoiceStatus());
                for (int i = 0; i < adapterData.size(); i++) {
                    adapterData.get(i).setUserVoiceStatus(userListBean.getVoiceStatus());
                }
                adapter.notifyDataSetChanged();
            }
            return;
        }

        if (adapterData == null) {
            return;
        }


        // The host's own status goes to setMyMute; any other user updates the matching row.
        if (userListBean.getUserId() == compereUser.getUserId()) {
            setMyMute(userListBean);
        } else {
            setUserVoiceAdapter(userListBean);
        }
    }

    private void setUserVoiceAdapter(ClassroomUserInfoEntity.UserListBean userListBean) {
        if (adapterData == null) {
            return;
        }

        // Only the first row with the id changes.
        for (int i = 0; i < adapterData.size(); i++) {
            if (adapterData.get(i).getUserId() == userListBean.getUserId()) {
                adapterData.get(i).setUserVoiceStatus(userListBean.getVoiceStatus());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Applies a reported status to the host: it updates the field and the ivMic icon, without the
     * presenter calls setCompereMute makes.
     */
    private void setMyMute(ClassroomUserInfoEntity.UserListBean userListBean) {
        compereUser.setUserVoiceStatus(userListBean.getVoiceStatus());

        binding.ivMic.setImageResource(compereUser.getUserVoiceStatus() == 1 ? R.mipmap.maikefeng : R.mipmap.close_mic);
    }

    /**
     * One-based page of the web courseware list; onRefresh resets it and onLoadMore advances it.
     */
    private int pageIndex = 1;

    @Override
    public void onRefresh() {
        // Loads only while the drawer and pager are both shown, which is the web courseware tab;
        // otherwise the spinner is just stopped.
        if (binding.recyclerViewLeft.isShown() && binding.ivViewPager.isShown()) {
            pageIndex = 1;
            basePresenter.logicMethod(4, pageIndex);
        } else {
            binding.recyclerViewLeft.stopRefreshLoad();
        }
    }

    @Override
    public void onLoadMore() {
        if (binding.recyclerViewLeft.isShown() && binding.ivViewPager.isShown()) {
            // Advances the page before the request, so the second page asked for is 2.
            pageIndex++;
            basePresenter.logicMethod(4, pageIndex);
        } else {
            binding.recyclerViewLeft.stopRefreshLoad();
        }
    }

    /**
     * Request body for joining or listing a room; the Intent's userName wins unless it is empty,
     * and then the stored user name is used.
     */
    private CreateClassroomEntity getCreateClassroomEntity(String nieTeaseRoomId) {
        CreateClassroomEntity createClassroomEntity = new CreateClassroomEntity();
        createClassroomEntity.setClassroomNumber(classroomNumber);
        createClassroomEntity.setNeteaseRoomId(nieTeaseRoomId);
        createClassroomEntity.setUserName(TextUtils.isEmpty(getIntent().getStringExtra("userName")) ? userInfoEntity.getUserName() : getIntent().getStringExtra("userName"));
        createClassroomEntity.setUserId(OverallData.getUserInfo().getUserId());
        createClassroomEntity.setUserVoiceStatus(userVoiceStatus);
        return createClassroomEntity;
    }

    private void closeClassRoom() {
        // Closing is left to basePresenter's tag 8; refreshUI tag 22 or 31 later ends the screen.
        basePresenter.logicMethod(8);
    }

    /**
     * 踢出课堂
     *
     * @param userListBean
     */
    private void kickClassroom(ClassroomUserInfoEntity.UserListBean userListBean) {
        // Removes the first row with the kicked user's id and updates the count; an unknown id
        // changes nothing.
        if (adapterData != null) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i).getUserId() == userListBean.getUserId()) {
                    adapterData.remove(i);
                    adapter.notifyDataSetChanged();
                    binding.tvManage.setText("成员(" + (adapterData.size() + 1) + "人)");
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The netease presenter sees every result first, including the manage screen's request
        // code 1.
        neteasePresenter.logicMethod(8, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshData(int tag, Object... obj) {
        // Tag 41 buffers a stroke message, 46 sets the page and redraws the background, 33 jumps
        // to a page and fetches it, 1001 buffers a batch, and 34 and 88 forward the whole argument
        // array to the MQTT presenter.
        if (tag == 41) {
            mqDataEntities.add((MQDataEntity) obj[0]);
            //正在画的数据
        } else if (tag == 46) {
            currentPage = (int) obj[0];
            LogUtils.i("请求页码", "" + currentPage);
            setImageBack();
        } else if (tag == 33) {
            currentPage = (int) obj[0];
            // Clearing comes before the fetch, so stale strokes are gone before the new page's
            // data arrives.
            clearUI();
            setImageBack();
            getPageData();
        } else if (tag == 1001) {
            mqDataEntities.addAll((Collection<MQDataEntity>) obj[0]);
        } else if (tag == 123456) {
            resDataBeans = (List<PenDeatailsEntity.ResDataBean>) obj[0];
        } else if (tag == 34) {
            mqttPresenter.logicMethod(14, obj);
        } else if (tag == 88) {
            mqttPresenter.logicMethod(19, obj);
        }
    }

    @Override
    public Object getUIData(int tag) {
        if (tag == 1) {
            return currentPage;
        } else if (tag == 2) {
            return mqDataEntities;
        } else if (tag == 3) {
            // Tag 3 is answered with false in every case.
            return false;
        } else if (tag == 4) {
            // The path is penDataDir + classroom/userId/page.txt, e.g.
            // ".../com.telvadex.calligraphy/123/45/9001.txt". selectUser must be non-null. Tag 13
            // returns the same path.
            return new File(penDataDir + classroomNumber + "/" + selectUser.getUserId() + "/" + currentPage + ".txt");
        } else if (tag == 10) {
            // 0 when no user is selected.
            return selectUser != null ? selectUser.getUserId() : 0;
        } else if (tag == 11) {
            return classroomNumber;
        } else if (tag == 12) {
            return localPenDataPresenter;
        } else if (tag == 13) {
            return new File(penDataDir + classroomNumber + "/" + selectUser.getUserId() + "/" + currentPage + ".txt");
        } else if (tag == 14) {
            // The cast requires ivStem's drawable to be a BitmapDrawable; the bitmap is also kept
            // in the bitmap field.
            return bitmap = ((BitmapDrawable) binding.ivStem.getDrawable()).getBitmap();
        } else if (tag == 666) {
            return classroomType;
        } else if (tag == 777) {
            // true only when the selected user is the host.
            return selectUser != null && compereUser != null && selectUser.getUserId() == compereUser.getUserId();
        }
        // Any other tag goes to the base class.
        return super.getUIData(tag);
    }

    @Override
    protected void onDestroy() {
        // The NetEase session is released before super.onDestroy. The clock and a pending
        // member-list fetch stop with the screen.
        if (neteasePresenter != null) {
            neteasePresenter.logicMethod(9);
        }
        OverallData.hd.removeCallbacks(this);
        OverallData.hd.removeCallbacks(getUserListRunnable);
        super.onDestroy();
    }

    @Override
    public void run() {
        // Adds one second per tick: after 65 ticks runTime is 65000, which StringUtil.generateTime
        // formats for the clock label.
        runTime = runTime + 1000;
        binding.tvTime.setText(StringUtil.generateTime(runTime));
        OverallData.hd.postDelayed(this, 1000);
    }

    @Override
    public void onClickView() {
        // Clicks from a zoom view toggle the top and bottom bars.
        showScreen();
    }


    /**
     * Member-list refetch scheduled by refreshUI tag 5; running it sets isRefreshUserList so later
     * joins no longer schedule it.
     */
    private Runnable getUserListRunnable = new Runnable() {
        @Override
        public void run() {
            isRefreshUserList = true;
            basePresenter.requestData(getCreateClassroomEntity(neteaseRoomId));
        }
    };

}
