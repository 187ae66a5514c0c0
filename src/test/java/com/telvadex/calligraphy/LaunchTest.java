package com.telvadex.calligraphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.telvadex.calligraphy.mvp.view.LaunchActivity;
import com.telvadex.calligraphy.mvp.view.LogInActivity;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppHarness {

    /** Job 1: the first launch asks for consent; accepting it stores it and, with no user, opens the login screen. */
    @Test
    public void firstLaunchAsksForConsentOnce() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        screenshot(dialog.getWindow().getDecorView(), "1-protocol");

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("true", SharedPreferencesUtil.getStringData(launch.getPackageName() + "login", ""));
        idleFor(2000);
        LogInActivity login = next(LogInActivity.class);
        screenshot(login.getWindow().getDecorView(), "1-login");

        ShadowDialog.reset();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // only the loading dialog of the session check may show now
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second == null || second.findViewById(R.id.tv_confirm) == null);
        idleFor(3000);
        next(LogInActivity.class);
    }
}
