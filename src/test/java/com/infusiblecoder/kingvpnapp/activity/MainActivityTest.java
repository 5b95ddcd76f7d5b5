package com.infusiblecoder.kingvpnapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.model.Country;
import partner.server.PartnerApiServer;

import com.google.gson.JsonParser;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;



import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The main screen and the server list, against the backend stand-in. */
@RunWith(AppProcessRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        BackendStandIn.ensureRunning(context);
        BackendStandIn.signIn();
    }

    private static List<String> serverCountries() throws Exception {
        try (InputStreamReader in = new InputStreamReader(PartnerApiServer.class.getResourceAsStream("partner-api.json"), StandardCharsets.UTF_8)) {
            // Gson's JsonObject keeps the file's key order, and the tests compare lists in order
            // and index rows by it.
            return new ArrayList<>(JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("countries").keySet());
        }
    }

    /** Taps the server card and opens the list it launches, as Android would. */
    private static ChooseServerActivity openServerList(MainActivity main, ShadowActivity.IntentForResult[] launched) throws Exception {
        main.binding.content.cardBottom.performClick();
        // The intent is stored in the caller's array from inside the lambda, so the caller can
        // later deliver the result against it.
        BackendStandIn.await(() -> (launched[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(ChooseServerActivity.class.getName(), launched[0].intent.getComponent().getClassName());
        ChooseServerActivity list = Robolectric.buildActivity(ChooseServerActivity.class, launched[0].intent).setup().get();
        // Waits for adapter items and laid-out rows both, since callers click view holders that
        // exist only after layout.
        BackendStandIn.await(() -> !list.adapter.items.isEmpty() && list.binding.recycler.getChildCount() > 0);
        return list;
    }

    @Test
    public void serverCardOpensTheListOfTheServersCountries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChooseServerActivity list = openServerList(main, new ShadowActivity.IntentForResult[1]);

        List<String> codes = new ArrayList<>();
        for (Country country : list.adapter.items) {
            codes.add(country.getCountry());
        }
        List<String> expected = new ArrayList<>();
        // The empty code stands for the "Best Server" row at position 0, which shifts every
        // country's row down by one.
        expected.add("");
        expected.addAll(serverCountries());
        assertEquals(expected, codes);
        assertEquals("Best Server", ((TextView) list.binding.recycler.getChildAt(0)).getText().toString());
        assertFalse(list.binding.swipeRefresh.isRefreshing());

        // Rows after the seventh are locked: a tap offers the premium dialog and picks nothing.
        list.binding.recycler.scrollToPosition(7);
        BackendStandIn.await(() -> list.binding.recycler.findViewHolderForAdapterPosition(7) != null);
        list.binding.recycler.findViewHolderForAdapterPosition(7).itemView.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(offer.findViewById(R.id.btn_yes).isShown());
        assertFalse(list.isFinishing());
    }

    @Test
    public void pickedCountryComesBackWithItsFlag() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult[] launched = new ShadowActivity.IntentForResult[1];
        ChooseServerActivity list = openServerList(main, launched);
        // Plus one for the "Best Server" row: if "de" were the third key (index 2), its row would
        // be position 3.
        int germany = serverCountries().indexOf("de") + 1;

        list.binding.recycler.findViewHolderForAdapterPosition(germany).itemView.performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not hand the list's result back by itself, so the code passed to the
        // list and its result code and intent are delivered to the main screen here.
        shadowOf(main).receiveResult(launched[0].intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        assertEquals("Germany", main.binding.content.countryText.getText().toString());
        assertEquals("de", main.countryCode);
        BackendStandIn.await(() -> main.binding.content.flagImage.getDrawable() instanceof PictureDrawable);
        // The pick is kept for the next start.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Germany", again.binding.content.countryText.getText().toString());
    }

    @Test
    public void savedCountryWithoutAFlagShowsThePlaceholder() throws Exception {
        // The code is saved in upper case, and the assertion below shows the screen uses it in
        // lower case.
        context.getSharedPreferences("cloudprefs", 0).edit().putString("instadata", "{\"selectedcountry\":\"ZZ\"}").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("zz", main.countryCode);
        // The backend has no flag for zz: the load fails and the earth placeholder stays.
        BackendStandIn.await(() -> main.binding.content.flagImage.getLayerType() == View.LAYER_TYPE_SOFTWARE);
        assertEquals(R.drawable.earth, shadowOf(main.binding.content.flagImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuOpensTheDrawerAndCloseClosesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.binding.drawer;

        main.findViewById(R.id.menu_button).performClick();
        awaitDrawer(main, true);
        main.findViewById(R.id.close_menu_button).performClick();
        awaitDrawer(main, false);
    }

    /** The drawer slides as frames are drawn. */
    private static void awaitDrawer(MainActivity main, boolean open) throws Exception {
        View decor = main.getWindow().getDecorView();
        // A bitmap the size of the decor view, reused as the target of every drawn frame.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        BackendStandIn.await(() -> {
            // Drawing a frame each poll lets the drawer's slide advance. Opening waits for fully
            // open and closing for not visible at all, so a half-slid drawer keeps the wait going.
            decor.draw(new Canvas(frame));
            return open ? main.binding.drawer.isDrawerOpen(GravityCompat.START) : !main.binding.drawer.isDrawerVisible(GravityCompat.START);
        });
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();

        // The exit prompt is the latest dialog shown, so its message and positive button are read
        // from it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.exit_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper before checking that the screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
