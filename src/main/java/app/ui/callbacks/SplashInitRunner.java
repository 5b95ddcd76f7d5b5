/*
 * Runnable that starts an anonymous login from the splash screen. It stores a new "anonymous"
 * AuthMethod on the screen, then gives it to the auth client together with a SplashLoginCallback.
 */
package app.ui.callbacks;

import app.auth.model.AuthMethod;

import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.activity.SplashScreen;

public final class SplashInitRunner implements Runnable {
    public final SplashScreen screen;

    public SplashInitRunner(SplashScreen splashScreen) {
        screen = splashScreen;
    }
    @Override
    public final void run() {
        SplashScreen splashScreen = screen;
        splashScreen.authMethod = new AuthMethod("anonymous");
        MainApplication.instance.getAuthClient().login(splashScreen.authMethod, new SplashLoginCallback(splashScreen));
    }
}
