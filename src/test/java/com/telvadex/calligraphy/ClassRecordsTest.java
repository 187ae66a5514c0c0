/*
 * Runs the class-history screens end to end against the local backend and the MQTT broker.
 * newClass, join, write and finishedClass first build a class through the backend's HTTP API.
 * Students also publish their joins and strokes over one shared broker client. Each test then
 * drives a screen under Robolectric: the member grid, one member's pages, stroke replay, guidance
 * snapshots, or live guidance from the teacher's room. It checks texts, toasts, backend state and
 * drawn pixels. Drawing is measured by counting non-transparent pixels. Broker clients and the
 * teacher room are kept in fields so close can release them after every test.
 */
package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.presenter.PlayPenPresenter;
import com.telvadex.calligraphy.mvp.view.CheckHistoryActivity;
import com.telvadex.calligraphy.mvp.view.ClassroomDetailsActivity;
import com.telvadex.calligraphy.mvp.view.GuidancePenDeatailsActivity;
import com.telvadex.calligraphy.mvp.view.MainActivity;
import com.telvadex.calligraphy.mvp.view.PenDeatailsActivity;
import com.telvadex.calligraphy.mvp.view.PlayPenActivity;
import com.telvadex.calligraphy.mvp.view.TeacherClassroomActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.Backend;

/** Class records (jobs 31, 36-39) on a class whose members wrote through the broker as their apps do. */
public class ClassRecordsTest extends AppHarness {
    /**
     * Set by newClass; its token authorises the host-side calls, and its ids are checked in
     * sharePencil payloads.
     */
    private UserInfoEntity host;
    /**
     * Created by newClass. Only ann and bob write, so cat is the member without strokes in every
     * scenario.
     */
    private Backend.User ann, bob, cat;
    /**
     * Every client opened by devices, so close can disconnect all of them.
     */
    private final List<MqttClient> clients = new ArrayList<>();
    /**
     * Each entry is topic, a space, then the payload. It is appended from the Paho callback thread
     * while the test thread reads it, hence the copy-on-write list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Only guideOneStudent sets this; close destroys the activity if it is still alive.
     */
    private ActivityController<TeacherClassroomActivity> room;

    /** The host creates a class (as CreateCurriculumActivity does); three students have accounts. */
    private String newClass(int type) throws Exception {
        host = signIn("王老师");
        ann = student("李明");
        bob = student("张华");
        cat = student("赵雪");
        // generateNumber returns the new class number in resData; call has already asserted a
        // success code.
        String number = call(host.getToken(), "classroom/generateNumber", null).get("resData").getAsString();
        // type is sent as classroomCreateType. The tests pass 1 for plain pages or 3 for
        // calligraphy pages, which show the practice background.
        call(host.getToken(), "classroom/create", map("classroomHostUserId", host.getUserId(), "classroomNumber", number,
                "classroomTopic", "楷书练习", "classroomMinutes", 45, "classroomCreateType", type, "userName", host.getUserName()));
        return number;
    }

    /** Students join through the backend's API and announce themselves as their apps do (joinClassroom). */
    private void join(MqttClient devices, String number) throws Exception {
        for (Backend.User s : new Backend.User[]{ann, bob, cat}) {
            // newSession gives each student a token of their own, so each join is made as that
            // student.
            call(backend.newSession(s.userId), "classroom/join", map("classroomNumber", number, "userId", s.userId, "userName", s.userName, "userVoiceStatus", 1));
            // isHost 0 and userWriteStatus 0 mark a student who joined but has not started
            // writing.
            publish(devices, number + "/joinClassroom", map("userId", s.userId, "userName", s.userName, "neteaseAccId", s.neteaseAccId, "isHost", 0,
                    "userVoiceStatus", 1, "userWriteStatus", 0));
        }
    }

    /** ann and bob write three strokes on each of two pages, as MQTTClassroomPresenter publishes them; cat writes nothing. */
    private void write(MqttClient devices, String number, int firstPage) throws Exception {
        for (Backend.User s : new Backend.User[]{ann, bob}) {
            // writeState goes before any turn or data message.
            publish(devices, number + "/writeState", map("userId", s.userId));
            // Two pages per student: firstPage and firstPage + 1.
            for (int page = firstPage; page < firstPage + 2; page++) {
                publish(devices, number + "/turn/" + s.userId, map("pageId", page, "userId", s.userId));
                // Three strokes per page, starting at x 30, 50 and 70. y depends on the page, for
                // example page 3 gives 40 and page 4 gives 50, so two consecutive pages draw
                // different pixels.
                for (int k = 0; k < 3; k++)
                    publish(devices, number + "/data/" + s.userId, map("userId", s.userId, "pageId", page, "data", stroke(30 + 20 * k, 40 + 10 * (page % 3))));
            }
        }
        Backend.Classroom room = backend.classrooms.get(number);
        // bob's strokes are published last, so the wait checks his second page. Splitting its
        // stored text on the separator between strokes gives three parts once all three strokes
        // have arrived.
        waitUntil("the backend stored the strokes", () -> room.strokes.containsKey(bob.userId)
                && room.strokes.get(bob.userId).size() == 2 && room.strokes.get(bob.userId).lastEntry().getValue().toString().split("]],").length == 3);
    }

    /** A finished class: everyone joined, ann and bob wrote on two pages each, the host ended it. */
    private String finishedClass(int type, int firstPage) throws Exception {
        String number = newClass(type);
        // The host joins with a room id derived from the class number before any student, as the
        // host app does.
        call(host.getToken(), "classroom/join", map("classroomNumber", number, "userId", host.getUserId(), "neteaseRoomId", "9" + number));
        MqttClient devices = devices();
        join(devices, number);
        write(devices, number, firstPage);
        // Finishing happens only after write has seen the strokes stored, so the finished class
        // holds them.
        call(host.getToken(), "classroom/finish", map("classroomNumber", number, "finishUserId", host.getUserId()));
        return number;
    }

    /** The students' apps on the broker (one client stands in for all of them). */
    private MqttClient devices() throws Exception {
        // A fresh client id per call, because an MQTT broker drops an existing connection when
        // another client connects with the same id.
        MqttClient devices = new MqttClient(OverallData.MQTT_HOST, "devices_" + System.nanoTime(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setMaxInflight(100); // Paho frees a slot only after the publish returns
        devices.connect(options);
        clients.add(devices);
        return devices;
    }

    @After
    public void close() throws Exception {
        // Forcible disconnect, waiting up to a second each for quiescing and for the disconnect
        // itself, so a stuck client cannot hang teardown.
        for (MqttClient c : clients) c.disconnectForcibly(1000, 1000);
        // Drives the teacher room through pause, stop and destroy only if it was built and not
        // already destroyed.
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        // MQTTManager is a process-wide singleton, so it is disconnected here so the next test
        // starts without its connection.
        MQTTManager.getInstance().disconnect();
    }

    private Backend.User student(String name) {
        // The email is derived from the new user id, so each student gets a distinct address.
        Backend.User u = backend.addUser();
        u.userName = name;
        u.userEmail = "s" + u.userId + "@mail.test";
        return u;
    }

    /** One stroke as ReadDataUtil builds it: [x,y,color,line,time,press], [x,y,press]..., last point with the pen-up time. */
    private static List<List<String>> stroke(double x, double y) {
        List<List<String>> points = new ArrayList<>();
        long t = System.currentTimeMillis();
        // Eight points, each 1.5 px right and 1 px down from the one before, all with pressure
        // "180".
        for (int i = 0; i < 8; i++) {
            List<String> p = new ArrayList<>(List.of(String.valueOf(x + i * 1.5), String.valueOf(y + i), "180"));
            // Inserting at index 2 turns the first point from [x,y,180] into [x,y,1,2,t,180].
            if (i == 0) p.addAll(2, List.of("1", "2", String.valueOf(t)));
            // The last point gains the pen-up time, 300 ms after the start: [x,y,180,t+300].
            if (i == 7) p.add(String.valueOf(t + 300));
            points.add(p);
        }
        return points;
    }

    private static void publish(MqttClient client, String topic, Object payload) throws Exception {
        // Sent at QoS 1 and not retained, as Gson JSON in UTF-8.
        client.publish(topic, new Gson().toJson(payload).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException, and
        // for a repeated key the later value wins.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static JsonObject call(String token, String tag, Object body) throws Exception {
        // Every API call is a JSON POST to the base URL plus the tag, with the user's token in the
        // backend's header.
        HttpURLConnection c = (HttpURLConnection) new URL(OverallData.mUrl + tag).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty(Backend.TOKEN_HEADER, token);
        // A null body is sent as an empty JSON object.
        c.getOutputStream().write(new Gson().toJson(body == null ? map() : body).getBytes(StandardCharsets.UTF_8));
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The reply is the assertion message, so a failing call shows the backend's whole answer.
        assertEquals(reply.toString(), "000000", reply.get("resCode").getAsString());
        return reply;
    }

    /** Job 36: a history row opens the classroom details; the grid shows who wrote, a member who did not write opens nothing. */
    @Test
    public void classroomDetailsShowWhoWrote() throws Exception {
        String number = finishedClass(1, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The history list loads asynchronously; the first matching row is clicked once it exists.
        waitUntil("the history list", () -> main.findViewById(R.id.layout_main) != null);
        main.findViewById(R.id.layout_main).performClick();
        ClassroomDetailsActivity details = next(ClassroomDetailsActivity.class);
        RecyclerView grid = details.findViewById(R.id.recyclerView);
        // Four children: the host and the three students.
        waitUntil("the member grid", () -> grid.getChildCount() == 4);
        screenshot(details.getWindow().getDecorView(), "36-details");
        // The title counts four members, two with strokes (ann and bob) and two without (the host
        // and cat).
        assertEquals("课堂总人数: 4人;  有笔迹: 2人;  无笔迹: 2人", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("李明", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // Child 3 is cat, who wrote nothing, so the click only shows a toast and opens no screen.
        grid.getChildAt(3).performClick();
        assertEquals("该用户没有笔迹,请选择其他有笔迹用户", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(1).performClick();
        PenDeatailsActivity pages = next(PenDeatailsActivity.class);
        assertEquals("历史笔迹-李明", pages.binding.tvContext.getText().toString());
        assertEquals(number, pages.getIntent().getStringExtra("classroomNumber"));
    }

    /** The screen ClassroomDetailsActivity opens for a member. */
    private PenDeatailsActivity pagesOf(String number, Backend.User member) {
        // The same three extras ClassroomDetailsActivity passes; the screen loads that member's
        // pages from them.
        Intent intent = new Intent(app(), PenDeatailsActivity.class).putExtra("userId", member.userId)
                .putExtra("classroomNumber", number).putExtra("userName", member.userName);
        return Robolectric.buildActivity(PenDeatailsActivity.class, intent).setup().get();
    }

    /** Job 37: a member's pages one by one (data/thumbnails, data/get into the local cache), paging and zoom; a member without strokes. */
    @Test
    public void browseMemberPages() throws Exception {
        String number = finishedClass(1, 3);
        PenDeatailsActivity pages = pagesOf(number, ann);
        // "1/2" because ann wrote on two pages; ink above zero shows the first page's strokes were
        // drawn.
        waitUntil("page 1 drawn", () -> pages.binding.tvPage.getText().toString().equals("1/2") && ink(pages.binding.handwritingView) > 0);
        screenshot(pages.getWindow().getDecorView(), "37-page1");
        // The three strokes of the first page, page 3, are loaded.
        assertEquals(3, OverallData.drawData.size());
        assertEquals(3, OverallData.drawData.get(0).getPageId());
        File cache = new File(OverallData.penDataDir + number + "/" + ann.userId + "/3.txt");
        // The local cache file for page 3 must hold exactly the text the backend stored for that
        // page.
        assertEquals(backend.classrooms.get(number).strokes.get(ann.userId).get(3).toString(), new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8));

        // Going back from the first page only toasts.
        click(pages, R.id.iv_left);
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        int first = ink(pages.binding.handwritingView);
        click(pages, R.id.iv_right);
        // Page 4's strokes sit 10 px lower, so its ink count differs from page 1's.
        waitUntil("page 2 drawn", () -> pages.binding.tvPage.getText().toString().equals("2/2")
                && OverallData.drawData.size() == 3 && OverallData.drawData.get(0).getPageId() == 4 && ink(pages.binding.handwritingView) != first);
        click(pages, R.id.iv_right);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());

        // on a page shorter than the screen a drag leaves it at the top; two fingers drawn apart enlarge it
        View page = pages.binding.magnifyRelativeLayout;
        // A 100 px upward drag; the page is shorter than the screen, so the strokes view stays at
        // top 0.
        touch(page, MotionEvent.ACTION_DOWN, 100, 300);
        touch(page, MotionEvent.ACTION_MOVE, 100, 200);
        touch(page, MotionEvent.ACTION_UP, 100, 200);
        idleFor(100);
        assertEquals(0, pages.binding.handwritingView.getTop());
        touch(page, MotionEvent.ACTION_DOWN, 100, 200);
        // A second pointer (index 1) goes down. The fingers spread from 50 px to 90 px apart, and
        // the scale is expected to settle at 1.5.
        touch(page, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 150, 200);
        touch(page, MotionEvent.ACTION_MOVE, 80, 200, 170, 200);
        touch(page, MotionEvent.ACTION_UP, 80, 200);
        assertEquals(1.5f, pages.binding.handwritingView.getScaleX(), 0.01);

        // landscape: scrolled down 200, enlarged, dragged toward the page's top (held at the visible top), then panned again
        RuntimeEnvironment.setQualifiers("+land");
        PenDeatailsActivity wide = pagesOf(number, ann);
        View widePage = wide.binding.magnifyRelativeLayout, strokes = wide.binding.handwritingView;
        waitUntil("page 1 drawn", () -> wide.binding.tvPage.getText().toString().equals("1/2") && ink(strokes) > 0);
        // An upward drag of 200 px scrolls the page down 200 before the zoom.
        touch(widePage, MotionEvent.ACTION_DOWN, 100, 250);
        touch(widePage, MotionEvent.ACTION_MOVE, 100, 50);
        touch(widePage, MotionEvent.ACTION_UP, 100, 50);
        touch(widePage, MotionEvent.ACTION_DOWN, 100, 100);
        touch(widePage, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100);
        touch(widePage, MotionEvent.ACTION_MOVE, 80, 100, 170, 100);
        touch(widePage, MotionEvent.ACTION_UP, 80, 100);
        // After the zoom the pivot is at 300.
        assertEquals(300f, strokes.getPivotY(), 0.01);
        touch(widePage, MotionEvent.ACTION_DOWN, 100, 50);
        // A downward drag of 350 px moves toward the page's top; the pivot is held at 200, the
        // visible top, instead of following the full drag.
        touch(widePage, MotionEvent.ACTION_MOVE, 100, 400);
        touch(widePage, MotionEvent.ACTION_UP, 100, 400);
        assertEquals(200f, strokes.getPivotY(), 0.01);
        touch(widePage, MotionEvent.ACTION_DOWN, 100, 250);
        // Dragging up 100 from there moves the pivot from 200 back to 300.
        touch(widePage, MotionEvent.ACTION_MOVE, 100, 150);
        touch(widePage, MotionEvent.ACTION_UP, 100, 150);
        assertEquals(300f, strokes.getPivotY(), 0.01);

        PenDeatailsActivity none = pagesOf(number, cat);
        // cat has no strokes, so the screen shows the no-data toast and draws nothing.
        waitUntil("the no-data message", () -> "当前没有历史数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ink(none.binding.handwritingView));
    }

    /** Job 37 on calligraphy pages: the practice page behind the strokes; a tap on a character's head cell plays its stroke order. */
    @Test
    public void calligraphyStrokeOrder() throws Exception {
        // Type 3 makes a calligraphy class; pages start at 9001.
        String number = finishedClass(3, 9001);
        FileUtil.crateSQLFile(app()); // as the main screen does when it starts
        PenDeatailsActivity pages = pagesOf(number, bob);
        View page = pages.binding.magnifyRelativeLayout, strokes = pages.binding.handwritingView;
        waitUntil("page 1 drawn", () -> pages.binding.tvPage.getText().toString().equals("1/2") && ink(strokes) > 0);
        // The practice page appears as the background image behind the strokes.
        assertEquals(R.mipmap.calligraphy_1, shadowOf(pages.binding.ivStem.getDrawable()).getCreatedFromResId());
        int written = ink(strokes);

        tap(page, 14, 82); // the head cell of the third character, 三 (pagerId 1 in the character database): three strokes
        idleFor(200);
        // Pixels 200 ms into the stroke-order playback; the ink count must already exceed the
        // written strokes alone.
        int[] first = pixels(strokes);
        assertTrue(ink(strokes) > written);
        screenshot(pages.getWindow().getDecorView(), "37-stroke-order");
        idleFor(1000);
        // A second later the frame has changed, so the playback is animating rather than drawing
        // one still picture.
        assertFalse(Arrays.equals(first, pixels(strokes)));
        // A second tap on the same cell ends the playback and leaves exactly the written strokes.
        tap(page, 14, 82);
        idleFor(1000);
        assertEquals(written, ink(strokes));
    }

    /** A tap on the page at the given point in millimetres. */
    private static void tap(View page, double x, double y) {
        // Millimetres are scaled by the page's width over 138, on both axes, so the scale is
        // uniform. For example, a 690 px wide page gives 5 px per mm, and (14, 82) becomes (70,
        // 410).
        float px = (float) (x * page.getMeasuredWidth() / 138), py = (float) (y * page.getMeasuredWidth() / 138);
        touch(page, MotionEvent.ACTION_DOWN, px, py);
        touch(page, MotionEvent.ACTION_UP, px, py);
    }

    /** Job 38: the page's strokes replayed one by one; 1倍 waits a second per stroke, 5倍 0.2 s. */
    @Test
    public void replayStrokes() throws Exception {
        String number = finishedClass(1, 3);
        PenDeatailsActivity pages = pagesOf(number, bob);
        waitUntil("page 1 drawn", () -> ink(pages.binding.handwritingView) > 0);
        // The play button opens the replay screen for the page being shown.
        click(pages, R.id.iv_play);
        PlayPenActivity play = next(PlayPenActivity.class);
        assertEquals("1/2", play.binding.tvPage.getText().toString());
        // The replay presenter is found among the activity's registered presenters, so its isPlay
        // and beishu fields can be read.
        PlayPenPresenter replay = (PlayPenPresenter) play.mLifecyclePresenterInterface.values().stream().filter(p -> p instanceof PlayPenPresenter).findFirst().get();
        long start = System.currentTimeMillis();
        // A short idle first, so the wait below starts after playback has begun.
        idleFor(600);
        waitUntil("the replay at 1倍", () -> !replay.isPlay);
        long slow = System.currentTimeMillis() - start;
        // At the default speed each of the page's three strokes waits a second, so the run takes
        // at least 3000 ms.
        assertTrue(slow >= 3000);
        // Once finished, the replay shows as much ink as the static page.
        assertEquals(ink(pages.binding.handwritingView), ink(play.binding.handwritingView));
        screenshot(play.getWindow().getDecorView(), "38-replayed");

        click(play, R.id.tv_beisu2);
        // beishu is the per-stroke delay in ms: 500 after the second speed button, 200 after the
        // third.
        assertEquals(500, replay.beishu);
        click(play, R.id.tv_beisu3);
        assertEquals(200, replay.beishu);
        // The selected speed's text turns white.
        assertEquals(Color.WHITE, play.binding.tvBeisu3.getCurrentTextColor());
        click(play, R.id.iv_play);
        start = System.currentTimeMillis();
        idleFor(600);
        waitUntil("the replay at 5倍", () -> !replay.isPlay);
        // At 200 ms per stroke the second run finishes faster than the first.
        assertTrue(System.currentTimeMillis() - start < slow);
        // When the replay ends, the play icon comes back.
        assertEquals(R.mipmap.play, shadowOf(play.binding.ivPlay.getDrawable()).getCreatedFromResId());
    }

    /** Job 39: the guidance snapshots of the class (video/videoList images) one at a time; a class without any. */
    @Test
    public void guidanceSnapshots() throws Exception {
        String number = finishedClass(1, 3);
        // Two snapshots of different sizes, so the shown bitmap's width (40 or 30) tells which one
        // is on screen.
        snapshot(number, 40, 30);
        snapshot(number, 30, 40);
        PenDeatailsActivity pages = pagesOf(number, ann);
        click(pages, R.id.iv_history_check);
        CheckHistoryActivity check = next(CheckHistoryActivity.class);
        ImageView image = check.binding.iv1;
        waitUntil("the first snapshot", () -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
        screenshot(check.getWindow().getDecorView(), "39-snapshot");
        click(check, R.id.iv_left);
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        click(check, R.id.iv_right);
        waitUntil("the second snapshot", () -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 30);
        click(check, R.id.iv_right);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());

        // A second finished class with no uploads, to check the empty case.
        String other = finishedClass(1, 3);
        CheckHistoryActivity empty = Robolectric.buildActivity(CheckHistoryActivity.class,
                new Intent(app(), CheckHistoryActivity.class).putExtra("classroomNumber", other)).setup().get();
        idleFor(1000);
        click(empty, R.id.iv_right);
        // With no snapshots, moving right only toasts and no image is set.
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        assertNull(empty.binding.iv1.getDrawable());
    }

    /** A guidance snapshot the host uploaded for the class (as UpLoadFileUtil sends it to video/upload). */
    private void snapshot(String number, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Backend.Upload up = new Backend.Upload();
        up.classroomNumber = number;
        up.userId = host.getUserId();
        up.ext = ".png";
        up.bytes.write(png.toByteArray(), 0, png.size());
        // videoSize is the PNG's byte length, the same bytes written into up.bytes.
        up.videoSize = png.size();
        synchronized (backend) {
            // The key combines the class number and the width, so the two snapshots of one class
            // in guidanceSnapshots do not replace each other.
            backend.uploads.put(number + "_" + w, up);
        }
    }

    /** Pixels a view draws (its strokes: the view's background is transparent). */
    private static int ink(View v) {
        int n = 0;
        // A pixel counts as ink when its alpha is non-zero, because the view's background is
        // transparent.
        for (int p : pixels(v)) if (Color.alpha(p) != 0) n++;
        return n;
    }

    private static int[] pixels(View v) {
        // Bitmap.createBitmap throws on a zero width or height, so an unmeasured view is drawn
        // into a 1×1 bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getMeasuredWidth()), Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    /** A touch with one or more fingers at the given x,y pairs. */
    static void touch(View v, int action, float... xy) {
        // The arguments are x,y pairs; a trailing odd value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow argument order, so the second pair is pointer 1, the index the
            // ACTION_POINTER_DOWN calls encode.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The event is dispatched straight to the view with down time equal to event time,
        // precision 1 and no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Job 31: the host long-presses a student who wrote, draws over the page shown to the chosen students, and the snapshot is uploaded. */
    @Test
    public void guideOneStudent() throws Exception {
        String number = newClass(1);
        MqttClient devices = devices();
        // Records every message on the class's topics, the host app's included, for the waits on
        // joinClassroom and sharePencil.
        devices.subscribe(number + "/#", 1, (topic, m) -> heard.add(topic + " " + new String(m.getPayload(), StandardCharsets.UTF_8)));
        room = Robolectric.buildActivity(TeacherClassroomActivity.class, new Intent(app(), TeacherClassroomActivity.class)
                .putExtra("classroomType", 1).putExtra("classroomNumber", number).putExtra("classroomTopic", "楷书练习").putExtra("type", 1)
                .putExtra("userVoiceStatus", 1).putExtra("userWriteStatus", 1).putExtra("classroomMinutes", 45));
        MQTTManager.getInstance().connect(room.get(), null);
        // The shared MQTTManager is connected with the room's activity before setup runs its
        // lifecycle.
        TeacherClassroomActivity teacher = room.setup().get();
        // The host's own joinClassroom on the broker shows the room is connected before any
        // student announces itself.
        waitUntil("the host's joinClassroom", () -> heard.stream().anyMatch(m -> m.startsWith(number + "/joinClassroom ")));
        join(devices, number);
        RecyclerView grid = teacher.findViewById(R.id.recyclerView);
        // Three children: the host's grid lists only the students.
        waitUntil("the students in the grid", () -> grid.getChildCount() == 3);
        write(devices, number, 3);

        // Position 2 is cat, the third to join, who has no strokes, so only a toast follows.
        longPress(grid, 2);
        waitUntil("the no-strokes message", () -> "当前没有笔迹数据".equals(ShadowToast.getTextOfLatestToast()));
        // Position 0 is ann; confirming her dialog starts the guidance screen.
        longPress(grid, 0);
        Intent open = shadowOf(app()).getNextStartedActivity(); // as when the host has a study plan open, one picture a page
        open.putStringArrayListExtra("studiesTheDocumentDatas", new ArrayList<>(List.of(picture(Color.RED), picture(Color.BLUE))));
        GuidancePenDeatailsActivity guide = Robolectric.buildActivity(GuidancePenDeatailsActivity.class, open).setup().get();
        // Completes the guidance screen's pending result request with RESULT_OK so it goes on to
        // load the member's page.
        shadowOf(guide).receiveResult(shadowOf(guide).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The second study-plan picture is blue, so a blue background on page "2/2" shows the page
        // matched the picture list.
        waitUntil("ann's page drawn", () -> guide.binding.tvPage.getText().toString().equals("2/2") && ink(guide.binding.handwritingView) > 0
                && TeacherClassroomTest.color(guide.binding.ivStem) == Color.BLUE);
        waitUntil("ann sees the guidance", () -> sharedPencil(1, ann.userId));

        // Child 1 of the guidance screen's list is bob; selecting him shares the guidance with him
        // as well.
        guide.binding.recyclerView.getChildAt(1).performClick();
        waitUntil("bob is shown it too", () -> sharedPencil(1, bob.userId));
        // tv_draw switches the drawing board on, so the next drag becomes one path.
        click(guide, R.id.tv_draw);
        View board = guide.binding.drawingBoardView;
        touch(board, MotionEvent.ACTION_DOWN, 100, 120);
        touch(board, MotionEvent.ACTION_MOVE, 140, 160);
        touch(board, MotionEvent.ACTION_UP, 140, 160);
        assertEquals(1, guide.binding.drawingBoardView.getPaths().size());
        screenshot(guide.getWindow().getDecorView(), "31-guidance");

        // Leaving the screen uploads the snapshot, finishes the activity and ends everyone's
        // guidance.
        click(guide, R.id.layout_left);
        idleFor(100);
        waitUntil("the snapshot uploaded", guide::isFinishing);
        // State 0 with userId -1 is the message that ends the guidance for all students.
        waitUntil("everyone's guidance ended", () -> sharedPencil(0, -1));
        JsonObject list = call(host.getToken(), "video/videoList", map("classroomNumber", number));
        assertEquals(1, list.getAsJsonArray("resData").size());
        String path = list.getAsJsonArray("resData").get(0).getAsJsonObject().get("videoPath").getAsString();
        assertTrue(path.endsWith(".jpg"));
        // The uploaded image is as wide as the guided page's layout.
        assertEquals(guide.binding.magnifyRelativeLayout.getWidth(), BitmapFactory.decodeStream(new URL(path).openStream()).getWidth());
    }

    /** Whether the students' apps heard the host's sharePencil with this state for this student (-1: all). */
    private boolean sharedPencil(int state, int userId) {
        synchronized (heard) {
            for (String m : heard) {
                // Only sharePencil messages count. The topic holds no space, so the JSON starts
                // after the first space.
                if (!m.contains("/sharePencil ")) continue;
                JsonObject o = JsonParser.parseString(m.substring(m.indexOf(' ') + 1)).getAsJsonObject();
                // A match also needs the host's account, so messages from other senders on the
                // topic are not taken for the host's.
                if (o.get("state").getAsInt() == state && o.get("userId").getAsInt() == userId && o.get("account").getAsString().equals(host.getNeteaseAccId()))
                    return true;
            }
        }
        return false;
    }

    private static String picture(int color) throws Exception {
        // A 60×40 picture in one colour, saved as a temporary PNG file; the path is what the
        // guidance screen's study-plan extra takes.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("plan", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    private void longPress(RecyclerView grid, int position) {
        // A plain click comes first; the wait lets any dialog it opened close before the long
        // press.
        grid.getChildAt(position).performClick();
        waitUntil("the member's pages", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        grid.getChildAt(position).performLongClick();
        // The long press opens a confirmation dialog; confirming it and idling the main looper
        // lets the resulting start or toast happen before the caller checks it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
