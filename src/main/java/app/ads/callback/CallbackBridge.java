package app.ads.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.callbacks.CountryPickListener;

/**
 * Passes activity results to the owning binding's listener.
 */
public final class CallbackBridge implements ActivityResultCallback {
    public final RequestBinding owner;

    @Override
    public void onActivityResult(Object obj) {
        // Results are passed on only while a listener is set; the listener must be a
        // CountryPickListener, or the cast fails.
        RequestBinding.ResultListener<Object> resultListener = this.owner.listener;
        if (resultListener != null) {
            ((CountryPickListener) resultListener).controller.selectCountry((ActivityResult) obj);
        }
    }

    public CallbackBridge(RequestBinding owner) {
        this.owner = owner;
    }
}
