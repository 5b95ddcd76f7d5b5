package com.infusiblecoder.kingvpnapp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import app.ui.callbacks.BillingStateListener;
import app.ui.callbacks.CancelButtonListener;

import com.android.billingclient.api.BillingClient;
import com.infusiblecoder.kingvpnapp.R;

/**
 * The subscription screen, opened from the premium card and the locked servers. It shows a
 * spinner until its billing client is connected (BillingStateListener then shows the content and
 * looks up the subscriptions the user owns), and its close button.
 */
public class SubscriptionActivity extends AppCompatActivity {

    public Views binding;
    public Loader loader;
    public BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        binding = new Views(findViewById(R.id.loading_view), findViewById(R.id.content_view));
        loader = new Loader(findViewById(R.id.progress));
        findViewById(R.id.close_button).setOnClickListener(new CancelButtonListener(this));
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingStateListener(this));
    }

    /** The spinner shown while billing connects, and the content shown after. */
    public static final class Views {
        public final View loadingView;
        public final View contentView;

        public Views(View loadingView, View contentView) {
            this.loadingView = loadingView;
            this.contentView = contentView;
        }
    }

    /** The spinner inside the loading view. */
    public static final class Loader {
        public final ContentLoadingProgressBar progress;

        public Loader(ContentLoadingProgressBar progress) {
            this.progress = progress;
        }
    }
}
