package app.ads.callback;

import app.client.ads.ui.ResultHandler;

/**
 * Passes dispatcher results to the owning binding's listener.
 */
public final class CallbackBridge implements aUx.aux.AUK.AUZ_2 {
    public final RequestBinding owner;

    @Override
    public void aux(Object obj) {
        // Results are passed on only while a listener is set; the listener must be a
        // ResultHandler, or the cast fails.
        RequestBinding.ResultListener<Object> resultListener = this.owner.listener;
        if (resultListener != null) {
            ((ResultHandler) resultListener).host.handleResult((aUx.aux.AUK.aux) obj);
        }
    }

    public CallbackBridge(RequestBinding owner) {
        this.owner = owner;
    }
}
