/*
 * Runs the MQTT messaging for a live classroom: it connects through MQTTManager, subscribes to
 * topics prefixed with the classroom number, publishes this user's strokes, page turns and
 * classroom commands, and turns incoming messages into refreshUI or refreshData calls on the
 * activity. Outgoing stroke data passes through a bounded queue that a single send thread drains.
 * Incoming stroke data, point data and joining users each get their own queue and consumer thread,
 * so MQTT callbacks only enqueue. clearClassroom sets isStopClassroom and pushes an end marker
 * into every queue so each blocked thread wakes and returns. logicMethod is the entry point the
 * activity uses, with logicMethod(1) needed before any classroom topic is subscribed.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.SendPointEntity;
import com.telvadex.calligraphy.entity.ShareScreenEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.interfaces.MQTTMessageInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.thread.SaveLogThread;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.DrawCalligraphyDataUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;
import com.telvadex.calligraphy.view.HintDialogView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mqtt直播课堂presenter
 */
public class MQTTClassroomPresenter extends BasePresenter<Object, Object> implements
        MQTTMessageInterface {
    /**
     * Read from the "classroomNumber" intent extra in the constructor. It prefixes every topic
     * this presenter publishes or subscribes to.
     */
    private final String classroomNumber;
    //用户信息
    private final UserInfoEntity userInfoEntity;

    /**
     * Read from the "classroomType" intent extra, defaulting to 0. Value 3 creates the point
     * presenter and starts the point thread, and makes getMqData drop the data subscription of
     * lastUserId.
     */
    private final int classroomType;
    /**
     * 上次发送正在书写消息的时间
     */
    private long isWritingTime;
    /**
     * 上一个订阅的人的ID
     */
    private int lastUserId;
    /**
     * 发送数据队列
     */
    private ArrayBlockingQueue<MQDataEntity> sendDatas = new ArrayBlockingQueue<>(2000);
    /**
     * 接受数据队列
     */
    private ArrayBlockingQueue<String> acceptDatas = new ArrayBlockingQueue<>(1000);
    /**
     * 笔画接受队列
     */
    private ArrayBlockingQueue<String> acceptPoints = new ArrayBlockingQueue<>(1000);
    /**
     * mqtt工具类
     */
    private MQTTManager mqttManager;
    /**
     * 上次发送数据的时间
     */
    private long sendDataTime;
    /**
     * 是否退出直播间
     */
    private boolean isStopClassroom;
    /**
     * 用户列表队列
     */
    private ArrayBlockingQueue<ClassroomUserInfoEntity.UserListBean> addUserList = new ArrayBlockingQueue<>(100);
    /**
     * 用户队列线程
     */
    private Thread addUserThread;
    /**
     * 加载图片工具类
     */
    private DrawCalligraphyDataUtil drawCalligraphyDataUtil = new DrawCalligraphyDataUtil();
    /**
     * 是否主讲人
     */
    private boolean isCompere;
    /**
     * 画固定数据实体类
     */
    private DrawDataEntity drawDataEntity = new DrawDataEntity();
    /**
     * 是否在写字
     */
    private boolean isWirte;
    /**
     * 笔的颜色类型
     */
    private int colorType;
    /**
     * Built by the reconnect watcher while the connection is down and dismissed once it returns.
     * errMessage starts no new watcher while it is showing.
     */
    private HintDialogView mqttDialog;
    /**
     * At most one watcher runs at a time, because errMessage checks isAlive before creating
     * another. clearClassroom interrupts it, and the watcher's sleep then returns.
     */
    private Thread mqttReconnect;
    /**
     * Created and started once by initMQTT. It is the only thread that publishes queued stroke
     * data.
     */
    private Thread sendDataThread;
    /**
     * Non-null only when classroomType is 3. It receives point messages and the delegated logic
     * codes 1, 16, 17 and 20.
     */
    private BasePresenter drawPointDataPresenter;
    /**
     * 接受数据线程
     */
    private Thread acceptDataThread = new Thread() {
        // Consumes acceptDatas for the whole classroom. take() blocks, so the loop condition alone
        // cannot stop a waiting thread, and clearClassroom pushes "-1" to wake it and end it.
        @Override
        public void run() {
            //直到退出课堂线程才会退出
            while (!isStopClassroom && !currentActivity.isDestroyed()
                    && !currentActivity.isFinishing()) {
                try {
                    //接受队列有数据，则拿出来
                    String mqData = acceptDatas.take();
                    if (mqData.equals("-1")) {
                        return;
                    }
                    // Messages whose user id differs from the id the activity returns for UI key
                    // 10 are skipped, so only the selected user's pen is drawn.
                    MQDataEntity mqDataEntity = gson.fromJson(mqData, MQDataEntity.class);
                    //如果不是自己的笔，不绘制
                    if (mqDataEntity.getUserId() != (Integer) currentActivity.getUIData(10)) {
                        continue;
                    }
                    //书写类型为3，且页码在9001~9059之间时
                    if ((Integer) currentActivity.getUIData(666) == 3 &&
                            (mqDataEntity.getPageId() >= 9001 && mqDataEntity.getPageId() < 9060)) {
                        //如果当前绘制页是该笔数据。
                        if (mqDataEntity.getPageId() == (Integer) currentActivity.getUIData(1)) {
                            //判断用户id是否相等
                            if (mqDataEntity.getUserId() == (Integer) currentActivity.getUIData(10) &&
                                    drawPointDataPresenter != null) {
                                // When writing type is 3 and the page matches, the point presenter
                                // takes over this message only if its logicBackMethodB(1) is
                                // false. Otherwise the branch falls through to the plain
                                // unsubscribe below.
                                if (!drawPointDataPresenter.logicBackMethodB(1)) {
                                    //由于使用的是画点数据，所以把数据通道关闭
                                    mqttManager.unsubscribe(classroomNumber + "/data/" + mqDataEntity.getUserId());
                                    //交给画点presenter处理
                                    drawPointDataPresenter.logicMethod(17, mqDataEntity);
                                    refreshUI(36, mqDataEntity);
                                    continue;
                                }
                            }
                        }
                        //由于使用的是画点数据，所以把数据通道关闭
                        mqttManager.unsubscribe(classroomNumber + "/data/" + mqDataEntity.getUserId());
                        // A type-3 message for page 9001..9059 is never drawn as a bitmap here.
                        // Either the point presenter handles it or the data topic is just closed.
                        continue;
                    }
                    // A type-3 message whose page is outside 9001..9059 matches neither branch and
                    // is dropped.
                    if ((Integer) currentActivity.getUIData(666) != 3) {
                        //如果当前页面绘制的不是该页，切换页码
                        if ((Integer) currentActivity.getUIData(1) !=
                                mqDataEntity.getPageId()) {
                            // The page is switched before drawing so the bitmap and scroll
                            // position apply to the page the message belongs to.
                            currentActivity.refreshData(33,
                                    mqDataEntity.getPageId());
                        }
                        //设置绘制数据实体类
                        drawDataEntity.setBitmap(drawCalligraphyDataUtil.drawFixedBitmap(currentActivity, mqDataEntity));
                        // The scroll position is read right after drawFixedBitmap for the same
                        // message, then stored with the bitmap and page id in the shared
                        // drawDataEntity.
                        drawDataEntity.setScrollY(drawCalligraphyDataUtil.getScrollY());
                        drawDataEntity.setPagerId(mqDataEntity.getPageId());
                        //绘制
                        refreshUI(29, drawDataEntity);
                    }
                } catch (Exception e) {
                    // Each message's failure is caught inside the loop, so one malformed message
                    // or interrupted take() does not end the thread. The loop condition is then
                    // re-checked.
                    e.printStackTrace();
                    LogUtils.i("接受数据异常报错", CrashHandler.getInstance().saveErrorLog(e) + "");
                }
            }
        }
    };
    /**
     * 接受笔画的消息
     */
    private Thread acceptPointsThread = new Thread() {
        // Consumes acceptPoints, which holds both remote "point" messages and this user's own
        // strokes queued by logicMethod(14). Each is parsed and handed to the point presenter's
        // requestData.
        @Override
        public void run() {
            //直到退出课堂线程才会退出
            while (!isStopClassroom && !currentActivity.isDestroyed()
                    && !currentActivity.isFinishing()) {
                try {
                    //接受队列有数据，则拿出来
                    String mqData = acceptPoints.take();
                    if (mqData.equals("-1")) {
                        return;
                    }
                    SendPointEntity sendPointEntity = gson.fromJson(mqData, SendPointEntity.class);
                    // The thread is only started for classroomType 3, when the presenter exists.
                    // The check guards the case where it is absent.
                    if (drawPointDataPresenter != null) {
                        drawPointDataPresenter.requestData(sendPointEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.i("接受数据异常报错2", CrashHandler.getInstance().saveErrorLog(e) + "");
                }
            }
        }
    };
    /**
     * Drains addUserList one user at a time, calling refreshUI(5) and sleeping 50 ms between
     * users, so a burst of joins reaches the UI spaced out. The thread is restarted on demand by
     * getAddClassroom.
     */
    private Runnable addUserListRunnable = new Runnable() {

        @Override
        public void run() {
            while (!isStopClassroom) {
                try {
                    ClassroomUserInfoEntity.UserListBean user = addUserList.take();
                    // clearClassroom enqueues an empty bean as end marker, and a user id of 0 ends
                    // the thread. An interrupt from clearClassroom is caught, and the loop then
                    // sees isStopClassroom as true.
                    if (user.getUserId() == 0) {
                        return;
                    }
                    refreshUI(5,
                            user);
                    //延迟50毫秒
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads the intent extras before initMQTT so topic names and classroomType are ready. Then it
     * starts the connection, the send thread and the data receive thread, which are started only
     * here because a Thread can be started once.
     */
    public MQTTClassroomPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        classroomNumber = currentActivity.getIntent().getStringExtra("classroomNumber");
        userInfoEntity = OverallData.getUserInfo();
        classroomType = currentActivity.getIntent().getIntExtra("classroomType", 0);
        initMQTT();
        acceptDatas();
        // Only type 3 classrooms use point data, so only they get the point presenter and point
        // consumer.
        if (classroomType == 3) {
            //new出来对象
            drawPointDataPresenter = new DrawPointDataPresenter(currentActivity);
            //开启笔画接受线程
            setAcceptPoints();
        }
    }

    /**
     * 初始化MQTT连接
     */
    private void initMQTT() {
        // connect runs on its own thread so the constructor does not block on the network. This
        // presenter is passed as the MQTTMessageInterface that gets getMessage and errMessage
        // callbacks.
        mqttManager = MQTTManager.getInstance();
        new Thread() {
            @Override
            public void run() {
                mqttManager.connect(currentActivity, MQTTClassroomPresenter.this);
            }
        }.start();
        // The guard keeps a second send thread from being created if initMQTT were run again.
        if (sendDataThread == null) {
            sendDataThread = new Thread() {
                @Override
                public void run() {
                    //直到退出课堂线程才会退出
                    while (!isStopClassroom && !currentActivity.isDestroyed()
                            && !currentActivity.isFinishing()) {
                        try {
                            //如果已经过了50毫秒可以继续发送数据
                            //否则延迟100毫秒
                            if ((System.currentTimeMillis() - sendDataTime) < 50) {
                                Thread.sleep(100);
                            }
                            //发送队列有数据则拿出来
                            MQDataEntity sendPaintDate = sendDatas.take();
                            // clearClassroom enqueues a no-arg MQDataEntity as end marker, and the
                            // thread returns when its data is null.
                            if (sendPaintDate.getData() == null) {
                                return;
                            }
                            // The item is already taken from the queue, so it is held here,
                            // polling every 2 s, until the connection is back and it can be
                            // published.
                            while (!mqttManager.isConnected()) {
                                Thread.sleep(2000);
                            }
                            SaveLogThread.getInstance().saveLog("发送服务器一笔数据：" + sendPaintDate.toString());
                            mqttManager.publish(classroomNumber + "/data/" + userInfoEntity.getUserId(),
                                    gson.toJson(sendPaintDate));
                            // The time is stamped only after a successful publish, and the 50 ms
                            // throttle above measures from it.
                            sendDataTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            // An item whose publish throws is logged and not re-queued, and the
                            // loop goes on with the next one.
                            LogUtils.i("发送数据异常报错", CrashHandler.getInstance().saveErrorLog(e) + "");
                        }
                    }
                }
            };
            sendDataThread.start();
        }
    }

    /**
     * 开启接受数据线程
     */
    private void acceptDatas() {
        // Starts the data consumer thread once, from the constructor.
        acceptDataThread.start();
    }

    private void setAcceptPoints() {
        // Starts the point consumer thread, only for classroomType 3.
        acceptPointsThread.start();
    }

    /**
     * 退出连接
     */
    public void clearClassroom() {
        // Teardown order: the point presenter gets code 20, topics are unsubscribed, the stop flag
        // is set, and only then are the end markers queued. A consumer woken by a marker therefore
        // finds the stop state already in place.
        if (drawPointDataPresenter != null) {
            drawPointDataPresenter.logicMethod(20);
        }
        //取消所有订阅
        unsubscribeAll();
        isStopClassroom = true;
        //放入结束标记，让发送和接收数据的线程退出
        sendDatas.clear();
        sendDatas.add(new MQDataEntity());
        acceptDatas.clear();
        acceptDatas.add("-1");
        acceptPoints.clear();
        acceptPoints.add("-1");
        addUserList.add(new ClassroomUserInfoEntity.UserListBean());
        if (drawCalligraphyDataUtil != null) {
            drawCalligraphyDataUtil.stop();
        }
        //清空保存的原有作品数据
        SharedPreferencesUtil.saveStringData("color" + classroomNumber, "");
        SharedPreferencesUtil.saveStringData("line" + classroomNumber, "");

        //结束正在发送数据线程
        if (sendDataThread != null && sendDataThread.isAlive()) {
            sendDataThread.interrupt();
        }
        if (addUserThread != null && addUserThread.isAlive()) {
            addUserThread.interrupt();
        }
        if (mqttReconnect != null && mqttReconnect.isAlive()) {
            mqttReconnect.interrupt();
        }
        //清除回调接口
        mqttManager.deleteInterface();
    }

    /**
     * 退出所有连接
     */
    private void unsubscribeAll() {
        // Only lastUserId's personal topics are released, that is, the most recent other user
        // passed to subscribeUserPenMessage, or 0 if there was none.
        mqttManager.unsubscribe(classroomNumber + "/data/" + lastUserId);
        mqttManager.unsubscribe(classroomNumber + "/point/" + lastUserId);
        mqttManager.unsubscribe(classroomNumber + "/turn/" + lastUserId);
        mqttManager.unsubscribe(classroomNumber + "/sharePencil");
        mqttManager.unsubscribe(classroomNumber + "/shareScreen");
        mqttManager.unsubscribe(classroomNumber + "/writeState");
        mqttManager.unsubscribe(classroomNumber + "/dataexchange");
        mqttManager.unsubscribe(classroomNumber + "/kitState");
        mqttManager.unsubscribe(classroomNumber + "/neteasevoice");
        mqttManager.unsubscribe(classroomNumber + "/joinClassroom");
        mqttManager.unsubscribe(classroomNumber + "/isWriting");
    }

    /**
     * 订阅个人的数据
     */
    public void subscribeUserPenMessage(int userId) {
        //如果订阅的不是自己
        if (userInfoEntity.getUserId() != userId) {
            // Only another user's id is remembered, so unsubscribeAll and getMqData act on the
            // last other user followed.
            lastUserId = userId;
            mqttManager.subscribeMsg(classroomNumber + "/point/" + userId);
            mqttManager.subscribeMsg(classroomNumber + "/turn/" + userId);
        }
        // The data topic is subscribed for any id, this user's own included, while point and turn
        // are subscribed only for others.
        mqttManager.subscribeMsg(classroomNumber + "/data/" + userId);
    }

    /**
     * 退选
     */
    public void unsubscribe(int userId) {
        mqttManager.unsubscribe(classroomNumber + "/data/" + userId);
        mqttManager.unsubscribe(classroomNumber + "/point/" + userId);
        mqttManager.unsubscribe(classroomNumber + "/turn/" + userId);
    }

    /**
     * 开始订阅
     */
    public void subscribeClassroom() {
        // isCompere must already be set, as logicMethod(1) does before calling this, because it
        // picks the role-specific topic below and the isHost flag.
        subscribeAdd();
        subscribeMute();
        subscribeKit();
        subscribeWrite();
        subscribeIsWrite();
        subscribeShareScreen();
        // The host listens for isWriting notices, while other users listen for shared-pencil
        // commands.
        if (isCompere) {
            subscribeIsWriting();
        } else {
            subscribeSharePencil();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userInfoEntity.getUserId());
        // A non-empty "userName" intent extra overrides the profile name.
        map.put("userName", TextUtils.isEmpty(currentActivity.getIntent().getStringExtra("userName")) ? userInfoEntity.getUserName() :
                currentActivity.getIntent().getStringExtra("userName"));
        map.put("neteaseAccId", userInfoEntity.getNeteaseAccId());
        map.put("isHost", isCompere ? 1 : 0);
        map.put("userHeadImageUrl", userInfoEntity.getUserHeadImageUrl());
        map.put("userVoiceStatus", currentActivity.getIntent().getIntExtra("userVoiceStatus", 0));
        map.put("userWriteStatus", 0);
        // The join message goes out after the subscriptions, and others receive it through
        // getAddClassroom. This user's own copy is ignored there.
        mqttManager.publish(classroomNumber + "/joinClassroom",
                gson.toJson(map));
    }

    /**
     * 订阅正在书写消息
     */
    public void subscribeIsWriting() {
        mqttManager.subscribeMsg(classroomNumber + "/isWriting");
    }

    /**
     * 订阅用户加入
     */
    public void subscribeAdd() {
        mqttManager.subscribeMsg(classroomNumber + "/joinClassroom");
    }

    /**
     * 订阅禁言消息
     */
    public void subscribeMute() {
        mqttManager.subscribeMsg(classroomNumber + "/neteasevoice");
    }

    /**
     * 订阅点赞消息
     */
    public void subscribeKit() {
        mqttManager.subscribeMsg(classroomNumber + "/kitState");
    }

    /**
     * 订阅书写状态
     */
    public void subscribeWrite() {
        mqttManager.subscribeMsg(classroomNumber + "/dataexchange");
    }

    /**
     * 订阅是否在手写
     */
    public void subscribeIsWrite() {
        mqttManager.subscribeMsg(classroomNumber + "/writeState");
    }

    /**
     * 订阅分享屏幕
     */
    public void subscribeShareScreen() {
        mqttManager.subscribeMsg(classroomNumber + "/shareScreen");
    }

    /**
     * 订阅分享笔
     */
    public void subscribeSharePencil() {
        mqttManager.subscribeMsg(classroomNumber + "/sharePencil");
    }

    @Override
    public void requestData(Object... strings) {

    }

    @Override
    public void getMessage(String topic, String message) {
        LogUtils.i("返回订阅信息最终接受", topic + "---" + message);
        // Topics are matched by substring, so order matters: "dataexchange" and "dataCollect" also
        // contain "data", and "dataexchange" is tested first to keep it out of getMqData.
        if (topic.contains("joinClassroom")) {
            getAddClassroom(topic, gson.fromJson(message, ClassroomUserInfoEntity.UserListBean.class));
        } else if (topic.contains("neteasevoice")) {
            //禁言回调
            getMute(topic, gson.fromJson(message, ClassroomUserInfoEntity.UserListBean.class));
        } else if (topic.contains("kitState")) {
            //点赞回调
            getKit(topic, gson.fromJson(message, ClassroomUserInfoEntity.UserListBean.class));
        } else if (topic.contains("dataexchange")) {
            //允许书写
            getWrite(topic, (Map<String, Integer>) JSON.parse(message));
        } else if (topic.contains("writeState")) {
            //当前手写
            try {
                isWrite(topic, gson.fromJson(message, ClassroomUserInfoEntity.UserListBean.class));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.i("报错", e.getMessage());
            }
        } else if (topic.contains("data")) {
            //笔画
            getMqData(topic, message);
        } else if (topic.contains("shareScreen")) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // A shareScreen message needs integer "state" and string "account". If either is
                // missing, the JSONException is caught and the message is ignored.
                shareScreen(jsonObject.getInt("state"), jsonObject.getString("account"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (topic.contains("sharePencil")) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // A shared-pencil command applies only when addressed to this user or to -1,
                // meaning everyone. It then follows the same path as shareScreen.
                if (jsonObject.getInt("userId") == userInfoEntity.getUserId() ||
                        jsonObject.getInt("userId") == -1) {
                    shareScreen(jsonObject.getInt("state"), jsonObject.getString("account"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (topic.contains("turn")) {
            //切换页面
            changePager(topic, gson.fromJson(message, MQDataEntity.class));
        } else if (topic.contains("isWriting")) {
            // Reached only by the host, since only the host subscribes to isWriting.
            isContinueWrite(topic, gson.fromJson(message, ClassroomUserInfoEntity.UserListBean.class));
        } else if (topic.contains("point")) {
            // Point messages are only queued here and parsed on the point consumer thread.
            getPointMessage(topic, message);
        }
    }

    /**
     * Forwards the sender of an isWriting notice to the UI as refreshUI code 27.
     */
    public void isContinueWrite(String topic, ClassroomUserInfoEntity.UserListBean user) {
        refreshUI(27, user);

    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object object) {

    }

    @Override
    public void errMessage(Throwable throwable) {
        // Fetches the manager again before checking. A watcher starts only when the client is
        // disconnected, no hint dialog is showing and no watcher is alive.
        mqttManager = MQTTManager.getInstance();
        LogUtils.i("订阅后返回数据", throwable + "---回调错误---" + mqttManager.isConnected());
        //错误回调
        if (!mqttManager.isConnected() && (mqttDialog == null || !mqttDialog.isShow())
                && (mqttReconnect == null || !mqttReconnect.isAlive())) {
            // The watcher does not reconnect itself. It waits until mqttManager reports connected,
            // showing the hint dialog while it waits.
            mqttReconnect = new Thread() {
                @Override
                public void run() {
                    while (!mqttManager.isConnected()) {
                        try {
                            // Polls every 10 s. The hint dialog is only created when none is
                            // showing, so repeated polls do not stack dialogs. Leaving the
                            // classroom interrupts the poll and ends it.
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            return;
                        }
                        if (!mqttManager.isConnected()) {
                            OverallData.hd.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mqttDialog == null || !mqttDialog.isShow()) {
                                        mqttDialog = new HintDialogView(currentActivity, null,
                                                "当前网络不稳定，请稍后再书写", false);
                                    }
                                }
                            });
                        }
                    }
                    // Once connected, the dialog is dismissed and a toast is shown, through the
                    // same OverallData.hd post as the dialog was created.
                    if (mqttDialog != null && mqttDialog.isShow()) {
                        OverallData.hd.post(new Runnable() {
                            @Override
                            public void run() {
                                mqttDialog.dismiss();
                                Toast.makeText(currentActivity, "网络已连接，可以继续书写。", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            };
            mqttReconnect.start();
        }
    }

    /**
     * 发送数据
     */
    public void pushMyMute(ClassroomUserInfoEntity.UserListBean user) {
        // Targets a single user with operator 1. pushMuteAll uses userId -1 with operator 2 on the
        // same topic.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        map.put("voiceStatus", user.getUserVoiceStatus());
        map.put("operator", 1);
        LogUtils.i("发送数据3", map.toString());
        mqttManager.publish(classroomNumber + "/neteasevoice",
                gson.toJson(map));
    }

    /**
     * 派送切换页面数据
     */
    public void pushChangePager(MQDataEntity dataEntity) {
        // Published on this user's own turn topic. Followers get it through changePager, which
        // ignores messages carrying this user's id.
        mqttManager.publish(classroomNumber + "/turn/" + userInfoEntity.getUserId(),
                gson.toJson(dataEntity));
    }

    /**
     * 返回笔的移动数据
     */
    public void getMqData(String topic, String mqData) {
        // Called on the MQTT callback path, so it only enqueues. add throws IllegalStateException
        // if 1000 messages are already waiting.
        acceptDatas.add(mqData);
        if (classroomType == 3) {
            mqttManager.unsubscribe(classroomNumber + "/data/" + lastUserId);
        }
    }

    /**
     * 获取消息
     */
    private void getPointMessage(String topic, String message) {
        // Same hand-off as getMqData, into the point queue.
        acceptPoints.add(message);
    }

    /**
     * 返回切换页面
     */
    public void changePager(String topic, MQDataEntity mqDataEntity) {
        // Page turns this user sent are ignored, and others make the activity switch page through
        // refreshData(33).
        if (mqDataEntity.getUserId() != userInfoEntity.getUserId()) {
            currentActivity.refreshData(33,
                    mqDataEntity.getPageId());
        }
    }

    /**
     * 用户加入课堂
     */
    public void getAddClassroom(String topic, ClassroomUserInfoEntity.UserListBean user) {
        // This user's own join message is ignored. Others are queued, capped at 100 waiting.
        if (user.getUserId() != userInfoEntity.getUserId()) {
            addUserList.add(user);
            // The drain thread ends on the marker, so a new one is created whenever none is alive.
            if (addUserThread == null || !addUserThread.isAlive()) {
                addUserThread = new Thread(addUserListRunnable);
                //todo加载界面是否显示这个人
                addUserThread.start();
            }
        }
    }

    /**
     * 禁言回调
     */
    private void getMute(String topic, ClassroomUserInfoEntity.UserListBean user) {
        // Forwards mute changes to the UI as code 14.
        refreshUI(14, user);
    }

    /**
     * 点赞
     */
    private void getKit(String topic, ClassroomUserInfoEntity.UserListBean user) {
        // Forwards likes to the UI as code 15.
        refreshUI(15, user);
    }

    /**
     * 允许书写回调
     */
    private void getWrite(String topic, Map<String, Integer> map) {
        // If the message has no "status" key, null is passed to refreshUI.
        refreshUI(16, map.get("status"));
    }

    /**
     * 正在写字回调
     */
    private void isWrite(String topic, ClassroomUserInfoEntity.UserListBean user) {
        // Only the writer's id reaches the UI, as code 28.
        refreshUI(28, user.getUserId());
    }

    /**
     * 分享屏幕回调
     */
    public void shareScreen(int open, String account) {
        // Used both for shareScreen messages and for shared-pencil commands that reach this user.
        refreshUI(17, new ShareScreenEntity(open, account));
    }

    /**
     * 派送全体禁音消息
     */
    public void pushMuteAll(int muteOrCancel) {
        Map<String, Object> map = new HashMap<>();
        // userId -1 addresses every participant, and operator 2 marks the change as
        // classroom-wide.
        map.put("userId", -1);
        map.put("voiceStatus", muteOrCancel);
        map.put("operator", 2);
        mqttManager.publish(classroomNumber + "/neteasevoice",
                gson.toJson(map));
    }

    /**
     * 派送允许全体书写消息
     */
    public void pushAllWrit(int allow) {
        Map<String, Object> map = new HashMap<>();
        // getWrite reads this "status" key on the receiving side.
        map.put("status", allow);
        mqttManager.publish(classroomNumber + "/dataexchange",
                (gson.toJson(map)));
    }

    /**
     * 分享屏幕
     */
    private void pushShareScreen(int open) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", open);
        // The share is identified by this user's neteaseAccId, which receivers get as "account".
        map.put("account", userInfoEntity.getNeteaseAccId());
        mqttManager.publish(classroomNumber + "/shareScreen",
                (gson.toJson(map)));
    }

    @Override
    public void logicMethod(int logicType, Object... objects) {
        // Dispatches on an integer code, and each branch casts objects[0] to the type it expects.
        // Code 1 must come first, since it sets isCompere and subscribes the classroom.
        if (logicType == 1) {
            //是否主讲人
            isCompere = (boolean) objects[0];
            //开始订阅
            subscribeClassroom();
        } else if (3 == logicType) {
            //禁音指定用户
            pushMyMute((ClassroomUserInfoEntity.UserListBean) objects[0]);
        } else if (4 == logicType) {
            //订阅个人的数据
            subscribeUserPenMessage((Integer) objects[0]);
        } else if (5 == logicType) {
            //发送数据
            MQDataEntity paintDate = (MQDataEntity) objects[0];
            // In writing type 3, only pages 9001..9059 are sent. For example, page 9060 returns
            // here and page 9001 is queued.
            if ((Integer) currentActivity.getUIData(666) == 3 &&
                    (paintDate.getPageId() < 9001 || paintDate.getPageId() >= 9060)) {
                //书写类型为3时，只发送9001~9059页的数据
                return;
            }
            //放入发送队列
            sendDatas.add(paintDate);
            // isWirte is set only here and only to true, so writeState is published once per
            // presenter, on the first queued stroke.
            if (!isWirte) {
                isWirte = true;
                Map<String, Object> map = new HashMap<>();
                map.put("userId", userInfoEntity.getUserId());
                mqttManager.publish(classroomNumber + "/writeState",
                        gson.toJson(map));
            }
            //如果和上一次发送间隔大于200毫秒，需要发送正在写字数据
            if (System.currentTimeMillis() - isWritingTime > 200 && objects.length == 1) {
                // isWriting is sent at most once per 200 ms, and only when one argument is passed.
                // Strokes at t=0, 150 and 250 ms send notices at 0 and 250.
                Map<String, Object> map = new HashMap<>();
                map.put("userId", userInfoEntity.getUserId());
                mqttManager.publish(classroomNumber + "/isWriting",
                        gson.toJson(map));
                isWritingTime = System.currentTimeMillis();
            }
        } else if (6 == logicType) {
            //翻页推送
            pushChangePager((MQDataEntity) objects[0]);
        } else if (7 == logicType) {
            //退出课堂
            clearClassroom();
        } else if (8 == logicType) {
            //分享屏幕
            pushShareScreen((int) objects[0]);
        } else if (9 == logicType) {
            //全体禁音
            pushMuteAll((int) objects[0]);
        } else if (10 == logicType) {
            //允许全体书写
            pushAllWrit((int) objects[0]);
        } else if (12 == logicType) {
            //色板选择
            colorType = (int) objects[0];
            // Stored and passed on to the drawing utility, which uses it for later fixed-bitmap
            // draws.
            drawCalligraphyDataUtil.setColorType(colorType);
        } else if (logicType == 14) {
            //发送笔画
            SendPointEntity sendPoint = (SendPointEntity) objects[0];
            // Points are sent only while the user at UI key 10 is this user. A missing value also
            // returns, before the int cast could fail on null.
            if (currentActivity.getUIData(10) == null ||
                    (int) currentActivity.getUIData(10) != userInfoEntity.getUserId()) {
                return;
            }
            // The stroke is queued locally so this user's own points are drawn through the same
            // consumer as remote ones.
            acceptPoints.add(gson.toJson(sendPoint));
            // While disconnected, the point is drawn locally but not published, and it is not
            // queued for later sending.
            if (mqttManager.isConnected()) {
                mqttManager.publish(classroomNumber + "/point/" + userInfoEntity.getUserId(), gson.toJson(sendPoint));
            }
        } else if (logicType == 16) {
            //转交画点presenter
            if (drawPointDataPresenter != null) {
                // Passes both arguments on unchanged to the point presenter's code 16.
                drawPointDataPresenter.logicMethod(16, objects[0], objects[1]);
            }
        } else if (logicType == 17) {
            //取消订阅
            unsubscribe((Integer) objects[0]);
        } else if (logicType == 18) {
            // Clearing goes to the point presenter when it exists, and otherwise clears the
            // utility's bitmap.
            if (drawPointDataPresenter != null) {
                drawPointDataPresenter.logicMethod(1);
            } else {
                drawCalligraphyDataUtil.clearBitmap();
            }
        } else if (logicType == 19) {
            //发送采集数据
            if (mqttManager != null && mqttManager.isConnected()
                    && !TextUtils.isEmpty(classroomNumber)) {
                // Raw bytes are published directly on this user's dataCollect topic, skipped when
                // not connected or when the classroom number is empty.
                mqttManager.publish(classroomNumber + "/dataCollect/" + userInfoEntity.getUserId(),
                        (byte[]) objects[0]);
            }
        }
    }

    @Override
    public Object logicBackMethodO(int logicType, Object... objects) {
        // Returns the shared drawing utility and creates one if the field is null.
        if (logicType == 1) {
            if (drawCalligraphyDataUtil == null) {
                drawCalligraphyDataUtil = new DrawCalligraphyDataUtil();
            }
            return drawCalligraphyDataUtil;
        }
        return super.logicBackMethodO(logicType, objects);
    }

    @Override
    public boolean logicBackMethodB(int logicType, Object... objects) {
        if (logicType == 1) {
            // True while stroke data is still waiting in the send queue. The item the send thread
            // has taken and is holding is not counted.
            return !(sendDatas.size() <= 0);
        }
        return super.logicBackMethodB(logicType, objects);
    }
}
