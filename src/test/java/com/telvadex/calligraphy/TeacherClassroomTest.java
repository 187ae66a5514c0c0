/*
 * Drives the host's classroom screen end to end under Robolectric. Each test signs the teacher in,
 * creates a classroom over the backend's HTTP API and opens TeacherClassroomActivity, while Member
 * objects act as other devices with their own MQTT clients and HTTP calls. openRoom sets the state
 * that Member, the helpers and the assertions read (teacher, number, controller, members), so it
 * runs before any Member is made. Tests act through clicks, pen strokes and member messages, then
 * wait on the screen, the backend's records and each member's heard list. closeDevices disconnects
 * every member client, the activity and the broker connection after each test.
 */
package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.mvp.presenter.StudiesTheDocumentPresenter;
import com.telvadex.calligraphy.mvp.view.BluetoothDeviceActivity;
import com.telvadex.calligraphy.mvp.view.MainActivity;
import com.telvadex.calligraphy.mvp.view.ManageActivity;
import com.telvadex.calligraphy.mvp.view.TeacherClassroomActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.DataBaseUtil;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;
import com.telvadex.calligraphy.view.HeadFooterRecyclerView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.Backend;
import stubs.pen.StandInPen;

/** Jobs 23, 26-30 and 32: the host's live classroom; the other members' devices are played over HTTP and MQTT. */
public class TeacherClassroomTest extends AppHarness {
    /**
     * The host's signed-in user, set by openRoom; its token authorizes each of the host's HTTP
     * calls.
     */
    private UserInfoEntity teacher;
    /**
     * The classroom number from classroom/generateNumber; it is the prefix of every MQTT topic a
     * member subscribes to or publishes on, so it must be set before a Member is built.
     */
    private String number;
    /**
     * Null until openRoom builds the activity; endTheClass replaces it with a second activity, and
     * closeDevices uses whichever one is current.
     */
    private ActivityController<TeacherClassroomActivity> controller;
    /**
     * Each Member adds itself from its constructor, so the order is creation order: index 0 is 学生1
     * and index 1 is 学生2. JUnit makes a new test instance per test, so the list starts empty each
     * time.
     */
    private final List<Member> members = new ArrayList<>();

    /** Another member's device: what its app sends (its own MQTT client, the backend's HTTP API) and what it hears. */
    class Member {
        /**
         * The user and its session are made on the backend when the Member is constructed; the
         * token goes into the header of every post this member sends.
         */
        final Backend.User user = backend.addUser();
        final String token = backend.newSession(user.userId);
        /**
         * The MQTT callback thread appends while the test thread scans; a CopyOnWriteArrayList
         * lets the scan run over a snapshot without a ConcurrentModificationException.
         */
        final List<String> heard = new CopyOnWriteArrayList<>();
        final MqttClient mqtt;

        Member(String name) throws Exception {
            user.userName = name;
            // The client id joins the user id with System.nanoTime() so that no two clients share
            // an id, since an MQTT broker drops an earlier connection that uses the same id.
            mqtt = new MqttClient(OverallData.MQTT_HOST, "member_" + user.userId + "_" + System.nanoTime(), new MemoryPersistence());
            mqtt.connect();
            // Subscribing to number/# at QoS 1 records every message in the room, this member's
            // own included, as "topic payload" strings, which is the form heard(topic, part)
            // searches.
            mqtt.subscribe(number + "/#", 1, (topic, message) -> heard.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8)));
            members.add(this);
        }

        /** classroom/join, then joinClassroom as MQTTClassroomPresenter publishes it for a non-host. */
        JsonObject join() throws Exception {
            // The reply is returned so callers can check resCode, or resMessage when a removed
            // member tries to come back.
            JsonObject reply = post("classroom/join", token, "classroomNumber", number, "userId", user.userId, "userName", user.userName, "userVoiceStatus", 1);
            // Only a join the backend accepts is announced over MQTT, so a refused member never
            // shows up in the host's grid.
            if (reply.get("resCode").getAsString().equals("000000")) {
                publish("joinClassroom", "userId", user.userId, "userName", user.userName, "neteaseAccId", user.neteaseAccId, "isHost", 0,
                        "userHeadImageUrl", user.userHeadImageUrl, "userVoiceStatus", 1, "userWriteStatus", 0);
            }
            return reply;
        }

        /** As StudentClassroomPresenter leaves: classroom/close, then its NetEase leave, which the service reports to the room. */
        void leave() throws Exception {
            // The backend is told first, then the NetEase leave is reported; the host's grid drops
            // the member in response.
            post("classroom/close", token, "classroomNumber", number, "closeUserId", user.userId);
            AVChatManager.getInstance().userLeft(user.neteaseAccId);
        }

        void publish(String topic, Object... kv) throws Exception {
            // The payload is the Gson JSON of the key/value pairs, sent at QoS 1 and not retained,
            // so a client that subscribes later never gets it.
            mqtt.publish(number + "/" + topic, new Gson().toJson(map(kv)).getBytes(StandardCharsets.UTF_8), 1, false);
        }

        /**
         * Matches only messages whose topic is exactly number/topic, because the prefix includes
         * the trailing space: asking for "data" does not match a "dataexchange" message.
         */
        boolean heard(String topic, String part) {
            synchronized (heard) {
                for (String m : heard) if (m.startsWith(number + "/" + topic + " ") && m.contains(part)) return true;
            }
            return false;
        }
    }

    @After
    public void closeDevices() throws Exception {
        // Cleared so that the next test's backend lists no cloud files unless that test calls
        // cloud() again.
        backend.cloudDir = null;
        // Disconnects each member's client, waiting at most 1000 ms to quiesce and 1000 ms to
        // disconnect.
        for (Member m : members) m.mqtt.disconnectForcibly(1000, 1000);
        // Tests such as endTheClass may already have destroyed the activity; the isDestroyed check
        // keeps the lifecycle from being driven twice.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        ReadDataUtil.strokesDataInterface = null; // the pen's listener of a class not ended, gone with its process
        MQTTManager.getInstance().disconnect();
    }

    static Map<String, Object> map(Object... kv) {
        // Keys sit at even indexes and their values at the following odd index: map("a", 1, "b",
        // 2) gives {a=1, b=2}. A duplicate key keeps its later value, and an odd-length array
        // throws on its last key.
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static JsonObject post(String tag, String token, Object... kv) throws Exception {
        // The URL is mUrl followed by the tag, for example mUrl + "classroom/join". For an HTTP
        // error status, getInputStream throws, so the test fails instead of parsing an error body.
        HttpURLConnection c = (HttpURLConnection) new URL(OverallData.mUrl + tag).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty(Backend.TOKEN_HEADER, token);
        // try-with-resources closes the request body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(map(kv)).getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The host creates a classroom and is sent to the teacher screen with CreateCurriculumActivity's extras, then the
     * given members join; or (rejoin) the members are in and the host enters by number with AddCurriculumActivity's.
     * The main screen has connected the broker before.
     */
    private TeacherClassroomActivity openRoom(int memberCount, boolean rejoin) throws Exception {
        teacher = signIn("王老师");
        // number must be set here, before any Member subscribes to number/#.
        number = post("classroom/generateNumber", teacher.getToken()).get("resData").getAsString();
        // The room is created with everyone's voice on (userVoiceStatus 1) and pen exchange on
        // (classroomEnableDataExchangeFlag 1); manageMembers relies on both starting states.
        post("classroom/create", teacher.getToken(), "classroomNumber", number, "classroomTopic", "楷书", "classroomHostUserId", teacher.getUserId(),
                "classroomCreateType", 1, "userVoiceStatus", 1, "classroomEnableDataExchangeFlag", 1, "userName", "王老师");
        // Members exist before the activity starts, so their subscriptions already hear the host's
        // joinClassroom. They are named 学生1, 学生2 and so on, in order.
        for (int i = 0; i < memberCount; i++) new Member("学生" + (i + 1));
        Intent intent = new Intent(app(), TeacherClassroomActivity.class).putExtra("classroomNumber", number).putExtra("type", 1);
        if (rejoin) {
            // In the rejoin case the members are already in, and the host then joins the running
            // room. The resData of that join becomes the entity whose settings fill the extras.
            for (Member m : members) assertEquals("000000", m.join().get("resCode").getAsString());
            ClassroomUserInfoEntity entity = new Gson().fromJson(post("classroom/join", teacher.getToken(), "classroomNumber", number, "neteaseRoomId", number,
                    "userName", "王老师", "userId", teacher.getUserId(), "userVoiceStatus", 1).get("resData"), ClassroomUserInfoEntity.class);
            entity.setHost(true);
            intent.putExtra("classroomTopic", entity.getClassroomTopic()).putExtra("userVoiceStatus", entity.getClassroomAllVoiceStatus())
                    .putExtra("userWriteStatus", entity.getClassroomDataExchangeStatus()).putExtra("classroomType", entity.getClassroomType())
                    .putExtra("userName", "王老师").putExtra("classroomUserInfoEntity", entity);
        } else {
            intent.putExtra("classroomType", 1).putExtra("classroomTopic", "楷书").putExtra("userVoiceStatus", 1).putExtra("userWriteStatus", 1)
                    .putExtra("classroomMinutes", 0);
        }
        // The activity is built without running its lifecycle, so controller.get() gives an
        // instance for the broker to connect with before setup runs create, start and resume.
        controller = Robolectric.buildActivity(TeacherClassroomActivity.class, intent);
        MQTTManager.getInstance().connect(controller.get(), null);
        TeacherClassroomActivity room = controller.setup().get();
        // Waits until the first member sees the host announce itself with isHost 1. This needs at
        // least one member, and every test passes one or more.
        waitUntil("the host's joinClassroom", () -> members.get(0).heard("joinClassroom", "\"isHost\":1"));
        // In a new room the members join only after the host's announcement, one by one in
        // creation order.
        if (!rejoin) for (Member m : members) assertEquals("000000", m.join().get("resCode").getAsString());
        // The count includes the host: with two members the label must read 成员(3人).
        waitUntil("the members in the grid", () -> text(room, R.id.tv_manage).equals("成员(" + (memberCount + 1) + "人)"));
        idleFor(1000);
        return room;
    }

    private TeacherClassroomActivity openRoom(int memberCount) throws Exception {
        return openRoom(memberCount, false);
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not on the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int image(View view, int id) {
        // Gives the resource id that Robolectric's shadow records for the drawable, so a test can
        // compare it with an R.mipmap id such as close_mic.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Each row's text of the given view, as the list shows it. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are missing; index i is
        // the child position, not the adapter position.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return rows;
    }

    /** The HintDialogView shown last: its prompt, then "确定". */
    static void confirmDialog(String prompt) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.tv_confirm);
        assertTrue(dialog.isShowing());
        // The prompt is the first child of the confirm button's grandparent. Checking it before
        // the click means an unexpected dialog fails the test instead of being confirmed.
        assertEquals(prompt, ((TextView) ((ViewGroup) confirm.getParent().getParent()).getChildAt(0)).getText().toString());
        confirm.performClick();
    }

    /** Job 23: the room opens on NetEase, the backend and the broker; members join and leave; the clock runs; the host's microphone. */
    @Test
    public void teachLiveClass() throws Exception {
        TeacherClassroomActivity room = openRoom(2);
        Backend.Classroom c = backend.classrooms.get(number);
        // The backend must record the host's current NetEase chat id, as a string, as the room's
        // neteaseRoomId.
        assertEquals(String.valueOf(AVChatManager.getInstance().getCurrentChatId()), c.neteaseRoomId);
        assertTrue(c.live.contains(teacher.getUserId()));
        assertEquals("课堂ID一一" + number + "  楷书", text(room, R.id.tv_title));
        assertEquals("主持人-王老师", text(room, R.id.tv_compere_name));
        RecyclerView grid = room.findViewById(R.id.recyclerView);
        // The grid lists only members, not the host.
        assertEquals(List.of("学生1", "学生2"), rows(grid, R.id.tv_name));
        screenshot(room.getWindow().getDecorView(), "23-room");

        members.get(0).publish("writeState", "userId", members.get(0).user.userId);
        // A member's writeState message with its own id sets the iv_back drawable on that member's
        // row in the grid.
        waitUntil("the writer's circle lights", () -> ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_back)).getDrawable() != null);
        members.get(0).leave();
        waitUntil("the member leaves the grid", () -> text(room, R.id.tv_manage).equals("成员(2人)"));
        assertEquals(List.of("学生2"), rows(grid, R.id.tv_name));
        // After 学生1 leaves, 学生2 moves up to child 0, and its iv_back is still empty: the writer's
        // mark does not carry over to the row that takes its place.
        assertEquals(null, ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_back)).getDrawable()); // 学生2 does not write

        // After sixty seconds of virtual time the clock's leading field goes from 00 to 01.
        assertTrue(text(room, R.id.tv_time).startsWith("00:"));
        idleFor(60000);
        assertTrue(text(room, R.id.tv_time).startsWith("01:"));

        click(room, R.id.layout_mute);
        assertEquals(R.mipmap.close_mic, image(room.getWindow().getDecorView(), R.id.iv_mic));
        assertTrue(AVChatManager.getInstance().isMicrophoneMute());
        // Both the broker message and the backend's stored voice status change asynchronously, so
        // the test waits for both together.
        waitUntil("the members hear the host's mute", () -> members.get(1).heard("neteasevoice", "\"voiceStatus\":0")
                && c.members.get(teacher.getUserId()).userVoiceStatus == 0);
    }

    /** Job 26: the pen panel mutes everyone and stops pen exchange; ManageActivity (type 1) undoes both, mutes one member, removes one. */
    @Test
    public void manageMembers() throws Exception {
        StandInPen pen = new StandInPen("SPEN-T3");
        TeacherClassroomActivity room = openRoom(2);
        Backend.Classroom c = backend.classrooms.get(number);
        click(room, R.id.layout_manage);
        // ManageActivity is built from the intent the room started for a result; no result is sent
        // back to the room.
        ManageActivity first = Robolectric.buildActivity(ManageActivity.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        idleFor(100);
        // A new room starts with everyone's voice on, so the horn icon is open_v.
        assertEquals(R.mipmap.open_v, image(first.getWindow().getDecorView(), R.id.iv_horn_close)); // created with everyone's voice on
        assertEquals("全体打开声音", text(first, R.id.tv_horn_close));
        // The first ManageActivity is closed before the pen connects; a second one is opened later
        // with the changed state.
        first.finish();
        connectPen(room, pen);
        RecyclerView grid = room.findViewById(R.id.recyclerView);
        // page 1 leaves x unchanged in stroke(), so the points start at 50 on the page.
        pen.write(stroke(1, 50, 10060)); // the pen panel's "microphones off"
        // The pen command must reach four places: the toast, the backend's allVoice, the broker
        // message addressed to userId -1 with operator 2, and both grid rows' mic icons.
        waitUntil("everyone is muted", () -> "关闭全体声音".equals(ShadowToast.getTextOfLatestToast()) && c.allVoice == 0
                && members.get(0).heard("neteasevoice", "{\"voiceStatus\":0,\"userId\":-1,\"operator\":2}")
                && image(grid.getChildAt(0), R.id.iv_mic) == R.mipmap.close_mic && image(grid.getChildAt(1), R.id.iv_mic) == R.mipmap.close_mic);
        pen.write(stroke(1, 120, 10060)); // "pen exchange off"
        waitUntil("pen exchange is off", () -> "关闭全体笔迹交流".equals(ShadowToast.getTextOfLatestToast()) && c.dataExchange == 0
                && members.get(1).heard("dataexchange", "{\"status\":0}"));
        Thread.sleep(300); // the host's app hears its own message about when the members do
        idleFor(100);

        click(room, R.id.layout_manage);
        // The second ManageActivity starts from the muted, exchange-off state left by the pen.
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        idleFor(100);
        // The host's row is first, so list child 1 is 学生1 and child 2 is 学生2, while the grid's
        // child 0 is 学生1.
        assertEquals(List.of("王老师  (主持人)", "学生1  (成员)", "学生2  (成员)"), rows(list, R.id.tv_name));
        assertEquals("全体关闭笔迹交流", text(manage, R.id.tv_pen_close));
        click(manage, R.id.layout_horn_close);
        // The label changes at once on the click, but the backend and the grid change later, which
        // is why the next check waits.
        assertEquals("全体打开声音", text(manage, R.id.tv_horn_close));
        waitUntil("everyone is unmuted", () -> c.allVoice == 1 && image(grid.getChildAt(1), R.id.iv_mic) == R.mipmap.maikefeng);
        click(manage, R.id.layout_pen_close);
        assertEquals("全体打开笔迹交流", text(manage, R.id.tv_pen_close));
        waitUntil("pen exchange is on", () -> members.get(1).heard("dataexchange", "{\"status\":1}") && c.dataExchange == 1);

        // Row 1 of the list is 学生1, whose icon is child 0 of the grid.
        list.getChildAt(1).findViewById(R.id.iv_mic).performClick();
        waitUntil("student 1 is muted", () -> image(grid.getChildAt(0), R.id.iv_mic) == R.mipmap.close_mic
                && c.members.get(members.get(0).user.userId).userVoiceStatus == 0);
        screenshot(manage.getWindow().getDecorView(), "26-manage");

        list.getChildAt(2).findViewById(R.id.iv_shift_out).performClick();
        confirmDialog("您确定要移出该成员吗");
        list.getChildAt(1).findViewById(R.id.iv_mic).performClick(); // another row, before the removal answers
        waitUntil("the member is removed", () -> "移出成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the removal the list keeps the host and 学生1; the row clicked during the removal is
        // still there.
        assertEquals(List.of("王老师  (主持人)", "学生1  (成员)"), rows(list, R.id.tv_name));
        waitUntil("the grid drops the member", () -> text(room, R.id.tv_manage).equals("成员(2人)"));
        // The removed member is told over the kitState topic, with a payload carrying its own user
        // id.
        assertTrue(members.get(1).heard("kitState", "{\"userId\":" + members.get(1).user.userId + "}"));
        // A removed member's attempt to rejoin is refused with this resMessage, and because of
        // that refusal join() announces nothing.
        assertEquals("你已经被管理员移出", members.get(1).join().get("resMessage").getAsString());
        assertFalse(c.live.contains(members.get(1).user.userId));
    }

    /** Cloud files the backend lists: one courseware of two images, one study plan (学案) of two images. */
    private void cloud() throws Exception {
        // Each file is a 60x40 image of a single colour: the courseware pages are red and blue,
        // the study plan's pages green and yellow. Tests tell which page is showing by checking
        // that colour.
        File dir = Files.createTempDirectory("cloud").toFile();
        String[] files = {"书法课件/1.png", "书法课件/2.png", "学案/楷书学案/1.png", "学案/楷书学案/2.png"};
        for (int i = 0; i < files.length; i++) {
            File f = new File(dir, files[i]);
            f.getParentFile().mkdirs();
            Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW}[i]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Set last, once every file is written, so the backend never lists a half-made tree.
        backend.cloudDir = dir;
    }

    /** The system's screen-capture prompt, answered "start now". */
    private void allowCapture(TeacherClassroomActivity room) {
        ShadowActivity.IntentForResult ask = shadowOf(room).getNextStartedActivityForResult();
        // 11 is the request code the room uses when asking for screen capture.
        assertEquals(11, ask.requestCode);
        // Returning RESULT_OK with an empty intent stands for the user accepting the system
        // prompt.
        shadowOf(room).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
        idleFor(100);
    }

    /** Job 27: share the screen with courseware from the cloud, then a local recording, then close the share. */
    @Test
    public void shareCoursewareAndScreen() throws Exception {
        cloud();
        TeacherClassroomActivity room = openRoom(2);
        Backend.Classroom c = backend.classrooms.get(number);
        click(room, R.id.tv_courseware);
        allowCapture(room);
        assertEquals("开启共享课件成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关闭共享", text(room, R.id.tv_courseware));
        // Starting the share turns the local video on for NetEase.
        assertFalse(AVChatManager.getInstance().isLocalVideoMuted());
        waitUntil("the members hear the share", () -> members.get(1).heard("shareScreen", "\"state\":1,\"account\":\"" + teacher.getNeteaseAccId())
                && c.shareScreen == 1);

        RecyclerView list = ((HeadFooterRecyclerView) room.findViewById(R.id.recyclerView_left)).getRecyclerView();
        // The cloud list shows the courseware folder and the study plan's own folder by name.
        waitUntil("the cloud list", () -> rows(list, R.id.tv_1).equals(List.of("书法课件", "楷书学案")));
        list.getChildAt(0).performClick();
        ViewPager pager = room.findViewById(R.id.iv_view_pager);
        waitUntil("the courseware pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The courseware's pages are downloaded into penDataDir under the host's user id before
        // they are shown.
        assertTrue(new File(OverallData.penDataDir + teacher.getUserId() + "/2.png").exists());
        // The backend's latest file-use record starts with this room's number followed by a space.
        assertTrue(backend.fileUses.get(backend.fileUses.size() - 1).startsWith(number + " "));
        // The pixel colour red shows that the pager is on page 1.
        waitUntil("the first page shows", () -> color(pager.findViewById(R.id.iv_1)) == Color.RED);
        screenshot(room.getWindow().getDecorView(), "27-courseware");

        // a finger moves before the second lands; the pinch spreads them; one lifts and the other drags the enlarged page
        View zoom = pager.findViewById(R.id.zoomImageLayoutView), image = pager.findViewById(R.id.iv_1);
        // The first finger goes down at x 100 and moves alone to 40, which leaves the scale at 1.
        ClassRecordsTest.touch(zoom, MotionEvent.ACTION_DOWN, 100, 100);
        ClassRecordsTest.touch(zoom, MotionEvent.ACTION_MOVE, 40, 100);
        ClassRecordsTest.touch(zoom, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 100, 140, 100);
        ClassRecordsTest.touch(zoom, MotionEvent.ACTION_MOVE, 40, 100, 140, 100);
        assertEquals(1f, image.getScaleX(), 0.001);
        // The fingers spread from 100 apart (40 to 140) to 160 apart (10 to 170), so the scale is
        // 160 / 100 = 1.2, and the pivot is their midpoint, (10 + 170) / 2 = 90.
        ClassRecordsTest.touch(zoom, MotionEvent.ACTION_MOVE, 10, 100, 170, 100);
        assertEquals(1.2f, image.getScaleX(), 0.001);
        assertEquals(90f, image.getPivotX(), 0.001);
        // Pointer index 1, the finger at 170, lifts, leaving the finger at 10.
        ClassRecordsTest.touch(zoom, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 100, 170, 100);
        Thread.sleep(150); // moves within 100 ms of a lift are ignored
        ClassRecordsTest.touch(zoom, MotionEvent.ACTION_MOVE, 30, 100);
        // The remaining finger moves 20 to the right, from 10 to 30, and the pivot moves from 90
        // to 70, against the drag.
        assertEquals(70f, image.getPivotX(), 0.001);
        ClassRecordsTest.touch(zoom, MotionEvent.ACTION_UP, 30, 100);

        click(room, R.id.layout_loc);
        assertEquals("你没有选择本地图片", ShadowToast.getTextOfLatestToast());
        // An empty file in the app's record directory is enough for the local-video list to show
        // it.
        File recording = new File(OverallData.sdkPath + "Android/data/com.telvadex.calligraphy/files/record/acc-1.mp4");
        recording.getParentFile().mkdirs();
        recording.createNewFile();
        click(room, R.id.layout_local_video);
        waitUntil("the local recordings", () -> rows(list, R.id.tv_1).contains("acc-1.mp4"));
        // The recording is picked by name because its row position in the list is not fixed.
        list.getChildAt(rows(list, R.id.tv_1).indexOf("acc-1.mp4")).performClick();
        assertTrue(room.findViewById(R.id.layout_video).isShown());

        click(room, R.id.tv_close_share);
        assertEquals("共享课件已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(room.findViewById(R.id.layout_share).isShown());
        // Closing the share is announced with state 0 and also cleared on the backend.
        waitUntil("the members hear the end of the share", () -> members.get(0).heard("shareScreen", "\"state\":0") && c.shareScreen == 0);
    }

    /** Job 28: import a study plan from the cloud and page through it with the pen's page panel. */
    @Test
    public void importStudyPlan() throws Exception {
        cloud();
        StandInPen pen = new StandInPen("SPEN-T1");
        TeacherClassroomActivity room = openRoom(2);
        connectPen(room, pen);
        click(room, R.id.tv_invitation);
        // The same button that opens the plan list now reads 关闭学案, and pressing it again closes
        // the plan.
        assertEquals("关闭学案", text(room, R.id.tv_invitation));
        RecyclerView plans = ((HeadFooterRecyclerView) room.findViewById(R.id.recyclerView_studies_the_document)).getRecyclerView();
        // Only the plan folder 楷书学案 is listed here; the courseware folder does not appear.
        waitUntil("the study plans", () -> rows(plans, R.id.tv_1).equals(List.of("楷书学案")));
        plans.getChildAt(0).performClick();
        assertFalse(plans.isShown());
        ImageView plan = room.findViewById(R.id.iv_stem);
        waitUntil("the first page of the plan", () -> color(plan) == Color.GREEN);
        assertTrue(backend.fileUses.get(backend.fileUses.size() - 1).startsWith(number + " "));
        View behind = room.findViewById(R.id.myLinearLayout);
        click(room, R.id.tv_up);
        // tv_up scrolls the layout behind the plan, and tv_down brings it back to scroll 0.
        assertTrue(behind.getScrollY() > 0);
        click(room, R.id.tv_down);
        assertEquals(0, behind.getScrollY());

        // Page 1001 places the stroke at 1000 * 138 + 20 = 138020 in stroke()'s coordinates, so
        // the plan has ink on it before a new page is made.
        pen.write(stroke(1001, 20, 30));
        pen.write(stroke(1, 15, 10075)); // the pen panel's "new page"
        // A new page moves the plan to its second image, which is yellow.
        waitUntil("the second page", () -> "新页创建成功".equals(ShadowToast.getTextOfLatestToast()) && color(plan) == Color.YELLOW);
        screenshot(room.getWindow().getDecorView(), "28-study-plan");
        pen.write(stroke(1, 50, 10075)); // "page up"
        waitUntil("back on the first page", () -> color(plan) == Color.GREEN);
        click(room, R.id.tv_invitation);
        assertEquals("导入学案", text(room, R.id.tv_invitation));
        // Closing the plan hides its image.
        assertFalse(plan.isShown());
    }

    /** Job 28: the study plans come ten at a time; loading more adds the next ones to the list. */
    @Test
    public void studyPlansComeAPageAtATime() throws Exception {
        cloud();
        // Ten more plan folders, p10 to p19, each holding a one-byte file that is only listed,
        // never shown; with 楷书学案 that makes eleven plans.
        for (int i = 10; i < 20; i++) {
            File f = new File(backend.cloudDir, "学案/p" + i + "/1.png");
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1});
        }
        TeacherClassroomActivity room = openRoom(1);
        click(room, R.id.tv_invitation);
        RecyclerView plans = ((HeadFooterRecyclerView) room.findViewById(R.id.recyclerView_studies_the_document)).getRecyclerView();
        // The first load stops at ten plans.
        waitUntil("the first ten", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 10);
        // the list's load-more, as its end scrolled into view calls it (ten short rows fit this screen)
        room.mLifecyclePresenterInterface.values().stream().filter(p -> p instanceof StudiesTheDocumentPresenter)
                .map(p -> (StudiesTheDocumentPresenter) p).findFirst().get().onLoadMore();
        // Loading more brings in the single remaining plan.
        waitUntil("all eleven", () -> plans.getAdapter().getItemCount() == 11);
    }

    /** Job 29: record the lesson; a recording of 5 s or more is kept as "未上传", a shorter one is deleted. */
    @Test
    public void recordLesson() throws Exception {
        TeacherClassroomActivity room = openRoom(2);
        String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            click(room, R.id.layout_record);
            allowCapture(room);
            assertEquals("已开启录课", ShadowToast.getTextOfLatestToast());
            assertEquals("结束录课", text(room, R.id.layout_record));
            // The file with the greatest name in the record directory is taken as the recording
            // just started.
            File[] files = new File(OverallData.sdkPath + "Android/data/com.telvadex.calligraphy/files/record/").listFiles();
            paths[i] = Collections.max(Arrays.asList(files), Comparator.comparing(File::getName)).getAbsolutePath();
            // The first recording lasts 65432 ms and the second 4200 ms, on either side of the 5 s
            // limit.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(paths[i]), new ShadowMediaPlayer.MediaInfo(i == 0 ? 65432 : 4200, 0));
            click(room, R.id.layout_record);
            confirmDialog("是否停止录课");
            idleFor(100);
            // The button's label returns to 开始录课 once the stop is confirmed.
            assertEquals("开始录课", text(room, R.id.layout_record));
        }
        List<VideoRealm> kept = DataBaseUtil.getInstanc().getQuerySomeData(VideoRealm.class, "classRoom", number);
        assertEquals(1, kept.size());
        assertEquals(paths[0], kept.get(0).getFilePath());
        assertEquals("未上传", kept.get(0).getUpState());
        // 65432 ms is stored as 65, whole seconds with the remainder dropped.
        assertEquals(65, kept.get(0).getDuration());
        // The short file's deletion is waited for rather than asserted at once.
        waitUntil("the short recording is deleted", () -> !new File(paths[1]).exists());
    }

    /** Job 30 (the host back in a running class through AddCurriculumActivity): share the number to WeChat; with no WeChat app the user is told so. */
    @Test
    public void shareNumberToWeChat() throws Exception {
        // The rejoin path: the members are already in the room when the host enters.
        TeacherClassroomActivity room = openRoom(2, true);
        assertEquals(List.of("学生1", "学生2"), rows(room.findViewById(R.id.recyclerView), R.id.tv_name));
        click(room, R.id.layout_wxshare);
        // No WeChat client is installed under Robolectric, so the share ends with this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** Job 32: end the class from the back key while recording: the backend closes it, the recording is kept, the room is left, the main screen opens. */
    @Test
    public void endTheClass() throws Exception {
        TeacherClassroomActivity room = openRoom(2);
        click(room, R.id.layout_record);
        allowCapture(room);
        File[] files = new File(OverallData.sdkPath + "Android/data/com.telvadex.calligraphy/files/record/").listFiles();
        // 8000 ms is over the 5 s limit, so this recording is kept when the class ends.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files[0].getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        click(room, R.id.layout_record);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // recording goes on
        room.onBackPressed();
        confirmDialog("离开后将关闭此课堂,你是否离开?");
        // Confirming the dialog ends the class and finishes the activity.
        waitUntil("the main screen", () -> room.isFinishing());
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with the int extra "202" set to 1.
        assertEquals(1, main.getIntExtra("202", 0));
        assertEquals("已结束", backend.classrooms.get(number).status);
        assertEquals(files[0].getAbsolutePath(), DataBaseUtil.getInstanc().getQuerySomeData(VideoRealm.class, "classRoom", number).get(0).getFilePath());
        // A chat id of 0 shows that the host has left the NetEase room.
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
        // The pen's stroke listener is cleared when the class ends.
        assertTrue(ReadDataUtil.strokesDataInterface == null);
        controller.pause().stop().destroy(); // the clock stops with the screen
        // The clock's text is read after destroy, and it must stay the same through three more
        // seconds.
        String time = text(room, R.id.tv_time);
        idleFor(3000);
        assertEquals(time, text(room, R.id.tv_time));

        // the class's colour and line were cleared: entering it again takes the defaults
        ReadDataUtil.color = 0;
        // A new activity is made from the same intent and only created. The colour, set to 0
        // beforehand, comes back as 4 and the line as 1, so creating the room sets both.
        controller = Robolectric.buildActivity(TeacherClassroomActivity.class, room.getIntent());
        controller.create();
        assertEquals(4, ReadDataUtil.color);
        assertEquals(1, ReadDataUtil.line);
    }

    /** Job 32: ending while recording a clip too short to keep: the clip goes, the room is still left. */
    @Test
    public void endTheClassDuringAShortRecording() throws Exception {
        TeacherClassroomActivity room = openRoom(1);
        click(room, R.id.layout_record);
        allowCapture(room);
        File[] files = new File(OverallData.sdkPath + "Android/data/com.telvadex.calligraphy/files/record/").listFiles();
        // 3000 ms is under the 5 s limit, so the clip is deleted even though recording was never
        // stopped by hand.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files[0].getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        room.onBackPressed();
        confirmDialog("离开后将关闭此课堂,你是否离开?");
        waitUntil("the main screen", room::isFinishing);
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
        waitUntil("the clip is deleted", () -> !files[0].exists());
    }

    /** Mistakes the code checks: ending while strokes wait to be sent; removing a member who has left. */
    @Test
    public void mistakesTheCodeChecks() throws Exception {
        StandInPen pen = new StandInPen("SPEN-T2");
        TeacherClassroomActivity room = openRoom(2);
        connectPen(room, pen);
        // Thirty strokes on page 1001 in three rows of ten: x is 10 + (i % 10) * 12 and y is 30 +
        // (i / 10) * 20, so i = 23 lands at x 46, y 70.
        for (int i = 0; i < 30; i++) pen.write(stroke(1001, 10 + i % 10 * 12, 30 + i / 10 * 20));
        // Strokes go out on the topic data/<host's user id>, with the page id in the payload.
        waitUntil("the first stroke is sent", () -> members.get(0).heard("data/" + teacher.getUserId(), "\"pageId\":1001"));
        click(room, R.id.iv_stop); // the app sends a stroke every 100 ms at most, so most of them are still queued
        confirmDialog("您有笔迹未上传，请稍后退出！");
        // Because strokes were still waiting, the stop was refused and the backend still shows the
        // class as running.
        assertEquals("进行中", backend.classrooms.get(number).status);
        // Every one of the thirty strokes arrives, each as its own data message.
        waitUntil("the strokes are sent", () -> members.get(0).heard.stream().filter(m -> m.startsWith(number + "/data/")).count() == 30);

        click(room, R.id.layout_manage);
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        // The member leaves after ManageActivity is open, so its list still shows the departed 学生1
        // as row 1.
        members.get(0).leave();
        waitUntil("the member leaves the grid", () -> text(room, R.id.tv_manage).equals("成员(2人)"));
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        idleFor(100);
        list.getChildAt(1).findViewById(R.id.iv_shift_out).performClick();
        confirmDialog("您确定要移出该成员吗");
        waitUntil("removed", () -> "移出成功".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(1000);
        // Removing a member who has already left leaves the grid's count at two, and 学生2 stays.
        assertEquals("成员(2人)", text(room, R.id.tv_manage));
        assertEquals(List.of("学生2"), rows(room.findViewById(R.id.recyclerView), R.id.tv_name));
        // The backend still marks the departed member as removed and refuses its rejoin.
        assertEquals("你已经被管理员移出", members.get(0).join().get("resMessage").getAsString());

        click(room, R.id.iv_stop);
        // With no strokes waiting, the stop shows the closing prompt instead, and confirming it
        // ends the class.
        confirmDialog("离开后将关闭此课堂  是否关闭?");
        waitUntil("the class ends", () -> room.isFinishing() && "已结束".equals(backend.classrooms.get(number).status));
    }

    /** A stroke of four points on a page, starting at (x, y) mm of it. */
    static List<float[]> stroke(int page, float x, float y) {
        // Pages sit 138 apart on one axis: page 1 adds nothing to x, and page 1001 adds 138000.
        // The four points then move right by 1 each, with y going up by 1, 1.5 and 2.
        float px = (page - 1) * 138 + x;
        return Arrays.asList(new float[]{px, y}, new float[]{px + 1, y + 1}, new float[]{px + 2, y + 1.5f}, new float[]{px + 3, y + 2});
    }

    static int color(ImageView view) {
        // Reads the pixel at (1, 1). An image that is not a BitmapDrawable gives 0, which none of
        // the opaque test colours equals.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) : 0;
    }

    /** connect_pen opens the pen list; a tap on the pen connects it and the list closes. */
    private void connectPen(TeacherClassroomActivity room, StandInPen pen) {
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's shadow is told that the GPS provider is enabled before the pen list opens.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The pen must be in range before connect_pen is clicked, or the list will not find it.
        pen.inRange();
        click(room, R.id.connect_pen);
        // The room is paused while the pen list is in front and resumed once the list is
        // destroyed, as happens when one screen covers another.
        controller.pause();
        ActivityController<BluetoothDeviceActivity> list = Robolectric.buildActivity(BluetoothDeviceActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        waitUntil("the pen is listed", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        waitUntil("the pen is connected", () -> "连接笔成功".equals(ShadowToast.getTextOfLatestToast()));
        list.pause().stop().destroy();
        controller.resume();
        idleFor(500);
        // Once connected, the button shows the pen's name, which begins with SPEN-.
        assertTrue(text(room, R.id.connect_pen).startsWith("SPEN-"));
    }
}
