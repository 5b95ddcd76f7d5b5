package com.infusiblecoder.kingvpnapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.callback.BillingState;
import app.ads.callback.CloudPrefs;
import app.ads.callback.CloudPrefsMap;
import app.ads.callback.RequestBinding;
import app.ads.layout.DrawerViews;
import app.ads.layout.HomeViews;
import app.connection.test.CarrierVpnSession;
import app.connection.test.CredentialsCallback;
import app.connection.test.UnifiedSdkCore;
import app.connection.test.VpnSdk;
import app.route.callback.ConnectionState;
import app.ui.callbacks.AdsInitListener;
import app.ui.callbacks.AutoConnectRunner;
import app.ui.callbacks.BillingSubscriptionListener;
import app.ui.callbacks.DrawerOpenListener;
import app.ui.callbacks.FlagUpdateRunner;
import app.ui.callbacks.LoadCallback;
import app.ui.callbacks.LoginClickListener;
import app.ui.callbacks.MenuButtonListener;
import app.ui.callbacks.NoOpDialogDismissListener;
import app.ui.callbacks.SubscriptionOpenListener;
import app.ui.callbacks.VpnConnectCallback;
import app.ui.callbacks.VpnDisconnectCallback;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * The main screen: the chosen country with its flag, the connect button, the server card that
 * opens the server list, the premium card, the drawer, and the ads.
 */
public class MainActivity extends AppCompatActivity {
    public static final String TAG = "MainActivity";

    public DrawerViews binding;

    /**
     * True between onResume and onPause; results of the server-card check are dropped otherwise.
     */
    public boolean resumed;

    /**
     * Opens the server list and hands its result to the listener installed after the launch.
     */
    public final RequestBinding<Intent, ActivityResult> requestBinding =
            new RequestBinding<>(this, new ActivityResultContracts.StartActivityForResult(), null);

    /**
     * The chosen country: its display name and lower-case code; both empty for the best server.
     */
    public String countryName = "";
    public String countryCode = "";

    /**
     * The billing client: it looks up the subscription products and the ones the user owns.
     */
    public BillingClient billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DrawerLayout drawer = findViewById(R.id.drawer);
        NavigationView navigation = findViewById(R.id.navigation);
        HomeViews content = new HomeViews(null, null, findViewById(R.id.slider), findViewById(R.id.premium_card),
                findViewById(R.id.server_card), findViewById(R.id.ad_container), null, findViewById(R.id.flag_image),
                findViewById(R.id.connect_button), null, null, null, findViewById(R.id.title_text),
                findViewById(R.id.country_text), findViewById(R.id.action_text), findViewById(R.id.status_text), null);
        binding = new DrawerViews(drawer, drawer, content, navigation);

        content.connectButton.setOnClickListener(new ConnectButtonListener());
        content.cardBottom.setOnClickListener(new LoginClickListener(this));
        content.cardTop.setOnClickListener(new SubscriptionOpenListener(this));
        findViewById(R.id.menu_button).setOnClickListener(new DrawerOpenListener(this));
        navigation.getHeaderView(0).findViewById(R.id.close_menu_button).setOnClickListener(new MenuButtonListener(this));
        MobileAds.initialize(this, new AdsInitListener(this));
        billingManager = BillingClient.newBuilder(this).setListener(new app.ui.callbacks.PurchasesUpdatedListener(this))
                .enablePendingPurchases().build();
        billingManager.startConnection(new BillingSubscriptionListener(this));

        restoreCountry();
        updateCountry();
    }

    /**
     * Reads back the country that the server list saved as {"selectedcountry": code}.
     */
    private void restoreCountry() {
        CloudPrefs cloudPrefs = new CloudPrefs(this);
        String saved = cloudPrefs.prefs.getString("instadata", null);
        if (saved == null) {
            return;
        }
        HashMap<String, String> data = new Gson().fromJson(saved, new CloudPrefsMap(cloudPrefs).getType());
        String code = data.get("selectedcountry");
        if (code != null) {
            countryCode = code.toLowerCase();
            countryName = new Locale("", countryCode).getDisplayCountry();
        }
    }

    /**
     * The only place a purchase reaches the app: the user owns a subscription.
     */
    public void handlePurchase(Purchase purchase) {
        markPremium(this);
    }

    /**
     * Sets the flags that the ads and the server list read: BillingState.purchased, and
     * "inappads", whose readers take any value other than "nnn" as no ads and all servers open.
     */
    public static void markPremium(Context context) {
        BillingState.purchased = true;
        context.getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "yyy").apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Each time the screen shows, the connection info is loaded and LoadCallback redraws the
        // country label and flag.
        UnifiedSdkCore.getInstance().buildConnectChain().continueWith(new CredentialsCallback(new LoadCallback(new StatusDelegate(this))));
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    public void showMessage(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void showError(VpnException error) {
        showMessage(error.getMessage());
    }

    /**
     * Redraws the country label and flag from countryName and countryCode.
     */
    public void updateCountry() {
        runOnUiThread(new FlagUpdateRunner(new StatusDelegate(this)));
    }

    /**
     * After the VPN was stopped for a new country, taps connect again so it starts there.
     */
    public static void refreshCountry(MainActivity activity) {
        activity.runOnUiThread(new AutoConnectRunner(new ConnectDelegate(activity)));
    }

    public void toggleMenu() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START);
        } else {
            binding.drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Back closes an open drawer; otherwise it asks before leaving the app.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit, new ExitConfirmListener())
                .setNegativeButton(R.string.cancel, new NoOpDialogDismissListener(this))
                .show();
    }

    /**
     * The connect button: stops the VPN when it is connected; otherwise checks that the user is
     * logged in, and VpnConnectCallback starts the session.
     */
    private final class ConnectButtonListener implements View.OnClickListener, ResultCallback<ConnectionState> {
        @Override
        public void onClick(View view) {
            VpnSdk.requestStatus(this);
        }

        @Override
        public void onSuccess(ConnectionState state) {
            if (state == ConnectionState.CONNECTED) {
                ((CarrierVpnSession) VpnSdk.getInstance().getConnection()).stopSession("m_ui", new VpnDisconnectCallback(MainActivity.this));
            } else {
                MainApplication.instance.getAuthClient().isLoggedIn(new VpnConnectCallback(MainActivity.this));
            }
        }

        @Override
        public void onError(VpnException error) {
            showError(error);
        }
    }

    private final class ExitConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * The activity whose country label and flag FlagUpdateRunner and LoadCallback redraw.
     */
    public static final class StatusDelegate {
        public final MainActivity activity;
        /**
         * The same activity.
         */
        public final MainActivity outer;

        public StatusDelegate(MainActivity activity) {
            this.activity = activity;
            this.outer = activity;
        }
    }

    /**
     * The activity whose main (connect) button MainButtonClickRunnable taps.
     */
    public static final class MainActivityHolder {
        public final MainActivity outer;

        public MainActivityHolder(MainActivity outer) {
            this.outer = outer;
        }
    }

    /**
     * The activity whose connect button AutoConnectRunner taps.
     */
    public static final class ConnectDelegate {
        public final MainActivity activity;

        public ConnectDelegate(MainActivity activity) {
            this.activity = activity;
        }
    }
}
