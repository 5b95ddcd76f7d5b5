package com.infusiblecoder.kingvpnapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.CancelButtonListener;

import com.infusiblecoder.kingvpnapp.R;

/**
 * The subscription screen, opened from the premium card and the locked servers. Only its close
 * button is here; the plans and the purchase come with the billing work.
 */
public class SubscriptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        findViewById(R.id.close_button).setOnClickListener(new CancelButtonListener(this));
    }
}
