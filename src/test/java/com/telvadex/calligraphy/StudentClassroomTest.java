package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.presenter.MQTTClassroomPresenter;
import com.telvadex.calligraphy.mvp.view.BluetoothDeviceActivity;
import com.telvadex.calligraphy.mvp.view.MainActivity;
import com.telvadex.calligraphy.mvp.view.ManageActivity;
import com.telvadex.calligraphy.mvp.view.StudentClassroomActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.Backend;
import stubs.pen.StandInPen;

/** Jobs 24, 25, 33-35: a student in a live class; the teacher is another device (its own MQTT client and HTTP calls). */
public class StudentClassroomTest extends AppHarness {
    private MqttClient teacher;
    /** What the teacher's device heard on the classroom's topics, as "topic message". */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Backend.User host;
    private String hostToken, number;
    private StandInPen pen;
    private ActivityController<StudentClassroomActivity> shown;

    @After
    public void leave() throws Exception {
        if (teacher != null) teacher.disconnectForcibly(500, 500);
        MQTTManager.getInstance().disconnect();
    }

    /** The teacher's app creates and opens a classroom (data exchange on) and listens to it. */
    private void teacherOpens(int minutes) throws Exception {
        teacherOpens(minutes, 1);
    }

    private void teacherOpens(int minutes, int type) throws Exception {
        host = backend.addUser();
        host.userName = "王老师";
        hostToken = backend.newSession(host.userId);
        number = post("classroom/generateNumber", null).get("resData").getAsString();
        post("classroom/create", Map.of("classroomNumber", number, "classroomTopic", "书法课", "classroomHostUserId", host.userId,
                "classroomMinutes", minutes, "classroomEnableDataExchangeFlag", 1, "classroomCreateType", type, "classroomMemberLimitCount", 10));
        post("classroom/join", Map.of("classroomNumber", number, "userId", host.userId, "neteaseRoomId", "1", "userVoiceStatus", 1));
        teacher = new MqttClient(OverallData.MQTT_HOST, "teacher_" + System.nanoTime(), new MemoryPersistence());
        teacher.connect();
        teacher.subscribe(number + "/#", 1, (topic, msg) -> heard.add(topic + " " + new String(msg.getPayload(), StandardCharsets.UTF_8)));
    }

    private void teacherSends(String topic, String json) throws Exception {
        teacher.publish(number + "/" + topic, new MqttMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The teacher's app calling the backend. */
    private JsonObject post(String tag, Map<String, Object> body) throws Exception {
        return post(hostToken, tag, body);
    }

    private JsonObject post(String token, String tag, Map<String, Object> body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(OverallData.mUrl + tag).openConnection();
        c.setRequestProperty(Backend.TOKEN_HEADER, token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonObject o = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(tag + " " + o, "000000", o.get("resCode").getAsString());
        return o;
    }

    /**
     * On the main screen (which holds the MQTT connection) the student connects the pen, if one is given, then
     * joins as AddCurriculumActivity starts the classroom screen.
     */
    private StudentClassroomActivity studentJoins(UserInfoEntity me, boolean withPen) {
        if (withPen) {
            pen = new StandInPen("SPEN-01");
            pen.inRange();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("MQTT connected", () -> MQTTManager.getInstance().isConnected());
        if (withPen) {
            click(main, R.id.iv_connect);
            BluetoothDeviceActivity list = Robolectric.buildActivity(BluetoothDeviceActivity.class, started(BluetoothDeviceActivity.class)).setup().get();
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            waitUntil("pen listed", () -> rows.getChildCount() > 0);
            rows.getChildAt(0).performClick();
            waitUntil("pen connected", () -> list.isFinishing());
            idleFor(500);
        }
        Intent intent = new Intent(app(), StudentClassroomActivity.class);
        intent.putExtra("classroomNumber", number);
        intent.putExtra("userVoiceStatus", 1);
        intent.putExtra("classroomType", backend.classrooms.get(number).type);
        intent.putExtra("type", 2);
        intent.putExtra("userName", me.getUserName());
        shown = Robolectric.buildActivity(StudentClassroomActivity.class, intent);
        StudentClassroomActivity screen = shown.setup().get();
        waitUntil("joined", () -> backend.classrooms.get(number).live.contains(me.getUserId()) && text(screen, R.id.tv_title).contains("书法课"));
        return screen;
    }

    private Intent started(Class<?> screen) {
        Intent i;
        do i = shadowOf(app()).getNextStartedActivity(); while (!i.getComponent().getClassName().equals(screen.getName()));
        return i;
    }

    /** A stroke of ten points on a notebook page (page 1 and 2 hold the pen panel). */
    private static List<float[]> stroke(int page, float x, float y) {
        List<float[]> points = new ArrayList<>();
        for (int i = 0; i < 10; i++) points.add(new float[]{(page - 1) * 138 + x + i * 0.5f, y + i * 0.5f});
        return points;
    }

    private static void tapMember(StudentClassroomActivity screen, int row) {
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
    }

    private List<String> heardOn(String topic) {
        List<String> list = new ArrayList<>();
        for (String h : heard) if (h.startsWith(number + "/" + topic + " ")) list.add(h.substring(h.indexOf(' ') + 1));
        return list;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the dialogs showing. */
    private static String dialogText() {
        StringBuilder b = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) b.append(texts(d.getWindow().getDecorView()));
        return b.toString();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Taps 确定 on the latest dialog showing that has one. */
    private static void confirmDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_confirm) != null) {
            shown.get(i).findViewById(R.id.tv_confirm).performClick();
            return;
        }
    }

    /** Drawn pixels on the handwriting page. */
    private static int ink(Activity screen) {
        View v = screen.findViewById(R.id.handwritingView);
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) if (b.getPixel(x, y) != 0) n++;
        return n;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Job 33: attend a class: host panel, members coming and going, the teacher's shared screen; the time limit stops pen data. */
    @Test
    public void attendClass() throws Exception {
        teacherOpens(1);
        teacherSends("shareScreen", "{\"state\":1,\"account\":\"" + host.neteaseAccId + "\"}");
        waitUntil("sharing known", () -> backend.classrooms.get(number).shareScreen == 1);
        UserInfoEntity me = signIn("小明");
        backend.classrooms.get(number).liveSince -= 50000; // the class has run for 50 of its 60 s
        StudentClassroomActivity screen = studentJoins(me, true);
        assertEquals("课堂ID一一" + number + "  书法课", text(screen, R.id.tv_title));
        assertEquals("主持人-王老师", text(screen, R.id.tv_compere_name));
        assertEquals("成员(2人)", text(screen, R.id.tv_manage));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_layout).getVisibility()); // the teacher's screen
        assertEquals("老师开启了屏幕共享", toast());
        waitUntil("the teacher hears the join", () -> heardOn("joinClassroom").stream().anyMatch(j -> j.contains("小明")));

        // another student comes (her app joins and announces itself) and goes
        Backend.User red = backend.addUser();
        String redToken = backend.newSession(red.userId);
        post(redToken, "classroom/join", Map.of("classroomNumber", number, "userId", red.userId, "userName", "小红", "neteaseRoomId", "1"));
        teacherSends("joinClassroom", "{\"userId\":" + red.userId + ",\"userName\":\"小红\",\"neteaseAccId\":\"" + red.neteaseAccId + "\",\"isHost\":0}");
        waitUntil("she came", () -> text(screen, R.id.tv_manage).equals("成员(3人)"));
        idleFor(600);
        post(redToken, "classroom/close", Map.of("classroomNumber", number, "closeUserId", red.userId));
        AVChatManager.getInstance().userLeft(red.neteaseAccId);
        waitUntil("she left", () -> text(screen, R.id.tv_manage).equals("成员(2人)"));
        teacherSends("sharePencil", "{\"state\":0,\"account\":\"" + host.neteaseAccId + "\",\"userId\":" + me.getUserId() + "}");
        waitUntil("guidance closed", () -> screen.findViewById(R.id.video_layout).getVisibility() == View.GONE);
        assertEquals("老师取消了共享屏幕", toast());
        // the teacher writes: the student sees it on the teacher's page, the host panel lights up
        teacherSends("writeState", "{\"userId\":" + host.userId + "}");
        teacherSends("data/" + host.userId, "{\"pageId\":3,\"userId\":" + host.userId
                + ",\"data\":[[\"300\",\"60\",\"1\",\"3\",\"0\",\"100\"],[\"310\",\"70\",\"100\"],[\"320\",\"80\",\"100\"]]}");
        waitUntil("teacher's stroke drawn", () -> ink(screen) > 0);
        assertEquals(R.mipmap.slect_circle, shadowOf(((ImageView) screen.findViewById(R.id.iv_back)).getDrawable()).getCreatedFromResId());
        screenshot(screen.getWindow().getDecorView(), "33-classroom");

        // the limit: the clock reaches 60 s, the pen's strokes no longer go out
        idleFor(12000);
        assertTrue(dialogText(), dialogText().contains("已到达当前课堂时长限制"));
        pen.write(stroke(3, 20, 50));
        idleFor(1000);
        Thread.sleep(500);
        assertTrue(heardOn("data/" + me.getUserId()).isEmpty());
    }

    /** Job 33, rules: a NetEase login that fails (an account without a NetEase id) ends the entry with a message. */
    @Test
    public void failedNeteaseLoginLeaves() throws Exception {
        teacherOpens(0);
        JsonObject legacy = new Gson().toJsonTree(signIn("小刚")).getAsJsonObject();
        legacy.remove("neteaseAccId");
        OverallData.setUserInfo(new Gson().fromJson(legacy, UserInfoEntity.class));
        Intent intent = new Intent(app(), StudentClassroomActivity.class).putExtra("classroomNumber", number).putExtra("userVoiceStatus", 1)
                .putExtra("classroomType", 1).putExtra("type", 2).putExtra("userName", "小刚");
        StudentClassroomActivity screen = Robolectric.buildActivity(StudentClassroomActivity.class, intent).setup().get();
        waitUntil("back to main", screen::isFinishing);
        assertEquals("加入房间失败,请稍后再试", toast());
    }

    /** Job 24: the pen's strokes show on the own page, go to the class as <c>/data/<me>, and the pen panel sets colour, width and pages. */
    @Test
    public void writeAndBroadcast() throws Exception {
        teacherOpens(0);
        UserInfoEntity me = signIn("小明");
        StudentClassroomActivity screen = studentJoins(me, true);
        tapMember(screen, 0); // own tile
        waitUntil("own page loaded", () -> !dialogText().contains("加载中"));

        pen.write(stroke(3, 20, 50));
        String topic = "data/" + me.getUserId();
        waitUntil("stroke published", () -> heardOn(topic).size() == 1);
        JsonObject sent = JsonParser.parseString(heardOn(topic).get(0)).getAsJsonObject();
        assertEquals(3, sent.get("pageId").getAsInt());
        JsonArray first = sent.getAsJsonArray("data").get(0).getAsJsonArray();
        assertEquals("4", first.get(2).getAsString()); // black
        assertEquals("1", first.get(3).getAsString()); // thin
        assertEquals(20 + 276, first.get(0).getAsDouble(), 0.01);
        waitUntil("writeState and isWriting", () -> !heardOn("writeState").isEmpty() && !heardOn("isWriting").isEmpty());
        waitUntil("own stroke drawn", () -> ink(screen) > 0);
        screenshot(screen.getWindow().getDecorView(), "24-own-stroke");
        // the backend keeps the page as sent
        waitUntil("page stored", () -> backend.classrooms.get(number).strokes.containsKey(me.getUserId()));
        String url = post("data/thumbnails", Map.of("classroomNumber", number, "userId", me.getUserId()))
                .getAsJsonArray("resData").get(0).getAsJsonObject().get("dataUrl").getAsString();
        String page = StringUtil.unCompress(StringUtil.setDecrypt(post("data/get", Map.of("dataPath", url, "startIndex", 0, "endIndex", 0))
                .get("resData").getAsString()));
        assertEquals(sent.get("data") + ",", page);

        // pen panel: blue, thick; the next stroke carries them
        pen.write(stroke(1, 80, 10005));
        pen.write(stroke(1, 80, 10040));
        pen.write(stroke(3, 40, 50));
        waitUntil("second stroke published", () -> heardOn(topic).size() == 2);
        first = JsonParser.parseString(heardOn(topic).get(1)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonArray();
        assertEquals("3", first.get(2).getAsString());
        assertEquals("3", first.get(3).getAsString());
        assertEquals("3", SharedPreferencesUtil.getStringData("color" + number, ""));
        // new page, then again with nothing written on it (refused), then back a page
        pen.write(stroke(1, 10, 10072));
        waitUntil("new page", () -> "新页创建成功".equals(toast()));
        pen.write(stroke(1, 10, 10072));
        waitUntil("refused", () -> "最后一页没有书写，无法创建新页".equals(toast()));
        pen.write(stroke(1, 44, 10072));
        waitUntil("page turn published", () -> !heardOn("turn/" + me.getUserId()).isEmpty());
        assertEquals(3, JsonParser.parseString(heardOn("turn/" + me.getUserId()).get(0)).getAsJsonObject().get("pageId").getAsInt());
    }

    /** Job 24 in a calligraphy class (type 3): strokes on the practice pages go out point by point and as strokes, drawn by DrawPointDataPresenter. */
    @Test
    public void writeInCalligraphyClass() throws Exception {
        teacherOpens(0, 3);
        UserInfoEntity me = signIn("小明");
        StudentClassroomActivity screen = studentJoins(me, true);
        tapMember(screen, 0);
        waitUntil("own page loaded", () -> !dialogText().contains("加载中"));
        pen.write(stroke(9001, 20, 50));
        waitUntil("points and stroke published", () -> !heardOn("point/" + me.getUserId()).isEmpty() && !heardOn("data/" + me.getUserId()).isEmpty());
        assertEquals(9001, JsonParser.parseString(heardOn("data/" + me.getUserId()).get(0)).getAsJsonObject().get("pageId").getAsInt());
        waitUntil("own stroke drawn", () -> ink(screen) > 0);
        screenshot(screen.getWindow().getDecorView(), "24-calligraphy");
    }

    /** Job 25: a member's page comes from the backend (data/get, cached in the page file) and their new strokes come live. */
    @Test
    public void watchMember() throws Exception {
        teacherOpens(0);
        UserInfoEntity red = signIn("小红");
        studentJoins(red, true);
        pen.write(stroke(5, 20, 50));
        waitUntil("her stroke sent and stored", () -> heardOn("data/" + red.getUserId()).size() == 1
                && backend.classrooms.get(number).strokes.containsKey(red.getUserId()));
        String sent = JsonParser.parseString(heardOn("data/" + red.getUserId()).get(0)).getAsJsonObject().get("data") + ",";

        UserInfoEntity me = signIn("小刚");
        StudentClassroomActivity screen = studentJoins(me, false);
        assertEquals("成员(3人)", text(screen, R.id.tv_manage));
        tapMember(screen, 0); // 小红
        File cache = new File(OverallData.sdkPath + "com.telvadex.calligraphy/" + number + "/" + red.getUserId() + "/5.txt");
        waitUntil("her page drawn", () -> ink(screen) > 0 && cache.length() > 0 && !dialogText().contains("加载中"));
        assertEquals(sent, new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8)); // the page she wrote
        screenshot(screen.getWindow().getDecorView(), "25-member-page");

        // her next stroke, live from her device
        int before = ink(screen);
        teacher.publish(number + "/data/" + red.getUserId(), new MqttMessage(("{\"pageId\":5,\"userId\":" + red.getUserId()
                + ",\"data\":[[\"310\",\"80\",\"1\",\"3\",\"0\",\"100\"],[\"315\",\"85\",\"100\"],[\"320\",\"90\",\"100\"]]}").getBytes()));
        waitUntil("live stroke drawn", () -> ink(screen) > before);
        // back to the teacher and to her again: the cached page plus what the backend has more
        screen.findViewById(R.id.layout_compere).performClick();
        waitUntil("teacher shown", () -> ink(screen) == 0 && !dialogText().contains("加载中"));
        tapMember(screen, 0);
        waitUntil("her page again", () -> ink(screen) >= before && cache.length() > sent.length());
        assertEquals(backend.classrooms.get(number).strokes.get(red.getUserId()).get(5).toString(),
                new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8));

        // the teacher stops the exchange: no member can be opened
        teacherSends("dataexchange", "{\"status\":0}");
        waitUntil("exchange off", () -> "全体关闭笔迹".equals(toast()));
        tapMember(screen, 0);
        assertTrue(dialogText().contains("当前管理员关闭了笔迹交流"));
    }

    /** Job 34: the own microphone goes off and on (neteasevoice, operator 1); with the whole class muted it stays off. */
    @Test
    public void toggleMicrophone() throws Exception {
        teacherOpens(0);
        teacherSends("neteasevoice", "{\"userId\":-1,\"voiceStatus\":1,\"operator\":2}"); // the teacher opens all voices
        waitUntil("voices open", () -> backend.classrooms.get(number).allVoice == 1);
        UserInfoEntity me = signIn("小明");
        StudentClassroomActivity screen = studentJoins(me, false);
        assertFalse(AVChatManager.getInstance().isMicrophoneMute());

        click(screen, R.id.layout_mute);
        waitUntil("mic off", () -> AVChatManager.getInstance().isMicrophoneMute() && heardOn("neteasevoice").size() == 2);
        JsonObject sent = JsonParser.parseString(heardOn("neteasevoice").get(1)).getAsJsonObject();
        assertEquals(me.getUserId(), sent.get("userId").getAsInt());
        assertEquals(0, sent.get("voiceStatus").getAsInt());
        assertEquals(1, sent.get("operator").getAsInt());
        assertEquals(R.mipmap.close_mic2, shadowOf(((ImageView) screen.findViewById(R.id.iv_top_mic)).getDrawable()).getCreatedFromResId());
        waitUntil("stored", () -> backend.classrooms.get(number).members.get(me.getUserId()).userVoiceStatus == 0);
        click(screen, R.id.layout_mute);
        waitUntil("mic on", () -> !AVChatManager.getInstance().isMicrophoneMute());

        // the teacher mutes the class: the own switch in the member screen is refused
        teacherSends("neteasevoice", "{\"userId\":-1,\"voiceStatus\":0,\"operator\":2}");
        waitUntil("class muted", () -> "全体关闭声音".equals(toast()) && AVChatManager.getInstance().isMicrophoneMute());
        click(screen, R.id.layout_manage);
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class, started(ManageActivity.class)).setup().get();
        click(manage, R.id.layout_mymic);
        assertEquals("管理员已经全部静音", toast());
    }

    /** Job 35: leaving (not while strokes wait to go out), being removed by the teacher, the room closing. */
    @Test
    public void leaveClass() throws Exception {
        teacherOpens(0);
        UserInfoEntity me = signIn("小明");
        StudentClassroomActivity first = studentJoins(me, true);
        MQTTClassroomPresenter mqtt = (MQTTClassroomPresenter) first.mLifecyclePresenterInterface.values().stream()
                .filter(p -> p instanceof MQTTClassroomPresenter).findFirst().get();
        for (int i = 0; i < 5; i++) pen.write(stroke(3, 20 + 10 * i, 50));
        waitUntil("strokes queued", () -> mqtt.logicBackMethodB(1));
        click(first, R.id.iv_stop);
        assertTrue(dialogText().contains("您有笔迹未上传，请稍后退出！"));
        confirmDialog();
        waitUntil("all sent", () -> heardOn("data/" + me.getUserId()).size() == 5);
        click(first, R.id.iv_stop);
        assertTrue(dialogText().contains("你是否要离开本次课堂?"));
        confirmDialog();
        waitUntil("left", () -> !backend.classrooms.get(number).live.contains(me.getUserId()) && first.isFinishing());
        started(MainActivity.class);
        shown.pause().stop().destroy(); // the clock stops with the screen
        String time = text(first, R.id.tv_time);
        idleFor(3000);
        assertEquals(time, text(first, R.id.tv_time));

        // removed by the teacher
        StudentClassroomActivity removed = studentJoins(me, false);
        post("classroom/deleteUser", Map.of("classroomNumber", number, "userId", me.getUserId()));
        teacherSends("kitState", "{\"userId\":" + me.getUserId() + "}");
        waitUntil("removed", () -> dialogText().contains("你已经被管理员移出"));
        confirmDialog();
        waitUntil("back to main", () -> removed.isFinishing());
        started(MainActivity.class);

        // the room closes (NetEase drops the call with 11004)
        backend.classrooms.get(number).kicked.clear();
        StudentClassroomActivity closed = studentJoins(me, false);
        for (AVChatStateObserver o : new ArrayList<AVChatStateObserver>(ReflectionHelpers.getField(AVChatManager.getInstance(), "observers")))
            o.onDisconnectServer(11004);
        idleFor(100);
        assertTrue(dialogText().contains("课堂已关闭"));
        confirmDialog();
        waitUntil("back to main", () -> closed.isFinishing());
    }
}
