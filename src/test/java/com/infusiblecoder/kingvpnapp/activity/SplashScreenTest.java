/*
 * Drives SplashScreen under Robolectric in two cases, with BackendStandIn started before each
 * test. With a network, it checks the sign-in type, the Intent handed to MainActivity, the stored
 * first-run flag and the main screen that Intent opens. Without a network, it checks the error
 * dialog and that OK finishes the screen without starting another.
 */
package com.infusiblecoder.kingvpnapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.infusiblecoder.kingvpnapp.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the splash screen signs in against the backend stand-in and opens the main screen. */
@RunWith(AppProcessRunner.class)
public class SplashScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Runs before the offline test too, so the second test differs only in the network shadow.
        BackendStandIn.ensureRunning(context);
    }

    @Test
    public void signsInAnonymouslyAndOpensTheMainScreen() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the lambda keeps the first
        // non-null one in a one-element array, which a lambda may write to, for the asserts below.
        BackendStandIn.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        assertEquals("anonymous", splash.authMethod.type);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The default is false, so this passes only if the splash screen stored true under that
        // preferences file.
        assertTrue(context.getSharedPreferences("whatsapp_pref", 0).getBoolean("isfirsttime", false));
        // Building MainActivity from the captured Intent gives it whatever extras the splash
        // screen put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertEquals("Best Server", main.binding.content.countryText.getText().toString());
    }

    @Test
    public void withoutANetworkShowsTheNetworkErrorDialog() {
        // Done before the activity is built, so the connectivity check made during setup already
        // sees no active network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(com.infusiblecoder.kingvpnapp.R.string.network_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Still null, so no sign-in was started.
        assertNull(splash.authMethod);
        // OK leaves the app.
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so finishing is visible to the asserts that follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
