/*
 * Exercises the class-video screens end to end under Robolectric against the backend in
 * stubs.backend: listing a classroom's videos, playing and downloading them, uploading a recording
 * with resume after a cut link, sharing, and the checks behind these. Each test signs users in
 * through the inherited harness and seeds a classroom with room. It then adds videos either with
 * post, which sends a whole file to the server over HTTP, or with recording, which writes a temp
 * file plus a local Realm record. It opens the screens and polls for their asynchronous work with
 * waitUntil. The backend's maps are read and written inside synchronized(backend) because its
 * server threads share them. Tests that redirect the base URL or change backend switches put them
 * back in finally blocks, so later tests see the normal server.
 */
package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.mvp.view.ClassroomDetailsActivity;
import com.telvadex.calligraphy.mvp.view.FullScreenVideoActivity;
import com.telvadex.calligraphy.mvp.view.VideoActivity;
import com.telvadex.calligraphy.mvp.view.VideoPlayActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.DataBaseUtil;
import com.telvadex.calligraphy.utils.Md5Util;
import com.telvadex.calligraphy.utils.http.BaseHttpModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.backend.Backend;
import stubs.net.DroppingLink;

public class ClassVideosTest extends AppHarness {

    /** Job 40: a member sees the class's uploaded videos (not its snapshots) with durations; the host sees his own recordings. */
    @Test
    public void listsClassVideos() throws Exception {
        UserInfoEntity host = signIn("老师");
        MainItemEntity room = room(host);
        // Durations are sent in seconds and the list shows them as mm:ss, so 65 becomes "01:05"
        // and 7 becomes "00:07".
        post(host, room, bytes(40000), "a.mp4", 65);
        post(host, room, bytes(50000), "b.mp4", 7);
        // The jpg upload is a snapshot that the video list must leave out; the row count of 2
        // below proves it is filtered.
        post(host, room, bytes(3000), "p.jpg", 0);

        // A different user now, so the videos can reach this device only through the server's
        // list.
        signIn("学生");
        Intent intent = new Intent().putExtra("classroomNumber", room.getClassroomNumber()).putExtra("mainItemEntity", room);
        ClassroomDetailsActivity details = Robolectric.buildActivity(ClassroomDetailsActivity.class, intent).setup().get();
        // The title bar's right text is the way from the class details to the video screen.
        details.mTitle_bar.getRight_tv().performClick();
        VideoActivity videos = next(VideoActivity.class);
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        // The list fills in after a server call, so the rows are polled for rather than read at
        // once.
        waitUntil("the video list", () -> list.getChildCount() == 2);
        screenshot(videos.getWindow().getDecorView(), "40-videos");
        assertEquals("01:05", text(list.getChildAt(0), R.id.tv_1));
        assertEquals("00:07", text(list.getChildAt(1), R.id.tv_1));
        // The Realm store also holds exactly two records for this classroom, so the jpg got no
        // record either.
        assertEquals(2, DataBaseUtil.getInstanc().getQuerySomeData(VideoRealm.class, "classRoom", room.getClassroomNumber()).size());

        // Sets the host as the current user without a fresh sign-in; a new room keeps his
        // recordings apart from the posted videos.
        OverallData.setUserInfo(host);
        MainItemEntity own = room(host);
        // 125 seconds is 2 × 60 + 5, so the row must read "02:05".
        recording(own, bytes(1000), 125);
        recording(own, bytes(1000), 30);
        RecyclerView mine = videos(own, 2);
        assertEquals("02:05", text(mine.getChildAt(0), R.id.tv_1));
        assertEquals("00:30", text(mine.getChildAt(1), R.id.tv_1));
    }

    /** Job 41: a member plays a video, in full screen and back; the first video not on the device downloads, resuming a part already there. */
    @Test
    public void playsAndDownloadsAVideo() throws Exception {
        UserInfoEntity host = signIn("老师");
        MainItemEntity room = room(host);
        byte[] a = bytes(300000);
        String md5a = post(host, room, a, "a.mp4", 65), md5b = post(host, room, bytes(200000), "b.mp4", 7);
        signIn("学生");
        // Downloads live under sdkPath + "zxwd_video/" + classroom number, named by MD5. Writing
        // the first 100000 of the 300000 bytes leaves a partial file that the app must resume.
        File part = new File(OverallData.sdkPath + "zxwd_video/" + room.getClassroomNumber(), md5a + ".mp4");
        part.getParentFile().mkdirs();
        Files.write(part.toPath(), Arrays.copyOf(a, 100000));

        // Opens the second row (b). The checks below expect b to play while the first video, a,
        // completes its download into the partial file.
        videos(room, 2).getChildAt(1).performClick();
        VideoPlayActivity play = next(VideoPlayActivity.class);
        VideoRealm first = DataBaseUtil.getInstanc().getQueryFirstData(VideoRealm.class, "videoMD5", md5a);
        // Polls the Realm record until its download flag turns true.
        waitUntil("the download", first::isDownLoadState);
        // Comparing canonical paths shows the record points at the same partial file. Its MD5 then
        // matching the whole upload shows the rest was appended after the 100000 bytes already
        // there, not written elsewhere.
        assertEquals(part.getCanonicalPath(), new File(first.getFilePath()).getCanonicalPath());
        assertEquals(md5a, Md5Util.getFileMD5(part));
        // A downloaded video of another user offers no upload.
        assertEquals(View.GONE, play.findViewById(R.id.tv_upload).getVisibility());

        VideoView video = play.findViewById(R.id.videoView);
        assertTrue(video.isPlaying());
        assertTrue(shadowOf(video).getVideoPath().endsWith(md5b + ".mp4"));
        screenshot(play.getWindow().getDecorView(), "41-play");
        // 3000 ms is the position that must carry into full screen and back again.
        video.seekTo(3000);
        // VideoView anchors its controller once its player opened; Robolectric's VideoView opens none
        MediaController controller = ReflectionHelpers.getField(video, "mMediaController");
        // With an anchor view the controller has its layout attached, so its full-screen button
        // can be found and clicked.
        controller.setAnchorView((View) video.getParent());
        controller.findViewById(R.id.image_full_screen).performClick();
        // The request is peeked before next consumes it, so the full-screen result can later be
        // handed back against that same request.
        Intent request = shadowOf(play).peekNextStartedActivityForResult().intent;
        FullScreenVideoActivity full = next(FullScreenVideoActivity.class);
        VideoView big = full.findViewById(R.id.videoView);
        // Full screen plays the same path from the same 3000 ms position.
        assertEquals(shadowOf(video).getVideoPath(), shadowOf(big).getVideoPath());
        assertEquals(3000, big.getCurrentPosition());
        full.onBackPressed();
        // Robolectric does not pass results between activities by itself, so the full-screen
        // result is delivered by hand; the player must then resume at 3000 ms and keep playing.
        shadowOf(play).receiveResult(request, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        assertEquals(3000, video.getCurrentPosition());
        assertTrue(video.isPlaying());
    }

    /** Job 42: the host uploads his recording; a first try cut part-way fails, the second resumes from what the server kept. */
    @Test
    public void uploadsARecordingResumingPartWay() throws Exception {
        UserInfoEntity host = signIn("老师");
        MainItemEntity room = room(host);
        // A 400000-byte recording is large enough for the link below to cut it part-way; the
        // second recording only makes the list two rows long.
        File a = recording(room, bytes(400000), 65);
        recording(room, bytes(100000), 30);
        String md5 = Md5Util.getFileMD5(a);
        videos(room, 2).getChildAt(0).performClick();
        VideoPlayActivity play = next(VideoPlayActivity.class);
        // Gives the player time to set up before checking that the upload button shows for a
        // recording not yet uploaded.
        idleFor(100);
        assertEquals(View.VISIBLE, play.findViewById(R.id.tv_upload).getVisibility());

        // Relays to the backend's port with 200000 as its cut point. The checks below expect the
        // server to keep between 100000 and 200000 bytes of the file.
        DroppingLink link = new DroppingLink(backend.port(), 200000);
        useServer("http://127.0.0.1:" + link.port() + "/");
        try {
            click(play, R.id.tv_upload);
            // Waits for both the failure toast and some bytes on the server, since the resume
            // check below needs both.
            waitUntil("the failure", () -> "上传失败,请重新上传".equals(ShadowToast.getTextOfLatestToast()) && stored(md5) > 0);
        } finally {
            link.close();
            // Restored in finally so a timed-out wait does not leave the app pointed at a closed
            // relay.
            useServer("http://127.0.0.1:" + backend.port() + "/");
        }
        // After the failure the progress dialog is gone and the upload button is offered again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(stored(md5) > 100000 && stored(md5) < 200000);
        assertEquals(View.VISIBLE, play.findViewById(R.id.tv_upload).getVisibility());

        // Second try against the real backend, which must continue from the bytes the server
        // already holds.
        click(play, R.id.tv_upload);
        waitUntil("the upload", () -> "上传完成".equals(ShadowToast.getTextOfLatestToast()));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog last showed 100% before closing.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv1)).getText().toString());
        assertFalse(progress.isShowing());
        // The uploads map is shared with server threads. The reassembled bytes must hash to the
        // local file's MD5, which proves the resumed part joined the kept part in order.
        synchronized (backend) {
            assertEquals(md5, Md5Util.getFileMD5(write(backend.uploads.get(md5).bytes.toByteArray())));
        }
        assertEquals(View.GONE, play.findViewById(R.id.tv_upload).getVisibility());
        // The local record, found by its file path, is now marked uploaded and carries the
        // server's MD5.
        VideoRealm record = DataBaseUtil.getInstanc().getQueryFirstData(VideoRealm.class, "filePath", a.getAbsolutePath());
        assertEquals("已上传", record.getUpState());
        assertEquals(md5, record.getVideoMD5());
    }

    /** Job 43: sharing an uploaded video goes to WeChat (not installed here, which the app reports); others must be uploaded first. */
    @Test
    public void sharesAnUploadedVideo() throws Exception {
        UserInfoEntity host = signIn("老师");
        MainItemEntity room = room(host);
        byte[] a = bytes(30000);
        File f = recording(room, a, 65);
        recording(room, bytes(20000), 30);
        // Posting the same bytes gives the server a whole copy under the recording's MD5.
        String md5 = post(host, room, a, "a.mp4", 65);
        VideoRealm uploaded = DataBaseUtil.getInstanc().getQueryFirstData(VideoRealm.class, "filePath", f.getAbsolutePath());
        // Marks the first local record as uploaded with that MD5, which is the state sharing
        // requires.
        DataBaseUtil.getInstanc().addData((realm, tag) -> {
            uploaded.setUpState("已上传");
            uploaded.setVideoMD5(md5);
        }, "test");

        RecyclerView list = videos(room, 2);
        list.getChildAt(0).performClick();
        VideoPlayActivity play = next(VideoPlayActivity.class);
        idleFor(100);
        // The title bar's right layout is the share button.
        play.mTitle_bar.getRightLayout().performClick();
        // Under Robolectric no WeChat app is installed, so the share path ends in this toast.
        waitUntil("the share", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        ((RecyclerView) play.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        play.mTitle_bar.getRightLayout().performClick();
        assertEquals("请先上传该视频", ShadowToast.getTextOfLatestToast());
    }

    /** The checks the jobs rest on: a recording the server already has whole is not sent again; a stale longer download is replaced, and so is a part when the server sends the file whole. */
    @Test
    public void uploadAndDownloadChecks() throws Exception {
        UserInfoEntity host = signIn("老师");
        MainItemEntity room = room(host);
        byte[] a = bytes(50000);
        recording(room, a, 65);
        String md5 = post(host, room, a, "a.mp4", 65);
        videos(room, 1).getChildAt(0).performClick();
        VideoPlayActivity play = next(VideoPlayActivity.class);
        idleFor(100);
        // The server already holds the whole 50000 bytes under this MD5, so the click must stop at
        // the check.
        click(play, R.id.tv_upload);
        waitUntil("the check", () -> "该视频已经上传完成".equals(ShadowToast.getTextOfLatestToast()));
        // Still exactly 50000 bytes, so nothing was appended or sent twice.
        assertEquals(50000, stored(md5));

        // A fresh room so its single recording is the only row.
        MainItemEntity big = room(host);   // an upload the server refuses with an error status
        File refused = recording(big, bytes(50000), 65);
        videos(big, 1).getChildAt(0).performClick();
        play = next(VideoPlayActivity.class);
        idleFor(100);
        // A 10000-byte body limit is below the 50000-byte file, so the server rejects the upload;
        // Long.MAX_VALUE in finally lifts the limit again.
        backend.bodyLimit = 10000;
        try {
            click(play, R.id.tv_upload);
            waitUntil("the failure", () -> "上传失败,请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.bodyLimit = Long.MAX_VALUE;
        }
        // A refused upload leaves the record "未上传" and the button visible for a retry.
        assertEquals("未上传", DataBaseUtil.getInstanc().getQueryFirstData(VideoRealm.class, "filePath", refused.getAbsolutePath()).getUpState());
        assertEquals(View.VISIBLE, play.findViewById(R.id.tv_upload).getVisibility());

        MainItemEntity other = room(host);
        String md5b = post(host, other, bytes(50000), "b.mp4", 65);
        signIn("学生");
        File stale = new File(OverallData.sdkPath + "zxwd_video/" + other.getClassroomNumber(), md5b + ".mp4");
        stale.getParentFile().mkdirs();
        // 60000 bytes is longer than the server's 50000, so it cannot be a resumable prefix. A
        // matching MD5 afterwards shows it was replaced.
        Files.write(stale.toPath(), bytes(60000));
        videos(other, 1).getChildAt(0).performClick();
        next(VideoPlayActivity.class);
        VideoRealm record = DataBaseUtil.getInstanc().getQueryFirstData(VideoRealm.class, "videoMD5", md5b);
        waitUntil("the download", record::isDownLoadState);
        assertEquals(md5b, Md5Util.getFileMD5(stale));

        MainItemEntity third = room(host);
        byte[] c = bytes(50000);
        String md5c = post(host, third, c, "c.mp4", 65);
        File part = new File(OverallData.sdkPath + "zxwd_video/" + third.getClassroomNumber(), md5c + ".mp4");
        part.getParentFile().mkdirs();
        // A 20000-byte prefix. With ranges off the server sends all 50000 bytes, so appending
        // would give 70000 bytes and a wrong MD5; a match shows the part was overwritten.
        Files.write(part.toPath(), Arrays.copyOf(c, 20000));
        backend.ranges = false;
        try {
            videos(third, 1).getChildAt(0).performClick();
            next(VideoPlayActivity.class);
            VideoRealm whole = DataBaseUtil.getInstanc().getQueryFirstData(VideoRealm.class, "videoMD5", md5c);
            waitUntil("the whole download", whole::isDownLoadState);
            assertEquals(md5c, Md5Util.getFileMD5(part));
        } finally {
            // Ranges are turned back on for later tests even if the wait fails.
            backend.ranges = true;
        }
    }

    // ---------------------------------------------------------------- setup

    private static final Random random = new Random();

    /**
     * Registers an ended classroom in the backend and returns the entity that the intents carry
     * for it.
     */
    private MainItemEntity room(UserInfoEntity host) {
        Backend.Classroom c = new Backend.Classroom();
        // nextInt(70000000) gives 0 to 69999999, so numbers run from 20000000 to 89999999 and
        // always have eight digits.
        c.number = String.valueOf(20000000 + random.nextInt(70000000));
        c.hostId = host.getUserId();
        c.hostName = host.getUserName();
        c.topic = "隶书";
        c.startTime = "2024-05-06 10:00:00";
        c.status = "已结束";
        // The classrooms map is read by server threads, hence the lock.
        synchronized (backend) {
            backend.classrooms.put(c.number, c);
        }
        MainItemEntity e = new MainItemEntity();
        e.setClassroomNumber(c.number);
        e.setClassroomHostUserId(c.hostId);
        e.setClassroomHostUserName(c.hostName);
        e.setClassroomTopic(c.topic);
        e.setClassroomStartTime(c.startTime);
        return e;
    }

    /** The class's video screen as the class details open it, once it shows its rows. */
    private RecyclerView videos(MainItemEntity room, int rows) {
        Intent intent = new Intent().putExtra("classroomNumber", room.getClassroomNumber()).putExtra("mainItemEntity", room);
        // Opened directly with the same extras that the class details put on its intent.
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        // Polls until the list holds exactly the expected number of rows.
        waitUntil("the video list", () -> list.getChildCount() == rows);
        return list;
    }

    /** A lesson the host recorded on this device (job 29): the file and its record, not uploaded yet. */
    private File recording(MainItemEntity room, byte[] content, int seconds) throws Exception {
        // Writes the content to a temp file and adds a Realm record for it marked "未上传".
        File f = write(content);
        VideoRealm v = new VideoRealm();
        v.setClassRoom(room.getClassroomNumber());
        v.setFilePath(f.getAbsolutePath());
        v.setDuration(seconds);
        v.setUpState("未上传");
        // copyToRealm stores the unmanaged object in Realm, so it can later be found by file path
        // or classroom.
        DataBaseUtil.getInstanc().addData((realm, tag) -> realm.copyToRealm(v), "test");
        return f;
    }

    /** Uploads a whole file through the backend's HTTP API, as the user's app does; returns its MD5. */
    private String post(UserInfoEntity user, MainItemEntity room, byte[] content, String name, int seconds) throws Exception {
        // The MD5 is taken from a temp file because Md5Util hashes files, not arrays.
        String md5 = Md5Util.getFileMD5(write(content));
        // The query string gives the server the video's metadata. videoPosition=0 with videoSize
        // set to the full length means the whole file is sent in one go.
        String url = OverallData.mUrl + "video/upload?classroomNumber=" + room.getClassroomNumber() + "&userId=" + user.getUserId()
                + "&videoDuration=" + seconds + "&createTime=2024-05-06%2011:00:00&videoSize=" + content.length + "&videoMD5=" + md5 + "&videoPosition=0";
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), content)).build();
        // The response is only closed; the call blocks until the server has answered.
        new OkHttpClient().newCall(new Request.Builder().url(url).header(Backend.TOKEN_HEADER, user.getToken()).post(body).build()).execute().close();
        return md5;
    }

    /** How many bytes of a file the server has. */
    private static int stored(String md5) {
        // Returns 0 when the server has nothing under that MD5, otherwise the size of the bytes it
        // holds.
        synchronized (backend) {
            Backend.Upload up = backend.uploads.get(md5);
            return up == null ? 0 : up.bytes.size();
        }
    }

    /**
     * Changes the app's base URL and re-runs the HTTP module's setup, so the app's next requests
     * go to the new address.
     */
    private static void useServer(String url) {
        OverallData.mUrl = url;
        BaseHttpModule.initBuilder();
    }

    private static File write(byte[] content) throws Exception {
        // Each call makes a new temp file, so files never share a path.
        File f = File.createTempFile("video", ".mp4");
        Files.write(f.toPath(), content);
        return f;
    }

    /**
     * Random content gives every file a different MD5, which keeps the server's uploads apart.
     */
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    /**
     * Reads a TextView's text from inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
