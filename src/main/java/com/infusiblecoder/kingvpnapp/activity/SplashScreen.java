package com.infusiblecoder.kingvpnapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.model.AuthMethod;
import app.ui.callbacks.SplashErrorDialogRunnable;
import app.ui.callbacks.SplashInitRunner;
import app.ui.callbacks.SplashNetworkErrorRunnable;

import com.infusiblecoder.kingvpnapp.R;

/**
 * The launcher: signs in anonymously when a network is there and then opens the main screen;
 * without a network, or when the sign-in cannot start, it shows the network error dialog.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * The method of the sign-in in progress, set by SplashInitRunner.
     */
    public AuthMethod authMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            if (isNetworkAvailable()) {
                new SplashInitRunner(this).run();
            } else {
                runOnUiThread(new SplashNetworkErrorRunnable(this));
            }
        } catch (Exception e) {
            runOnUiThread(new SplashErrorDialogRunnable(this, e));
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
