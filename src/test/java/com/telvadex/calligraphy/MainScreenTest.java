package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.mvp.presenter.MainPresenter;
import com.telvadex.calligraphy.mvp.presenter.SerachPresenter;
import com.telvadex.calligraphy.mvp.view.LogInActivity;
import com.telvadex.calligraphy.mvp.view.MainActivity;
import com.telvadex.calligraphy.mvp.view.SerachActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.DataBaseUtil;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.HeadFooterRecyclerView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import stubs.backend.Backend;

/** Jobs 11-16 and 18: the main screen's class history, its delete and search, and what the screen starts. */
public class MainScreenTest extends AppHarness {
    private ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        // the presenter leaves the MQTT manager, so later tests' messages don't reach this screen
        if (controller != null) controller.destroy();
    }

    private MainActivity openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** n classrooms of the user's history, one a day from 2026-03-01: odd ones "书法i", even ones "硬笔i";
     *  every third is hosted by another teacher and joined by the user. The newest is listed first. */
    private List<String> history(UserInfoEntity user, int n) {
        Backend.User other = backend.addUser();
        other.userName = "wang";
        List<String> numbers = new ArrayList<>();
        synchronized (backend) {
            for (int i = 1; i <= n; i++) {
                Backend.Classroom c = new Backend.Classroom();
                c.number = String.valueOf(30000000 + backend.classrooms.size());
                c.topic = (i % 2 == 1 ? "书法" : "硬笔") + i;
                c.hostId = i % 3 == 0 ? other.userId : user.getUserId();
                c.hostName = i % 3 == 0 ? other.userName : user.getUserName();
                c.startTime = String.format("2026-03-%02d 09:00:00", i);
                c.status = "已结束";
                c.type = 1;
                c.created = System.nanoTime();
                backend.classrooms.put(c.number, c);
                backend.history.computeIfAbsent(c.hostId, k -> new LinkedHashSet<>()).add(c.number);
                backend.history.computeIfAbsent(user.getUserId(), k -> new LinkedHashSet<>()).add(c.number);
                numbers.add(c.number);
            }
        }
        return numbers;
    }

    private static RecyclerView rows(android.app.Activity screen) {
        return ((HeadFooterRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private static String topic(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_topic)).getText().toString();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** A finger moved on the view from one point to another (a tap when they are the same). */
    private void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10 && (x0 != x1 || y0 != y1); i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        idleFor(1000);
    }

    /** Swipes the row to the left and taps its uncovered 删除 button. */
    private void swipeDelete(RecyclerView rv, int row) {
        View item = rv.getChildAt(row);
        float y = item.getTop() + item.getHeight() / 2f;
        drag(rv, rv.getWidth() - 20, y, 40, y);
        View delete = item.findViewById(R.id.bt_delete);
        assertEquals("删除 uncovered", -delete.getWidth(), delete.getTranslationX(), 0.5);
        drag(rv, rv.getWidth() - delete.getWidth() / 2f, y, rv.getWidth() - delete.getWidth() / 2f, y);
    }

    /** Job 11: the history comes a page at a time; at its end the user is told so; pulling down reloads it. */
    @Test
    public void historyIsPagedAndRefreshed() throws Exception {
        UserInfoEntity user = signIn("li");
        history(user, 13);
        MainActivity main = openMain();
        RecyclerView rv = rows(main);
        waitUntil("first page", () -> count(rv) == 10);
        assertEquals("书法13", topic(rv, 0));
        assertEquals("wang", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        screenshot(main.getWindow().getDecorView(), "11-history");

        rv.scrollBy(0, 5000);
        waitUntil("second page", () -> count(rv) == 13);
        rv.scrollBy(0, 5000);
        waitUntil("end of the history", () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, count(rv));

        history(user, 1);   // a classroom held meanwhile
        rv.scrollToPosition(0);
        idleFor(100);
        HeadFooterRecyclerView list = main.findViewById(R.id.recyclerView);
        drag(list, 100, 20, 100, 400);
        // On a device the spinner's drawn frame ends its animation with View.onAnimationEnd, which starts the reload;
        // Robolectric's animation runner ends it without that call, so the test makes it.
        ViewGroup spinnerBox = (ViewGroup) list.getChildAt(0);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinnerBox.getChildAt(spinnerBox.getChildAt(0) == rv ? 1 : 0));
        waitUntil("reloaded", () -> count(rv) == 10 && "书法1".equals(topic(rv, 0)));
        rv.scrollBy(0, 5000);
        waitUntil("all rows again", () -> count(rv) == 14);
    }

    /** Job 11, rules: an expired login is renewed and the list still comes; an empty history shows the hint to reserve. */
    @Test
    public void expiredLoginAndEmptyHistory() {
        backend.tokenMillis = -1;
        UserInfoEntity user = signIn("zhao");
        String expired = user.getToken();
        backend.tokenMillis = 7L * 24 * 3600 * 1000;
        history(user, 2);
        RecyclerView rv = rows(openMain());
        waitUntil("list after renewal", () -> count(rv) == 2);
        assertFalse(expired.equals(OverallData.getUserInfo().getToken()));
        controller.destroy();

        signIn("qian");
        MainActivity main = openMain();
        waitUntil("empty answer", () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_no_history).getVisibility());
        assertEquals(0, count(rows(main)));
    }

    private File recording(String classroom) throws Exception {
        File file = new File(OverallData.sdkPath + "zxwd_video/" + classroom + "/rec.mp4");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        VideoRealm video = new VideoRealm();
        video.setClassRoom(classroom);
        video.setFilePath(file.getPath());
        DataBaseUtil.getInstanc().addData((realm, tag) -> realm.copyToRealm(video), "");
        return file;
    }

    /** Job 12: swiping a row uncovers 删除; deleting removes the record on the server, the row, and the host's own recordings;
     *  a joined classroom's recordings stay; a record the server no longer has stays listed. */
    @Test
    public void swipeToDeleteRecord() throws Exception {
        UserInfoEntity user = signIn("sun");
        List<String> numbers = history(user, 3);   // rows: 书法3 (joined), 硬笔2, 书法1
        File hosted = recording(numbers.get(1)), joined = recording(numbers.get(2));
        RecyclerView rv = rows(openMain());
        waitUntil("history", () -> count(rv) == 3);

        swipeDelete(rv, 1);
        waitUntil("row removed", () -> count(rv) == 2);
        assertEquals("书法1", topic(rv, 1));
        assertFalse(backend.history.get(user.getUserId()).contains(numbers.get(1)));
        waitUntil("recording deleted", () -> !hosted.exists());

        swipeDelete(rv, 0);
        waitUntil("joined row removed", () -> count(rv) == 1);
        assertTrue(joined.exists());

        synchronized (backend) {
            backend.history.get(user.getUserId()).remove(numbers.get(0));   // deleted on another device
        }
        swipeDelete(rv, 0);
        waitUntil("the server's refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, count(rv));
        assertEquals("书法1", topic(rv, 0));
    }

    private MainPresenter presenter(MainActivity main) {
        return (MainPresenter) main.mLifecyclePresenterInterface.values().stream().filter(p -> p instanceof MainPresenter).findFirst().get();
    }

    /** Job 12: two deletes made before their replies come each remove their own row. */
    @Test
    public void twoDeletesBeforeTheirReplies() {
        UserInfoEntity user = signIn("lin");
        history(user, 3);   // rows: 书法3, 硬笔2, 书法1
        MainActivity main = openMain();
        RecyclerView rv = rows(main);
        waitUntil("history", () -> count(rv) == 3);
        presenter(main).deleteHistory(0);
        presenter(main).deleteHistory(1);
        waitUntil("rows removed", () -> count(rv) == 1);
        idleFor(100);
        assertEquals("书法1", topic(rv, 0));
    }

    /** Job 12, rules: a delete answered "login expired" is sent again as it was, though a page request followed it. */
    @Test
    public void expiredLoginReplaysTheRequestItGot() throws Exception {
        UserInfoEntity user = signIn("xu");
        List<String> numbers = history(user, 2);
        MainActivity main = openMain();
        waitUntil("history", () -> count(rows(main)) == 2);
        backend.tokenMillis = -1;
        user.setToken(backend.newSession(user.getUserId()));
        backend.tokenMillis = 7L * 24 * 3600 * 1000;
        OverallData.setUserInfo(user);
        presenter(main).deleteHistory(0);
        Thread.sleep(1000);   // its "030000" waits on the main looper while the next request is made
        presenter(main).requestData();
        waitUntil("deleted after the renewal", () -> !backend.history.get(user.getUserId()).contains(numbers.get(1)));
        waitUntil("row removed", () -> count(rows(main)) == 1);
    }

    /** Job 13: the same account logging in on another device sends this one back to the login screen;
     *  a login message carrying this device's own id changes nothing. */
    @Test
    public void loginElsewhereLogsOut() throws Exception {
        UserInfoEntity user = signIn("zhou");
        history(user, 2);
        MainActivity main = openMain();
        waitUntil("history", () -> count(rows(main)) == 2);
        String device = StringUtil.getDeviceId(main);
        Backend.User account = backend.users.get(user.getUserId());
        account.deviceId = device;
        account.newPwd = "hash";

        MqttClient own = new MqttClient(OverallData.MQTT_HOST, "test_" + System.nanoTime(), new MemoryPersistence());
        own.connect();
        own.publish("login/" + device + "/" + user.getUserId(), device.getBytes(StandardCharsets.UTF_8), 1, false);
        own.disconnect();
        Thread.sleep(1000);   // the broker's delivery takes real time
        idleFor(100);
        assertFalse(main.isFinishing());

        HttpURLConnection http = (HttpURLConnection) new URL(OverallData.mUrl + "user/login").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"userLoginWay\":2,\"userAccount\":\"" + user.getUserEmail()
                    + "\",\"userNewPassword\":\"hash\",\"deviceUniqueNo\":\"tablet-2\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        waitUntil("logged out", main::isFinishing);
        assertEquals("您的账号在其它设备上登录了", ShadowToast.getTextOfLatestToast());
        assertNull(OverallData.getUserInfo().getToken());
        next(LogInActivity.class);
    }

    /** Job 14: a crash log stored earlier is uploaded when the main screen opens, then cleared; without one nothing is sent. */
    @Test
    public void storedCrashLogIsUploaded() {
        history(signIn("wu"), 2);
        int before = backend.crashLogs.size();
        RecyclerView rv = rows(openMain());
        waitUntil("history", () -> count(rv) == 2);
        assertEquals(before, backend.crashLogs.size());
        controller.destroy();

        String log = CrashHandler.getInstance().saveErrorLog(new IllegalStateException("pen packet"));
        openMain();
        waitUntil("log saved", () -> backend.crashLogs.size() == before + 1);
        assertEquals(log, backend.crashLogs.get(before));
        assertTrue(log.contains("IllegalStateException: pen packet"));
        waitUntil("log cleared", () -> SharedPreferencesUtil.getStringData("errorLog", "").isEmpty());
    }

    /** Job 15: the main screen logs in to NetEase with the account the backend gave; without one the login fails. */
    @Test
    public void neteaseLogin() {
        List<StatusCode> states = new ArrayList<>();
        Observer<StatusCode> observer = states::add;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, true);
        UserInfoEntity user = signIn("zheng");
        history(user, 2);
        openMain();
        waitUntil("NetEase login", () -> states.contains(StatusCode.LOGINED));
        assertEquals(user.getNeteaseAccId(), NIMClient.getCurrentAccount());
        controller.destroy();

        states.clear();
        JsonObject legacy = new Gson().toJsonTree(signIn("feng")).getAsJsonObject();
        legacy.remove("neteaseAccId");   // an account the backend made no NetEase id for
        OverallData.setUserInfo(new Gson().fromJson(legacy, UserInfoEntity.class));
        openMain();
        waitUntil("NetEase refusal", () -> states.contains(StatusCode.UNLOGIN));
        assertFalse(states.contains(StatusCode.LOGINED));
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, false);
    }

    /** Job 16: the character database shipped with the app is put at sqlPath, replacing what was there. */
    @Test
    public void characterDatabaseIsPrepared() throws Exception {
        history(signIn("chen"), 2);
        OverallData.sqlPath.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(OverallData.sqlPath)) {
            out.write("broken".getBytes(StandardCharsets.UTF_8));
        }
        openMain();
        waitUntil("database copied", () -> OverallData.sqlPath.length() > 100);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(OverallData.sqlPath.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.query("chineseCharacters", new String[]{"spell", "number", "strokesNumber"}, "pagerId=?", new String[]{"1"}, null, null, null)) {
            assertEquals(5, c.getCount());
            c.moveToFirst();
            assertEquals("yi", c.getString(0));
            assertEquals(1, c.getInt(2));
        }
        db.close();
    }

    private void pickDate(SerachActivity screen, int id, int year, int month, int day) {
        click(screen, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
    }

    /** Job 18: the search screen finds the history rows by keyword within a date range; no match says so. */
    @Test
    public void searchHistory() throws Exception {
        UserInfoEntity user = signIn("han");
        history(user, 12);
        MainActivity main = openMain();
        waitUntil("history", () -> count(rows(main)) == 10);
        click(main, R.id.tv_search);
        SerachActivity search = next(SerachActivity.class);

        ((EditText) search.findViewById(R.id.et_keywords)).setText("书法");
        pickDate(search, R.id.tv_start_date, 2026, 3, 3);
        pickDate(search, R.id.tv_end_date, 2026, 3, 7);
        assertEquals("2026-03-03", ((TextView) search.findViewById(R.id.tv_start_date)).getText().toString());
        click(search, R.id.tv_search);
        RecyclerView rv = rows(search);
        waitUntil("results", () -> count(rv) == 3);
        idleFor(100);
        assertEquals("书法7", topic(rv, 0));
        assertEquals("书法3", topic(rv, 2));
        screenshot(search.getWindow().getDecorView(), "18-search");
        SerachPresenter finder = (SerachPresenter) search.mLifecyclePresenterInterface.values().stream()
                .filter(p -> p instanceof SerachPresenter).findFirst().get();
        finder.deleteHistory(0);
        finder.deleteHistory(1);   // both before their replies
        waitUntil("two rows removed", () -> count(rv) == 1);
        idleFor(100);
        assertEquals("书法3", topic(rv, 0));

        ((EditText) search.findViewById(R.id.et_keywords)).setText("国画");
        click(search, R.id.tv_search);
        waitUntil("no match", () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()) && count(rv) == 0);
    }
}
