package com.infusiblecoder.kingvpnapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Robolectric starting the app process as Android does: the content providers of the manifest
 * (SdkInitProvider, which builds the SDK) are created before Application.onCreate, and the SDK's
 * instances, the count of interstitial ads shown and the app-open ad on screen (statics, which
 * Robolectric keeps from the sandbox's earlier tests) start empty, as in a new process.
 */
public class AppProcessRunner extends RobolectricTestRunner {

    public AppProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // Called reflectively because the environment comes from the sandbox's class loader; true
        // makes the manifest's providers get created.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ((Map<?, ?>) sandbox.getRobolectricClassLoader().loadClass("app.connection.test.SdkInstance")
                .getField("instances").get(null)).clear();
        ClassLoader app = sandbox.getRobolectricClassLoader();
        // Set through the same loader, for the same reason as the instances above.
        app.loadClass("app.ads.callback.AdManager").getField("interstitialCount").setInt(null, 0);
        app.loadClass("com.infusiblecoder.kingvpnapp.utils.AppOpenManager").getField("isShowingAd").setBoolean(null, false);
        // The resets come before super.beforeTest, which sets up the application, so providers and
        // onCreate start from empty state.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
