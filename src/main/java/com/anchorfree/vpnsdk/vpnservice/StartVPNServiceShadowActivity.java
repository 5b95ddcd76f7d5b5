package com.anchorfree.vpnsdk.vpnservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import app.route.tasks.StartParams;
import bolts.Task;
import bolts.TaskCompletionSource;
import vpn.exceptions.PermissionCancelledException;

/**
 * Asks the user to let the app set up a VPN (VpnService.prepare) for a start, and gives the
 * answer back to the start that waits for it (pendingAnswer). Started with "extra:stop", it closes the
 * dialog of a start that is being stopped.
 */
public class StartVPNServiceShadowActivity extends Activity {
    public static final String EXTRA_STOP = "extra:stop";
    private static final int REQUEST_PREPARE = 1;

    /**
     * The answer the pending start waits for.
     */
    public static volatile TaskCompletionSource<Void> pendingAnswer = new TaskCompletionSource<>();

    /**
     * Done at once when the user already agreed; else shows the consent dialog.
     */
    public static Task<Void> requestConsent(Context context, StartParams params) {
        // VpnService.prepare returns null when the app is already prepared, and then no activity
        // is started.
        if (VpnService.prepare(context) == null) {
            return Task.forResult(null);
        }
        TaskCompletionSource<Void> answer = new TaskCompletionSource<>();
        // A new request replaces the pending answer, so an earlier start still waiting is no
        // longer completed by this activity.
        pendingAnswer = answer;
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        context.startActivity(new Intent(context, StartVPNServiceShadowActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return answer.getTask();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_STOP, false)) {
            // The trySet calls leave an answer that is already completed unchanged.
            pendingAnswer.trySetCancelled();
            finish();
            return;
        }
        // Consent is checked again because it may have been given between requestConsent and this
        // point.
        Intent consent = VpnService.prepare(this);
        if (consent == null) {
            pendingAnswer.trySetResult(null);
            finish();
        } else {
            startActivityForResult(consent, REQUEST_PREPARE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including backing out of the dialog, counts as a
        // refusal. The request code is not checked.
        if (resultCode == RESULT_OK) {
            pendingAnswer.trySetResult(null);
        } else {
            pendingAnswer.trySetError(new PermissionCancelledException());
        }
        finish();
    }
}
