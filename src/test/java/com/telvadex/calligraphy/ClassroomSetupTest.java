/*
 * Drives the classroom screens under Robolectric against the backend in stubs.backend and a live
 * MQTT broker: creating, booking and joining classrooms, picking courseware, and changing the
 * member limit. Most tests start from openMain, which also requires a connected broker and skips
 * the permission requests the main screen fires. They click through the screens, follow each newly
 * started screen with next or started, and check the intent extras as well as the backend's
 * classrooms and history maps. The room helper seeds running classrooms directly into the backend.
 * The text and type helpers read and fill LogInLayoutView fields through their inner EditText. The
 * broker test changes OverallData.MQTT_HOST and restores it in a finally block, releasing the MQTT
 * manager so later screens connect again.
 */
package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.AddCurriculumActivity;
import com.telvadex.calligraphy.mvp.view.CreateCurriculumActivity;
import com.telvadex.calligraphy.mvp.view.DistanceCoursewareActivity;
import com.telvadex.calligraphy.mvp.view.ImageActivity;
import com.telvadex.calligraphy.mvp.view.MainActivity;
import com.telvadex.calligraphy.mvp.view.ModificationActivity;
import com.telvadex.calligraphy.mvp.view.PhotoActivity;
import com.telvadex.calligraphy.mvp.view.PlayCoursewareActivity;
import com.telvadex.calligraphy.mvp.view.ReserveClassroomActivity;
import com.telvadex.calligraphy.mvp.view.SelectCoursewareActivity;
import com.telvadex.calligraphy.mvp.view.StudentClassroomActivity;
import com.telvadex.calligraphy.mvp.view.TeacherClassroomActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;
import com.telvadex.calligraphy.view.LogInLayoutView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

import stubs.backend.Backend;
import stubs.media.GalleryProvider;

/** Jobs 19-22 and 49-51: creating, reserving and joining classrooms, courseware for them, the member limit. */
public class ClassroomSetupTest extends AppHarness {

    /** Job 19: the create screen shows a new number, takes a topic and minutes, and opens the teacher screen with them. */
    @Test
    public void createTwoClassroomsAndOpenThem() throws Exception {
        UserInfoEntity me = signIn("王老师");
        MainActivity main = openMain();
        String first = null;
        for (String topic : new String[]{"楷书入门", "行书临帖"}) {
            click(main, R.id.iv_create_classroom);
            CreateCurriculumActivity create = next(CreateCurriculumActivity.class);
            // The new classroom number arrives asynchronously, so the field is polled until it
            // fills.
            waitUntil("the new number", () -> !text(create, R.id.login_id).isEmpty());
            String number = text(create, R.id.login_id);
            type(create, R.id.login_topic, topic);
            type(create, R.id.login_time, "45");
            // iv_check1 turns the voice off, so userVoiceStatus reads 1 for the first class and 0
            // for the second.
            if (first != null) click(create, R.id.iv_check1); // second class starts muted
            screenshot(create.getWindow().getDecorView(), "19-create");
            click(create, R.id.tv_confirm);
            // Polls for the next started intent and checks that it targets the teacher screen.
            Intent teacher = started(TeacherClassroomActivity.class);
            assertTrue(create.isFinishing());
            assertEquals(number, teacher.getStringExtra("classroomNumber"));
            assertEquals(topic, teacher.getStringExtra("classroomTopic"));
            assertEquals(1, teacher.getIntExtra("classroomType", 0));
            assertEquals(45, teacher.getIntExtra("classroomMinutes", 0));
            // Creation passes type 1 on the intent; joining as a student passes type 2.
            assertEquals(first == null ? 1 : 0, teacher.getIntExtra("userVoiceStatus", -1));
            assertEquals(1, teacher.getIntExtra("type", 0));

            // The backend holds the new room as running, with the signed-in user as host.
            Backend.Classroom room = backend.classrooms.get(number);
            assertEquals(topic, room.topic);
            assertEquals(me.getUserId(), room.hostId);
            assertEquals("王老师", room.hostName);
            assertEquals(1, room.type);
            assertEquals("进行中", room.status);
            // Each created classroom must get its own number.
            assertFalse(number.equals(first));
            first = number;
        }
        // Both classrooms are added to the host's history.
        assertEquals(2, backend.history.get(me.getUserId()).size());
    }

    /**
     * Job 20: the calligraphy button creates a classroom of type 3 and opens the teacher screen as type 3.
     * Topic and minutes may stay empty: they are sent as "" and 0 (the history then names the class by its number).
     */
    @Test
    public void createCalligraphyClassroom() {
        signIn("赵老师");
        MainActivity main = openMain();
        click(main, R.id.iv_chirography_classroom);
        CreateCurriculumActivity create = next(CreateCurriculumActivity.class);
        waitUntil("the new number", () -> !text(create, R.id.login_id).isEmpty());
        String number = text(create, R.id.login_id);
        // Confirms with topic and minutes left empty, which is allowed.
        click(create, R.id.tv_confirm);
        Intent teacher = started(TeacherClassroomActivity.class);
        assertEquals(3, teacher.getIntExtra("classroomType", 0));
        assertEquals("", teacher.getStringExtra("classroomTopic"));
        assertEquals(0, teacher.getIntExtra("classroomMinutes", -1));
        assertEquals(3, backend.classrooms.get(number).type);
        assertEquals("", backend.classrooms.get(number).topic);
    }

    /** Jobs 19 and 22 refuse without a broker connection: nothing is created or joined. */
    @Test
    public void createAndJoinNeedTheBroker() throws Exception {
        String broker = OverallData.MQTT_HOST;
        // Drops the shared manager's connection so the next main screen must connect anew.
        MQTTManager.getInstance().disconnect();
        // Binds a free port and closes it at once, so the broker address points at a port where no
        // broker is listening.
        try (ServerSocket s = new ServerSocket(0)) {
            OverallData.MQTT_HOST = "tcp://127.0.0.1:" + s.getLocalPort();
        }
        try {
            signIn("钱老师");
            // Built directly, since openMain would assert a connected broker.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertFalse(MQTTManager.getInstance().isConnected());
            skipPermissionRequests();
            click(main, R.id.iv_create_classroom);
            CreateCurriculumActivity create = next(CreateCurriculumActivity.class);
            waitUntil("the new number", () -> !text(create, R.id.login_id).isEmpty());
            // The room count before confirming, to show that nothing was created.
            int rooms = backend.classrooms.size();
            click(create, R.id.tv_confirm);
            assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
            assertFalse(create.isFinishing());
            assertEquals(rooms, backend.classrooms.size());

            click(main, R.id.iv_add_classroom);
            AddCurriculumActivity add = next(AddCurriculumActivity.class);
            type(add, R.id.login_id, "12345678");
            // Clears the earlier toast so the assertion sees a new one with the same text.
            ShadowToast.reset();
            click(add, R.id.tv_confirm);
            assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        } finally {
            OverallData.MQTT_HOST = broker;
            // Releasing the manager lets later tests reconnect to the restored host.
            MQTTManager.getInstance().release();
        }
    }

    /** The broker connection jobs 19 and 22 need: once lost, the next main screen's connection stays, with no old client pushing it off. */
    @Test
    public void aLostBrokerConnectionIsReplaced() throws Exception {
        MQTTManager.getInstance().disconnect();
        UserInfoEntity me = signIn("吴老师");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MQTTManager.getInstance().isConnected());
        // the same client id from elsewhere makes the broker drop the app's connection
        MqttClient other = new MqttClient(OverallData.MQTT_HOST, "Android_" + StringUtil.getDeviceId(main) + "_" + me.getUserId(), new MemoryPersistence());
        other.connect();
        other.disconnect();
        other.close();
        waitUntil("the lost connection", () -> !MQTTManager.getInstance().isConnected());
        // A second main screen must bring up a new connection.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Checks every 20 ms for 3 seconds that the new connection stays up, so an old client
        // taking the id back would show up as a drop.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            assertTrue(MQTTManager.getInstance().isConnected());
        }
    }

    /** Job 21: a classroom booked for tomorrow shows "预定成功", appears in the refreshed main list, and its row reopens the booking. */
    @Test
    public void reserveTwoClassroomsAndReopenOne() throws Exception {
        UserInfoEntity me = signIn("孙老师");
        // The controller is kept so the returned intent can later be delivered to this same
        // screen.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        skipPermissionRequests();
        // Starts from an empty history, so exactly two rows can appear later.
        waitUntil("the empty history", () -> main.findViewById(R.id.layout_no_history).getVisibility() == View.VISIBLE);
        String[] numbers = new String[2];
        for (int i = 0; i < 2; i++) {
            click(main, R.id.iv_reserve_classroom);
            ReserveClassroomActivity reserve = next(ReserveClassroomActivity.class);
            waitUntil("the new number", () -> !text(reserve, R.id.login_id).isEmpty());
            numbers[i] = text(reserve, R.id.login_id);
            type(reserve, R.id.login_topic, "预习课" + i);
            type(reserve, R.id.login_time, "30");
            click(reserve, R.id.tv_confirm);
            // Confirming without a start time is refused before any booking is made.
            assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
            // Hour 9 for the first booking and 10 for the second.
            pickTomorrow(reserve, 9 + i);
            click(reserve, R.id.tv_confirm);
            Intent back = started(MainActivity.class);
            assertEquals("预定成功", ShadowToast.getTextOfLatestToast());
            assertTrue(reserve.isFinishing());
            assertEquals(1, back.getIntExtra("type", 0));
            Backend.Classroom room = backend.classrooms.get(numbers[i]);
            assertEquals("预定", room.status);
            assertEquals("预习课" + i, room.topic);
            assertEquals(30, room.minutes);
            // Hands the returned intent back to the existing main screen instead of building a new
            // one; the refreshed list is checked below.
            home.newIntent(back);
        }
        // The main list is wrapped in a HeadFooterRecyclerView, so the inner RecyclerView is
        // fetched.
        RecyclerView list = ((com.telvadex.calligraphy.view.HeadFooterRecyclerView) main.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil("both bookings listed", () -> main.adapterData.size() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.layout_no_history).getVisibility());
        // Per the checks below, position 1 holds the first booking.
        View row = row(list, 1);
        assertEquals("预习课0", ((TextView) row.findViewById(R.id.tv_topic)).getText().toString());
        assertEquals("预定", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        screenshot(main.getWindow().getDecorView(), "21-main");

        row.findViewById(R.id.layout_main).performClick();
        ReserveClassroomActivity details = next(ReserveClassroomActivity.class);
        // The "reserve" extra opens the booking screen as the details of an existing classroom.
        assertTrue(details.getIntent().getBooleanExtra("reserve", false));
        assertEquals(numbers[0], text(details, R.id.login_id));
        assertEquals("预习课0", text(details, R.id.login_topic));
        assertEquals("主持人:孙老师", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(me.getUserId(), backend.classrooms.get(numbers[0]).hostId);
    }

    /** Job 22: the host of a classroom lands on the teacher screen, anyone else on the student screen. */
    @Test
    public void joinByNumberAsHostAndAsStudent() {
        UserInfoEntity teacher = signIn("周老师");
        // Two running rooms of the teacher: type 1 (normal) and type 3 (calligraphy).
        Backend.Classroom normal = room(teacher, "11110001", 1), calligraphy = room(teacher, "11110002", 3);
        UserInfoEntity student = signIn("小明");
        MainActivity main = openMain();
        click(main, R.id.iv_add_classroom);
        AddCurriculumActivity add = next(AddCurriculumActivity.class);
        assertEquals("小明", text(add, R.id.login_name));
        type(add, R.id.login_id, normal.number);
        // Checking the voice box makes userVoiceStatus 1 on the student screen's intent.
        click(add, R.id.iv_check1);
        click(add, R.id.tv_confirm);
        Intent in = started(StudentClassroomActivity.class);
        assertEquals(normal.number, in.getStringExtra("classroomNumber"));
        assertEquals(2, in.getIntExtra("type", 0));
        assertEquals(1, in.getIntExtra("classroomType", 0));
        assertEquals(1, in.getIntExtra("userVoiceStatus", 0));
        assertEquals("小明", in.getStringExtra("userName"));
        // Joining adds the student to the room's live set and the room to his history.
        assertTrue(normal.live.contains(student.getUserId()));
        assertTrue(backend.history.get(student.getUserId()).contains(normal.number));

        // Switches back to the teacher without a new sign-in; as host he must land on the teacher
        // screen.
        OverallData.setUserInfo(teacher);
        MainActivity main2 = openMain();
        click(main2, R.id.iv_add_classroom);
        AddCurriculumActivity add2 = next(AddCurriculumActivity.class);
        type(add2, R.id.login_id, calligraphy.number);
        click(add2, R.id.tv_confirm);
        Intent host = started(TeacherClassroomActivity.class);
        assertEquals(calligraphy.number, host.getStringExtra("classroomNumber"));
        assertEquals(3, host.getIntExtra("classroomType", 0));
        assertEquals("书法课", host.getStringExtra("classroomTopic"));
        // The joined room's user info travels as a serializable extra; it marks the host and lists
        // him first.
        ClassroomUserInfoEntity info = (ClassroomUserInfoEntity) host.getSerializableExtra("classroomUserInfoEntity");
        assertTrue(info.isHost());
        assertEquals(teacher.getUserId(), info.getUserList().get(0).getUserId());
    }

    /** Job 49: gallery photos picked (at most 10) become the classroom's local courseware; the viewer shows them all. */
    @Test
    public void pickGalleryPhotosAsLocalCourseware() throws Exception {
        signIn("吴老师");
        // Registers the gallery provider under the MediaStore authority, so the picker's media
        // queries read from its folder.
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        File dcim = GalleryProvider.folder();
        dcim.mkdirs();
        for (int i = 0; i < 12; i++) {
            File f = new File(dcim, "IMG_" + i + ".png");
            Files.write(f.toPath(), png());
            // Modification times rise by a second per file, so IMG_11 is newest; the check below
            // expects it at position 0.
            f.setLastModified(1600000000000L + i * 1000L);
        }
        // the teacher screen's tv_photos opens this screen for its classroom
        Intent local = new Intent(app(), SelectCoursewareActivity.class).putExtra("classroomNumber", "22220001");
        SelectCoursewareActivity select = Robolectric.buildActivity(SelectCoursewareActivity.class, local).setup().get();
        click(select, R.id.layout_select);
        PhotoActivity photos = next(PhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.recyclerView);
        waitUntil("the gallery", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 12);
        // Confirming with nothing checked is refused.
        click(photos, R.id.right_tv);
        assertEquals("你没有选择课件", ShadowToast.getTextOfLatestToast());
        // Checks eleven boxes. The eleventh is refused at the limit of 10, so position 10 stays
        // unchecked.
        for (int i = 0; i < 11; i++) row(grid, i).findViewById(R.id.checkbox).performClick();
        assertEquals("最多只能上传10张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(photos.adapterData.get(10).isCheck());
        assertTrue(photos.adapterData.get(0).getPath().endsWith("IMG_11.png"));
        screenshot(photos.getWindow().getDecorView(), "49-photos");

        // Opening one photo shows all 12 in the viewer, not only the checked ones.
        row(grid, 3).performClick();
        ImageActivity viewer = next(ImageActivity.class);
        RecyclerView pages = viewer.findViewById(R.id.recyclerView);
        assertEquals(12, pages.getAdapter().getItemCount());

        click(photos, R.id.right_tv);
        assertTrue(photos.isFinishing());
        assertEquals(101, shadowOf(photos).getResultCode());
        // Delivers the picker's result code 101 by hand, since Robolectric does not pass results
        // on its own.
        shadowOf(select).receiveResult(photos.getIntent(), 101, shadowOf(photos).getResultIntent());
        // The pick is kept in shared preferences as JSON under the classroom number; type 1 marks
        // local photos.
        PhotoContainersEntity kept = new Gson().fromJson(SharedPreferencesUtil.getStringData("22220001", ""), PhotoContainersEntity.class);
        assertEquals(1, kept.getType());
        assertEquals(10, kept.getPhotoEntities().size());
        assertEquals(10, ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // opening the picker again shows the kept photos checked
        click(select, R.id.layout_select);
        PhotoActivity again = next(PhotoActivity.class);
        // The gallery list is filled again before the checked photos can be counted.
        waitUntil("the gallery", () -> again.adapterData.size() == 12);
        int checked = 0;
        for (int i = 0; i < 12; i++) if (again.adapterData.get(i).isCheck()) checked++;
        assertEquals(10, checked);
    }

    /** Job 50: courseware from the cloud is picked for a booked classroom and kept under its number. */
    @Test
    public void pickRemoteCoursewareForAClassroom() throws Exception {
        signIn("郑老师");
        // The cloud folder has three top-level entries: a folder holding two images and two single
        // files.
        File cloud = Files.createTempDirectory("cloud").toFile();
        new File(cloud, "兰亭序").mkdirs();
        Files.write(new File(cloud, "兰亭序/1.png").toPath(), png());
        Files.write(new File(cloud, "兰亭序/2.png").toPath(), png());
        Files.write(new File(cloud, "九成宫.png").toPath(), png());
        Files.write(new File(cloud, "多宝塔.jpg").toPath(), png());
        // The backend serves its cloud listing from this folder.
        backend.cloudDir = cloud;

        MainActivity main = openMain();
        click(main, R.id.iv_reserve_classroom);
        ReserveClassroomActivity reserve = next(ReserveClassroomActivity.class);
        waitUntil("the new number", () -> !text(reserve, R.id.login_id).isEmpty());
        String number = text(reserve, R.id.login_id);
        click(reserve, R.id.layout_courseware);
        PlayCoursewareActivity play = next(PlayCoursewareActivity.class);
        RecyclerView list = ((com.telvadex.calligraphy.view.HeadFooterRecyclerView) play.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil("the cloud list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Selects the folder row, 兰亭序.
        row(list, 1).findViewById(R.id.layout_select_type).performClick();
        assertEquals("兰亭序", ((TextView) row(list, 1).findViewById(R.id.tv_1)).getText().toString());
        screenshot(play.getWindow().getDecorView(), "50-cloud");
        click(play, R.id.tv_confirm);
        assertEquals(101, shadowOf(play).getResultCode());
        // The result carries no data; the booking screen reads the pick from preferences.
        shadowOf(reserve).receiveResult(play.getIntent(), 101, null);
        assertEquals("兰亭序", ((TextView) reserve.findViewById(R.id.tv_courseware)).getText().toString());
        PhotoContainersEntity kept = new Gson().fromJson(SharedPreferencesUtil.getStringData(number, ""), PhotoContainersEntity.class);
        // Type 2 marks cloud courseware; a folder pick keeps its two images.
        assertEquals(2, kept.getType());
        assertEquals(2, kept.getDistanceCoursewareEntity().getImageList().size());

        // no screen starts the remote-courseware grid; it is opened as its extras say
        Intent remote = new Intent(app(), DistanceCoursewareActivity.class).putExtra("classroomNumber", "33330001");
        DistanceCoursewareActivity distance = Robolectric.buildActivity(DistanceCoursewareActivity.class, remote).setup().get();
        RecyclerView grid = distance.findViewById(R.id.recyclerView);
        waitUntil("the cloud grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // Position 2 is the single file 多宝塔.jpg, which is kept by file name with no image list.
        row(grid, 2).performClick();
        assertTrue(distance.isFinishing());
        kept = new Gson().fromJson(SharedPreferencesUtil.getStringData("33330001", ""), PhotoContainersEntity.class);
        assertEquals("多宝塔.jpg", kept.getDistanceCoursewareEntity().getCloudFileName());
        assertNull(kept.getDistanceCoursewareEntity().getImageList());
    }

    /** Job 51: the reserved classroom's details open the member limit; that classroom's changes, the other keeps its own. */
    @Test
    public void changeMemberLimit() {
        UserInfoEntity teacher = signIn("冯老师");
        Backend.Classroom a = room(teacher, "44440001", 1), b = room(teacher, "44440002", 1);
        // Only a is booked, with a limit of 10; b stays running with limit 0.
        a.status = "预定";
        a.limit = 10;
        // Puts both rooms in the teacher's history so both appear on the main list.
        backend.history.put(teacher.getUserId(), new LinkedHashSet<>(List.of(a.number, b.number)));
        MainActivity main = openMain();
        RecyclerView list = ((com.telvadex.calligraphy.view.HeadFooterRecyclerView) main.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil("both classrooms listed", () -> main.adapterData.size() == 2);
        // The list order is not fixed here, so a's position is looked up first.
        int at = "44440001".equals(main.adapterData.get(0).getClassroomNumber()) ? 0 : 1;
        row(list, at).findViewById(R.id.layout_main).performClick();
        ReserveClassroomActivity details = next(ReserveClassroomActivity.class);
        assertEquals("修改人数上限", ((TextView) details.findViewById(R.id.tv_confirm)).getText().toString());
        click(details, R.id.tv_confirm);
        ModificationActivity modify = next(ModificationActivity.class);
        assertEquals("10", ((EditText) modify.findViewById(R.id.et_1)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_1)).setText("25");
        click(modify, R.id.right_tv);
        waitUntil("the change", modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The change reaches only a; b's limit stays 0.
        assertEquals(25, a.limit);
        assertEquals(0, b.limit);
    }

    /** The checks the screens make: an unknown number, empty fields, a limit below the members present. */
    @Test
    public void mistakesAreRefused() {
        UserInfoEntity teacher = signIn("陈老师");
        Backend.Classroom room = room(teacher, "55550001", 1);
        // Two extra members in the live set, so a limit of 1 is below the number present.
        room.live.add(backend.addUser().userId);
        room.live.add(backend.addUser().userId);
        MainActivity main = openMain();
        click(main, R.id.iv_add_classroom);
        AddCurriculumActivity add = next(AddCurriculumActivity.class);
        click(add, R.id.tv_confirm);
        assertEquals("请输入ID", ShadowToast.getTextOfLatestToast());
        idleFor(600);
        type(add, R.id.login_id, "99999999");
        click(add, R.id.tv_confirm);
        waitUntil("the refusal", () -> "请先创建课堂".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // A refused number starts no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Opened directly for the room, with a current limit of "0".
        ModificationActivity modify = openModification(room.number);
        ((EditText) modify.findViewById(R.id.et_1)).setText("");
        click(modify, R.id.right_tv);
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.et_1)).setText("  ");
        ShadowToast.reset();
        click(modify, R.id.right_tv);
        assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.et_1)).setText("1");
        click(modify, R.id.right_tv);
        // Waits for the progress dialog to close once the server has answered; the screen stays
        // open and the limit unchanged.
        waitUntil("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(modify.isFinishing());
        assertEquals(0, room.limit);
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity openMain() {
        // Fails at once with "broker" if the MQTT connection is not up, since create and join
        // depend on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("broker", MQTTManager.getInstance().isConnected());
        skipPermissionRequests();
        return main;
    }

    /** The main screen asks for permissions at start; those requests are not screens of the app. */
    private void skipPermissionRequests() {
        // Permission requests start intents without a component; they are consumed until the next
        // intent names an app screen or there is none left.
        while (shadowOf(app()).peekNextStartedActivity() != null && shadowOf(app()).peekNextStartedActivity().getComponent() == null)
            shadowOf(app()).getNextStartedActivity();
    }

    private ModificationActivity openModification(String number) {
        // The current limit is passed as a string, "0" here.
        Intent intent = new Intent(app(), ModificationActivity.class).putExtra("classroomNumber", number).putExtra("memberLimitCount", "0");
        return Robolectric.buildActivity(ModificationActivity.class, intent).setup().get();
    }

    /** A classroom the user created earlier and that is running now. */
    private Backend.Classroom room(UserInfoEntity host, String number, int type) {
        // A running classroom, created and live since now, placed straight into the backend.
        Backend.Classroom c = new Backend.Classroom();
        c.number = number;
        c.topic = "书法课";
        c.hostId = host.getUserId();
        c.hostName = host.getUserName();
        c.type = type;
        c.status = "进行中";
        c.created = c.liveSince = System.currentTimeMillis();
        synchronized (backend) {
            backend.classrooms.put(number, c);
        }
        return c;
    }

    private Intent started(Class<? extends Activity> screen) {
        // A one-element array lets the lambda hand back the intent it consumed.
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so polling continues until one
        // appears; that one must be the expected screen.
        waitUntil(screen.getSimpleName(), () -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    private static String text(Activity a, int id) {
        // Reads the text of a LogInLayoutView field.
        return ((LogInLayoutView) a.findViewById(id)).getText();
    }

    /**
     * The field's editable part is the EditText with id et inside the layout.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id).findViewById(R.id.et)).setText(text);
    }

    private View row(RecyclerView list, int position) {
        // Scrolling and then idling lets the row be laid out; findViewHolderForAdapterPosition
        // gives null for rows not laid out, which the assert reports.
        list.scrollToPosition(position);
        idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Picks tomorrow at the given hour in the date and time dialogs. */
    private void pickTomorrow(ReserveClassroomActivity reserve, int hour) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so "tomorrow" is always a valid date.
        day.add(Calendar.DAY_OF_MONTH, 1);
        click(reserve, R.id.layout_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued work, so the time dialog opens after the date is confirmed.
        idleFor(0);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // A non-empty time field shows that both dialogs were accepted.
        assertTrue(((TextView) reserve.findViewById(R.id.tv_time)).getText().length() > 0);
    }

    private static byte[] png() throws Exception {
        // An 8 × 8 PNG filled with a random opaque color; 0xff000000 sets full alpha and the
        // random value fills the RGB bits.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff000000 | new java.util.Random().nextInt(0xffffff));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
