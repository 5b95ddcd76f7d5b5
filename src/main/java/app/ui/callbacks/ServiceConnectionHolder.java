package app.ui.callbacks;

import app.ads.callback.RequestBinding;

/**
 * Installed as the request listener after ChooseServerActivity has been launched.
 */
public final class ServiceConnectionHolder implements RequestBinding.ResultListener {
    public final LoginCheckCallback controller;

    public ServiceConnectionHolder(LoginCheckCallback loginCheckCallback) {
        controller = loginCheckCallback;
    }
}
