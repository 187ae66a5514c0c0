/*
 * Runs the app from its launch screen under Robolectric and saves a picture of each screen it
 * reaches. It builds LaunchActivity and accepts the protocol dialog if one is showing. It then
 * follows the first activity the app asked to start and builds that one too. Screenshots, idling
 * and the application object come from the inherited AppHarness helpers.
 */
package com.telvadex.calligraphy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.telvadex.calligraphy.mvp.view.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (scripts/start.sh runs only this class): the app from LaunchActivity under
 * Robolectric, with the backend stand-in and the broker; saves each screen it reaches under target/screens/.
 */
public class AppStart extends AppHarness {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        screenshot(launch.getWindow().getDecorView(), "start-1-launch");
        // getLatestDialog returns the last dialog created, so a dialog that has a tv_confirm view
        // is taken as the protocol prompt; with no such dialog the flow goes straight on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.findViewById(R.id.tv_confirm) != null) {
            screenshot(dialog.getWindow().getDecorView(), "start-2-protocol");
            dialog.findViewById(R.id.tv_confirm).performClick();
        }
        // Lets queued main-thread work run for three seconds so the launch screen gets to request
        // its next activity.
        idleFor(3000);
        // Robolectric records activity starts instead of running them, so the next screen is read
        // from the recorded intent and built by hand below.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Building with the recorded intent passes its extras to the new screen.
        Activity next = Robolectric.buildActivity(screen, intent).setup().get();
        idleFor(1000);
        screenshot(next.getWindow().getDecorView(), "start-3-" + screen.getSimpleName());
        System.out.println("The app reached " + screen.getSimpleName() + "; pictures in target/screens/");
    }
}
