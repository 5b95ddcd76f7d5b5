package com.infusiblecoder.kingvpnapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program in its host (README, "Start"): with the backend stand-in running, Robolectric
 * launches the app's launcher activity as Android would, follows every screen it starts, and prints
 * the texts each screen and its dialogs show. Run by the Maven profile "start", not by the tests.
 */
@RunWith(AppProcessRunner.class)
public class StartApp {
    /** How long a screen may take to start the next one or to settle. */
    private static final long SETTLE_MILLIS = 5000;

    /**
     * Each started screen becomes the next round; the walk ends when a screen starts nothing
     * within SETTLE_MILLIS, or at once if the package has no launch intent.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn.ensureRunning(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Only explicit intents can be followed: the next screen is built from the component's
            // class name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // Settle before printing so the texts are those left after the screen's start work has
            // run.
            intent = settle(screen);
            System.out.println("== " + type.getSimpleName() + " shows: " + texts(screen.getWindow().getDecorView()));
            // The shown-dialogs list keeps dialogs already dismissed, so only those still showing
            // are printed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
                }
            }
        }
    }

    /** Runs the screen until it starts another one (returned) or the settle time is over. */
    private static Intent settle(Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < end) {
            // 20 ms of looper time, then 20 ms of real sleep so background threads can post their
            // results; 5000 ms allows at most 125 such rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also needs every parent visible, so a hidden branch is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
