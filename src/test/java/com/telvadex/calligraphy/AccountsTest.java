/*
 * Drives the login, register, password reset, binding, update and profile screens under
 * Robolectric. Each test types into LogInLayoutView fields, clicks views, then asserts on toasts,
 * started intents, dialogs and the users held by the shared Backend from AppHarness. Tests seed
 * accounts directly on that Backend and read back what it recorded, such as the codes it sent.
 * Steps that need a server reply go through waitUntil or waitForToast, because replies come on
 * other threads. Checks the screen makes locally assert the latest toast right after click.
 * Started screens are taken from the application's intent queue in order, by started or next.
 */
package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BindingMobileActivity;
import com.telvadex.calligraphy.mvp.view.LaunchActivity;
import com.telvadex.calligraphy.mvp.view.LogInActivity;
import com.telvadex.calligraphy.mvp.view.MainActivity;
import com.telvadex.calligraphy.mvp.view.RegisterUserActivity;
import com.telvadex.calligraphy.mvp.view.SetUserInfoActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.IWXShareUtil;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.LogInLayoutView;
import com.telvadex.calligraphy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.backend.Backend;

/** Jobs 2-10 of notes/jobs.md (start and accounts) and the token refresh, against the backend stand-in. */
public class AccountsTest extends AppHarness {

    /**
     * Granted before every test. completeProfile then denies CAMERA again to exercise a partial
     * refusal.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS};

    @Before
    public void userGrantsPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // Superclass @Before methods run first, so mUrl already holds this test's port, and the
        // WeChat token exchange goes to the same local server.
        OverallData.wxTokenUrl = OverallData.mUrl + "sns/oauth2/access_token?";
    }

    /** Job 2: at launch the stored session decides the first screen. */
    @Test
    public void sessionCheckAtLaunch() {
        // Sets the logged-in flag under the package-name-plus-login key; signIn then stores a user
        // with a name, an avatar and a valid session.
        SharedPreferencesUtil.saveStringData(app().getPackageName() + "login", "true");
        UserInfoEntity me = signIn("李老师");
        OverallData.loadUserInfo();
        launchTo(MainActivity.class);

        // Same valid session but no avatar URL, so launch must go to the profile screen instead.
        me.setUserHeadImageUrl(null);
        OverallData.setUserInfo(me);
        launchTo(SetUserInfoActivity.class);

        // A token the backend never issued: launch has to clear the stored token and open the
        // login screen.
        me.setToken("no-such-session");
        OverallData.setUserInfo(me);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        waitUntil("the login screen", launch.get()::isFinishing);
        started(LogInActivity.class);
        assertNull(OverallData.getUserInfo().getToken());
        // After destroy, 3 s of clock is run on the main looper; a delayed start still queued
        // would show up as a second login intent.
        launch.pause().stop().destroy();
        idleFor(3000);
        assertNull("a second login screen", shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Builds LaunchActivity, waits until it finishes itself, then checks that the next started
     * intent targets screen.
     */
    private void launchTo(Class<? extends Activity> screen) {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitUntil(screen.getSimpleName(), launch::isFinishing);
        started(screen);
    }

    /** Job 3: email and password; the password goes out as SHA-256 with pswKey and newPswKey. */
    @Test
    public void logInWithEmailAndPassword() {
        // The teacher gets a name and avatar, the second account neither; that difference sends
        // them to MainActivity and to SetUserInfoActivity.
        Backend.User teacher = account("zhang@mail.test", "abc12345", "张老师");
        account("new@mail.test", "pass6789", null);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Masked to class and variation, so extra text flags set on the fields do not affect the
        // comparison.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, keyboard(login, R.id.logInlayoutView_user));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD, keyboard(login, R.id.logInlayoutView_psw));
        type(login, R.id.logInlayoutView_user, "zhang@mail.test");
        type(login, R.id.logInlayoutView_psw, "abc12345");
        // The agreement box is still unticked; the screen refuses without a request, so the toast
        // is read at once.
        click(login, R.id.layout_logIn);
        assertEquals("请同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());

        click(login, R.id.checkbox);
        type(login, R.id.logInlayoutView_psw, "");
        click(login, R.id.layout_logIn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password needs the server's answer, hence waitForToast rather than an immediate
        // assert.
        type(login, R.id.logInlayoutView_psw, "abc12346");
        click(login, R.id.layout_logIn);
        waitForToast("密码错误");

        type(login, R.id.logInlayoutView_psw, "abc12345");
        click(login, R.id.layout_logIn);
        waitUntil("main screen", login::isFinishing);
        started(MainActivity.class);
        UserInfoEntity me = OverallData.getUserInfo();
        assertEquals(teacher.userId, me.getUserId());
        assertEquals("zhang@mail.test", me.getUserEmail());
        assertNotNull(me.getToken());

        // A new login screen must be pre-filled with the email of the last successful login.
        LogInActivity again = Robolectric.buildActivity(LogInActivity.class).setup().get();
        assertEquals("zhang@mail.test", ((LogInLayoutView) again.findViewById(R.id.logInlayoutView_user)).getText());
        // No @ in the address, so it is refused locally as not an email.
        type(again, R.id.logInlayoutView_user, "new.mail.test");
        type(again, R.id.logInlayoutView_psw, "pass6789");
        click(again, R.id.checkbox);
        click(again, R.id.layout_logIn);
        assertEquals("请输入邮箱账号", ShadowToast.getTextOfLatestToast());
        type(again, R.id.logInlayoutView_user, "new@mail.test");
        click(again, R.id.layout_logIn);
        waitUntil("profile screen", again::isFinishing);
        started(SetUserInfoActivity.class);
    }

    /** Job 4: WeChat answers with an auth code; its unionid logs in once an account carries it. */
    @Test
    public void logInWithWeChat() {
        ActivityController<LogInActivity> screen = Robolectric.buildActivity(LogInActivity.class).setup();
        LogInActivity login = screen.get();
        click(login, R.id.wx_login);
        assertEquals("请同意服务协议和隐私权限", ShadowToast.getTextOfLatestToast());
        click(login, R.id.checkbox);
        click(login, R.id.wx_login);
        // Robolectric has no WeChat app; its reply is played below as WeChat delivers it
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // A cancelled authorization reaches WXEntryActivity, which toasts a failure and stores no
        // user.
        weChatReplies("wx-code-1", BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(OverallData.getUserInfo());

        // The code is exchanged for a unionid kept in the stored user. Pausing and resuming the
        // login screen makes it try that unionid, which no account holds yet.
        weChatReplies("wx-code-1", BaseResp.ErrCode.ERR_OK);
        String unionid = OverallData.getUserInfo().getWxId();
        assertNotNull(unionid);
        screen.pause().resume();
        waitForToast("该微信未绑定账号");

        // Once an account carries that unionid, replaying the same code must give the same unionid
        // (the last assert checks it), and the next resume logs in as that account.
        Backend.User bound = account("wx@mail.test", "wx123456", "微信用户");
        bound.wxId = unionid;
        weChatReplies("wx-code-1", BaseResp.ErrCode.ERR_OK);
        screen.pause().resume();
        waitUntil("main screen", login::isFinishing);
        started(MainActivity.class);
        assertEquals(bound.userId, OverallData.getUserInfo().getUserId());
        assertEquals(unionid, OverallData.getUserInfo().getWxId());
    }

    /** Job 5: register by email with the code the server mails (read from its log). */
    @Test
    public void registerByEmail() {
        account("taken@mail.test", "taken123", "已注册");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterUserActivity register = next(RegisterUserActivity.class);
        // A phone number is refused locally: only email registration is accepted.
        type(register, R.id.logInlayoutView_user, "13800001111");
        sendCode(register);
        assertEquals("目前只支持邮箱注册", ShadowToast.getTextOfLatestToast());
        type(register, R.id.logInlayoutView_user, "taken@mail.test");
        sendCode(register);
        waitForToast("该账号已注册");

        type(register, R.id.logInlayoutView_user, "li@mail.test");
        sendCode(register);
        // The code is read from what Backend recorded as sent to the address; the hint dialog must
        // also show.
        waitUntil("the mail with the code", () -> backend.lastCode("li@mail.test") != null);
        waitUntil("the hint", () -> text(ShadowDialog.getLatestDialog()).contains("登录验证码"));
        String code = backend.lastCode("li@mail.test");
        type(register, R.id.logInlayoutView_code, code);
        // Five characters is below the 6-20 range, checked before any request.
        type(register, R.id.logInlayoutView_psw, "12345");
        click(register, R.id.layout_register);
        assertEquals("密码长度必须在6-20位之间", ShadowToast.getTextOfLatestToast());
        type(register, R.id.logInlayoutView_psw, "li654321");
        // wrong always differs from the real code, so the server answers with a code error.
        type(register, R.id.logInlayoutView_code, wrong(code));
        click(register, R.id.layout_register);
        waitForToast("验证码错误");

        type(register, R.id.logInlayoutView_code, code);
        click(register, R.id.layout_register);
        waitForToast("注册成功");
        // The register screen closes after success. logsIn then proves the password works; with no
        // name or avatar yet, the new account lands on the profile screen.
        assertTrue(register.isFinishing());
        logsIn("li@mail.test", "li654321", SetUserInfoActivity.class);
    }

    /** Job 6: reset a forgotten password with a mailed code. */
    @Test
    public void resetForgottenPassword() {
        Backend.User user = account("wang@mail.test", "old12345", "王老师");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login, R.id.tv_change_psw);
        RegisterUserActivity reset = next(RegisterUserActivity.class);
        // The same register screen opens in reset mode, with the button reading 确定.
        assertEquals("确定", ((TextView) reset.findViewById(R.id.layout_register)).getText().toString());
        type(reset, R.id.logInlayoutView_user, "nobody@mail.test");
        sendCode(reset);
        waitForToast("该账号未注册");

        type(reset, R.id.logInlayoutView_user, "wang@mail.test");
        sendCode(reset);
        waitUntil("the mail with the code", () -> backend.lastCode("wang@mail.test") != null);
        type(reset, R.id.logInlayoutView_code, backend.lastCode("wang@mail.test"));
        type(reset, R.id.logInlayoutView_psw, "new12345");
        click(reset, R.id.layout_register);
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        // The stored hash must equal StringUtil.getSHA256 of the new password with newPswKey, the
        // same hashing account uses to seed passwords.
        assertEquals(StringUtil.getSHA256("new12345", OverallData.newPswKey), user.newPwd);
        logsIn("wang@mail.test", "new12345", MainActivity.class);
    }

    /** Job 7: an old phone account gets an email and password; result 102 opens the main screen. */
    @Test
    public void bindEmailToPhoneAccount() {
        // Built directly, not by account: phone, name and avatar, but no email or password.
        Backend.User old = backend.addUser();
        old.userMob = "13912345678";
        old.userName = "老用户";
        old.userHeadImageUrl = OverallData.mUrl + "files/head/old.png";
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login, R.id.tv_binding_email);
        // Login starts binding for a result with request code 103; the binding screen is built
        // from that same intent.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(103, request.requestCode);
        BindingMobileActivity bind = Robolectric.buildActivity(BindingMobileActivity.class, request.intent).setup().get();
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("绑定新邮箱到已注册手机号"));

        // Ten digits, refused locally as not a valid phone number.
        type(bind, R.id.logInlayoutView_user, "1391234567");
        sendCode(bind);
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.logInlayoutView_user, "13912345678");
        sendCode(bind);
        waitForToast("验证码已发送，请注意查收");
        String code = backend.lastCode("13912345678");
        type(bind, R.id.logInlayoutView_email, "old@mail.test");
        type(bind, R.id.logInlayoutView_psw, "bind1234");
        type(bind, R.id.logInlayoutView_code, wrong(code));
        click(bind, R.id.layout_confirm);
        waitForToast("验证码错误");

        type(bind, R.id.logInlayoutView_code, code);
        click(bind, R.id.layout_confirm);
        waitUntil("binding", bind::isFinishing);
        // The binding screen sets result 102 before finishing; handing 102 back to login must
        // toast success and start MainActivity.
        assertEquals(102, shadowOf(bind).getResultCode());
        assertEquals("old@mail.test", old.userEmail);
        shadowOf(login).receiveResult(request.intent, 102, null);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        started(MainActivity.class);
        logsIn("old@mail.test", "bind1234", MainActivity.class);
    }

    /** Job 8: an old phone account gets the WeChat account the user authorises. */
    @Test
    public void bindWeChatToPhoneAccount() {
        // No email and no password, only a name and avatar; the phone number is set next.
        Backend.User old = account(null, null, "手机用户");
        old.userMob = "13712345678";
        ActivityController<BindingMobileActivity> screen = Robolectric.buildActivity(BindingMobileActivity.class).setup();
        BindingMobileActivity bind = screen.get();
        // tv_wx switches to WeChat mode: the email field is hidden and the WeChat icon shown.
        click(bind, R.id.tv_wx);
        assertEquals(View.GONE, bind.findViewById(R.id.logInlayoutView_email).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.iv_wx).getVisibility());
        type(bind, R.id.logInlayoutView_user, "13712345678");
        sendCode(bind);
        waitUntil("the SMS", () -> backend.lastCode("13712345678") != null);
        // Confirm with no code typed is refused locally.
        click(bind, R.id.layout_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.logInlayoutView_code, backend.lastCode("13712345678"));
        click(bind, R.id.layout_confirm);
        // With a valid code the screen tries to open WeChat, which Robolectric lacks.
        // weChatReplies supplies the reply, and resume lets the binding screen use the new
        // unionid.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        weChatReplies("wx-bind-7", BaseResp.ErrCode.ERR_OK);
        screen.pause().resume();
        waitUntil("binding", bind::isFinishing);
        assertEquals(102, shadowOf(bind).getResultCode());
        assertEquals(OverallData.getUserInfo().getWxId(), old.wxId);
        assertEquals(old.userId, OverallData.getUserInfo().getUserId());
    }

    /** Job 9: a newer version record offers the update; level 1 must be taken, level 2 may be put off; a file the server lacks is no update. */
    @Test
    public void checkDownloadAndInstallUpdate() throws Exception {
        // A 300 000-byte file served as appUrl; the downloaded copy must match it byte for byte.
        File apk = File.createTempFile("calligraphy-2.0.1", ".apk");
        byte[] bytes = new byte[300000];
        Arrays.fill(bytes, (byte) 7);
        Files.write(apk.toPath(), bytes);
        // offeredUpdate writes each version record here; finally clears it so later tests are
        // offered no update.
        backend.versionFile = File.createTempFile("version", ".json");
        try {
            Dialog dialog = offeredUpdate(1, apk.getAbsolutePath());
            assertEquals("2.0.1", ((TextView) dialog.findViewById(R.id.tv_appVersion)).getText().toString());
            // The ;; in appUpdateContent splits it into items, each shown as its own line ending
            // in ;.
            assertEquals("修复已知问题;\n优化书写;\n", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            // Level 1 must be taken: no cancel button, and the dialog cannot be dismissed.
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
            screenshot(dialog.getWindow().getDecorView(), "9-update");
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.tv_confirm).performClick();
            // Confirm downloads the file, then starts the installer with a FileProvider URI under
            // the app's own authority.
            waitUntil("the installer", () -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.telvadex.calligraphy.fileprovider", install.getData().getAuthority());
            assertTrue(Arrays.equals(bytes, Files.readAllBytes(new File(OverallData.sdkPath + "calligraphy/calligraphy.apk").toPath())));

            dialog = offeredUpdate(2, apk.getAbsolutePath());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());
            dialog.findViewById(R.id.tv_cancel).performClick();
            assertFalse(dialog.isShowing());

            // A null appUrl is refused at once with a toast and no download.
            offeredUpdate(2, null).findViewById(R.id.tv_confirm).performClick();
            assertEquals("下载地址为空", ShadowToast.getTextOfLatestToast());

            // A path the server does not have ends in a download error toast and no install
            // intent.
            offeredUpdate(2, OverallData.mUrl + "files/none.apk").findViewById(R.id.tv_confirm).performClick();
            waitUntil("the failed download", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载APK出错"));
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            backend.versionFile = null;
        }
    }

    /**
     * Writes a version record with the given level and URL, then opens a login screen so the
     * update check runs. ShadowDialog.reset makes sure the latest dialog comes from this launch.
     */
    private Dialog offeredUpdate(int level, String appUrl) throws Exception {
        Files.write(backend.versionFile.toPath(), ("{\"appVersion\":\"2.0.1\",\"appUpdateLevel\":" + level
                + ",\"appUpdateContent\":\"修复已知问题;;优化书写\",\"appUrl\":" + (appUrl == null ? "null" : "\"" + appUrl + "\"") + "}")
                .getBytes(StandardCharsets.UTF_8));
        ShadowDialog.reset();
        Robolectric.buildActivity(LogInActivity.class).setup();
        // Waits for a dialog holding tv_appVersion, so other dialogs shown in the meantime are not
        // mistaken for the update.
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_appVersion) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Job 10: avatar from the gallery, name, school and class; the avatar goes up as a multipart file. */
    @Test
    public void completeProfile() throws Exception {
        UserInfoEntity me = newcomer();
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA); // the user refused one of the permissions asked
        SetUserInfoActivity profile = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        // Order of local checks: the avatar is required before the name.
        click(profile, R.id.tv_confirm);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        pickFromGallery(profile, R.id.tv_icon);
        click(profile, R.id.tv_confirm);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        type(profile, R.id.et_name, "小明");
        type(profile, R.id.et_school, "第一中学");
        type(profile, R.id.et_class, "三年二班");
        screenshot(profile.getWindow().getDecorView(), "10-profile");
        click(profile, R.id.tv_confirm);
        waitForToast("修改成功");
        started(MainActivity.class);
        Backend.User user = backend.users.get(me.getUserId());
        assertEquals("小明", user.userName);
        assertEquals("第一中学", user.userSchoolName);
        assertEquals("三年二班", user.userClassName);
        assertEquals(user.userHeadImageUrl, OverallData.getUserInfo().getUserHeadImageUrl());
        // The URL part after /files/ (indexOf plus 7, the length of that marker) is the key of the
        // uploaded bytes; for …/files/head/3.png that key is head/3.png.
        assertTrue(backend.files.get(user.userHeadImageUrl.substring(user.userHeadImageUrl.indexOf("/files/") + 7)).length > 0);
    }

    /** An expired session answers 030000 with a new token; the model stores it and replays the request. */
    @Test
    public void expiredTokenIsRefreshedAndRequestReplayed() throws Exception {
        // Sessions made now last 1 ms, so newcomer's token is expired after the 5 ms sleep; later
        // sessions last 7×24×3600×1000 = 604 800 000 ms.
        backend.tokenMillis = 1;
        UserInfoEntity me = newcomer();
        backend.tokenMillis = 7L * 24 * 3600 * 1000;
        String oldToken = me.getToken();
        Thread.sleep(5);
        SetUserInfoActivity profile = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        pickFromGallery(profile, R.id.iv_icon);
        type(profile, R.id.et_name, "小红");
        click(profile, R.id.tv_confirm);
        waitForToast("修改成功");
        assertEquals("小红", backend.users.get(me.getUserId()).userName);
        // The profile save succeeded, and the stored token is a new non-null one, so the refreshed
        // token was kept and the request replayed.
        assertNotEquals(oldToken, OverallData.getUserInfo().getToken());
        assertNotNull(OverallData.getUserInfo().getToken());
    }

    // ------------------------------------------------------------------ helpers

    private Backend.User account(String email, String password, String name) {
        // An avatar is set only with a name, and a hash only with a password; a nameless account
        // later lands on the profile screen.
        Backend.User u = backend.addUser();
        u.userEmail = email;
        u.userName = name;
        if (name != null) u.userHeadImageUrl = OverallData.mUrl + "files/head/" + u.userId + ".png";
        if (password != null) u.newPwd = StringUtil.getSHA256(password, OverallData.newPswKey);
        return u;
    }

    /** A signed-in user who has not filled in a profile yet. */
    private UserInfoEntity newcomer() {
        // Clears name and avatar on both the backend and the stored user, so both sides agree that
        // the profile is empty.
        UserInfoEntity me = signIn("newcomer");
        Backend.User user = backend.users.get(me.getUserId());
        user.userName = user.userHeadImageUrl = null;
        me.setUserName(null);
        me.setUserHeadImageUrl(null);
        OverallData.setUserInfo(me);
        return me;
    }

    /**
     * Logs in with the box ticked and checks which screen follows.
     */
    private void logsIn(String email, String password, Class<? extends Activity> screen) {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(login, R.id.logInlayoutView_user, email);
        type(login, R.id.logInlayoutView_psw, password);
        click(login, R.id.checkbox);
        click(login, R.id.layout_logIn);
        waitUntil(screen.getSimpleName(), login::isFinishing);
        started(screen);
    }

    /** The WeChat app's answer to the login request, delivered to WXEntryActivity as WeChat sends it. */
    private void weChatReplies(String code, int errCode) {
        // Serializes a SendAuth.Resp into a bundle and sends it with MMessageActV2. The target
        // package and class route it to WXEntryActivity, and the token and sendresp content carry
        // APP_ID as WeChat's messages do.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=" + IWXShareUtil.APP_ID;
        args.bundle = bundle;
        // send must succeed; next then builds WXEntryActivity from that intent, and the wait lasts
        // until the page has finished handling the reply.
        assertTrue(MMessageActV2.send(app(), args));
        WXEntryActivity entry = next(WXEntryActivity.class);
        waitUntil("the WeChat reply handled", entry::isFinishing);
    }

    /** Opens the avatar popup, picks "相册" and answers as the gallery does with a picture. */
    static void pickFromGallery(Activity screen, int avatarView) {
        screen.findViewById(avatarView).performClick();
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // nanoTime gives each pick its own URI, so a second pick never reads a stream registered
        // earlier.
        Uri image = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(screen.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png(1200, 900)));
        // Answers the ACTION_PICK request with RESULT_OK and the image URI, as a gallery would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    static byte[] png(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A solid 1200×900 picture compressed as lossless PNG gives real image bytes to decode and
        // upload.
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** "获取验证码" of the code field (every input row holds a hidden one). */
    static void sendCode(Activity screen) {
        // The lookup is scoped to the code row because tv_sen_code is not unique on the screen;
        // idle lets the click's posted work run.
        screen.findViewById(R.id.logInlayoutView_code).findViewById(R.id.tv_sen_code).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The input type a keyboard is told for the field (class and variation). */
    static int keyboard(Activity screen, int id) {
        EditorInfo info = new EditorInfo();
        // The field's EditText fills EditorInfo with the inputType it reports to the keyboard.
        screen.findViewById(id).findViewById(R.id.et).onCreateInputConnection(info);
        return info.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
    }

    static void type(Activity screen, int id, String text) {
        ((LogInLayoutView) screen.findViewById(id)).setEtText(text);
    }

    /**
     * Takes the next started intent from the queue, so each call checks one start in order.
     */
    private void started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Always returns a six-digit code that differs: 111111, or 222222 when the code is 111111.
     */
    static String wrong(String code) {
        return code.equals("111111") ? "222222" : "111111";
    }

    /** All the text a dialog or screen shows. */
    static String text(Dialog dialog) {
        // A missing dialog gives "", so a contains check inside waitUntil keeps waiting instead of
        // throwing.
        return dialog == null ? "" : text(dialog.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first, adding each TextView's text with a newline after it, so a
     * contains check matches text anywhere in the tree.
     */
    static String text(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
