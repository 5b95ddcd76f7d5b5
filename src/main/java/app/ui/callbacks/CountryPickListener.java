/*
 * Result listener that holds the login-check callback which installs it on the main screen's
 * request binding.
 */
package app.ui.callbacks;

import app.ads.callback.RequestBinding;

public final class CountryPickListener implements RequestBinding.ResultListener {
    public final LoginCheckCallback controller;

    public CountryPickListener(LoginCheckCallback loginCheckCallback) {
        controller = loginCheckCallback;
    }
}
