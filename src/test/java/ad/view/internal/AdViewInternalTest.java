/*
 * Checks the ad view's internal pieces by calling them directly, in the order the ad SDK would,
 * and recording what they do. The anonymous AdViewController subclass and recordingListener stand
 * in for the real view and listener, so each test can assert which ad got rendered and which open
 * and close events fired. Drawing goes through a recording Canvas, dialogs through Robolectric
 * activities, and work the code posts to the main looper is run by idling that looper.
 */
package ad.view.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.view.internal.core.model.BaseAd;
import ad.view.internal.core.model.ExpandableAd;
import app.loader.AdSdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ad view's parts, called as the ad SDK calls them.
 */
@RunWith(AppProcessRunner.class)
public class AdViewInternalTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Ads handed to the controller's renderAd, so a test can tell which ad a runnable rendered
     * without a real view.
     */
    private final List<AppLovinAd> rendered = new ArrayList<>();
    /**
     * Listener calls as text of the form "opened <ad> in <view>" or "closed <ad> in <view>",
     * compared as whole strings by the tests.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each test gets a fresh instance of this class, so the controller's fields start unset in
     * every test.
     */
    private final AdViewController controller = new AdViewController() {
        @Override
        public void renderAd(AppLovinAd ad) {
            rendered.add(ad);
        }
    };

    /**
     * The listener records only the fullscreen open and close callbacks; no test here asserts on
     * any other event.
     */
    private AppLovinAdViewEventListener recordingListener() {
        return new AppLovinAdViewEventListener() {
            @Override
            public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
                events.add("opened " + ad + " in " + adView);
            }

            @Override
            public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
                events.add("closed " + ad + " in " + adView);
            }
        };
    }

    @Test
    public void closeButtonDrawsItsCross() {
        CloseButtonView button = new CloseButtonView(context);
        // Scale 45 gives a circle centred at 22.5,22.5 with radius 22.5 (half of 45), and two
        // diagonals from 12 to 33 (45 minus 12), each with stroke width 3.
        button.setScale(45);
        List<String> drawn = new ArrayList<>();
        // The canvas overrides only circles and lines, so the expected list holds just those
        // calls, in the order onDraw makes them.
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn.add("circle " + cx + " " + cy + " " + radius);
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                drawn.add("line " + startX + " " + startY + " " + stopX + " " + stopY + " width " + paint.getStrokeWidth());
            }
        };

        button.onDraw(canvas);

        assertEquals(Arrays.asList("circle 22.5 22.5 22.5", "line 12.0 12.0 33.0 33.0 width 3.0",
                "line 12.0 33.0 33.0 12.0 width 3.0"), drawn);
    }

    @Test
    public void invisibleButtonScalesFromThirty() {
        ScaleInvisibleView button = new ScaleInvisibleView(context);
        // After setScale(60), getSize reports exactly 60 and the style is INVISIBLE.
        button.setScale(60);
        assertEquals(60.0f, button.getSize(), 0.0f);
        assertEquals(AbstractCloseButton.Style.INVISIBLE, button.getStyle());
    }

    @Test
    public void receivedAdRendersThePendingAdOnceAndTellsTheListener() {
        AppLovinAd current = new BaseAd();
        AppLovinAd received = new BaseAd();
        List<AppLovinAd> told = new ArrayList<>();
        controller.currentAd = current;
        // With a current ad and renderPending set, the first run renders the current ad rather
        // than the received one.
        controller.renderPending.set(true);
        controller.adLoadListener = told::add;

        new AdReceivedRunnable(controller, received).run();
        // A second run renders nothing more, so the pending flag is used up by the first run, yet
        // the listener is still told of the received ad both times.
        new AdReceivedRunnable(controller, received).run();
        assertEquals(Collections.singletonList(current), rendered);
        assertEquals(Arrays.asList(received, received), told);

        // A throwing listener is logged, not thrown.
        controller.adLoadListener = ad -> {
            throw new IllegalStateException("listener failed");
        };
        new AdReceivedRunnable(controller, received).run();
    }

    @Test
    public void receivedAdTaskTellsTheListener() {
        AppLovinAd received = new BaseAd();
        List<AppLovinAd> told = new ArrayList<>();
        controller.adLoadListener = told::add;

        // No render is pending here, and the task only hands the received ad to the listener.
        new AdReceivedTask(controller, received).run();

        assertEquals(Collections.singletonList(received), told);
        assertTrue(rendered.isEmpty());
    }

    @Test
    public void dismissClosesTheExpandedDialogFirstThenTheSecondary() {
        // Dialogs need a real activity window, so one is built and taken through setup first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAd expandedAd = new BaseAd();
        BaseAd secondaryAd = new BaseAd();
        AdDialog expanded = new AdDialog(activity, expandedAd);
        AdDialog secondary = new AdDialog(activity, secondaryAd);
        expanded.show();
        secondary.show();
        AppLovinAdView view = new AppLovinAdView(context);
        controller.parentView = view;
        controller.eventListener = recordingListener();
        controller.expandedDialog = expanded;
        controller.secondaryDialog = secondary;

        // The first run dismisses only the expanded dialog, clears its field and reports the close
        // with the expanded ad and the parent view.
        new DismissDialogRunnable(controller).run();
        assertFalse(expanded.isShowing());
        assertTrue(secondary.isShowing());
        assertNull(controller.expandedDialog);
        assertEquals(Collections.singletonList("closed " + expandedAd + " in " + view), events);

        // With the expanded dialog gone, the next run moves on to the secondary dialog and clears
        // that field too.
        new DismissDialogRunnable(controller).run();
        assertFalse(secondary.isShowing());
        assertNull(controller.secondaryDialog);
        assertEquals("closed " + secondaryAd + " in " + view, events.get(1));
    }

    @Test
    public void dismissTaskDismissesAndTheDismissListenerRunsItsAction() {
        AdDialog dialog = new AdDialog(Robolectric.buildActivity(Activity.class).setup().get(), new BaseAd());
        AtomicInteger actions = new AtomicInteger();
        dialog.setOnDismissListener(new RunOnDismissListener(controller, actions::incrementAndGet));
        dialog.show();

        new DismissTask(dialog).run();
        // The dismiss listener's work is posted to the main looper, so the action count is 1 only
        // after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(1, actions.get());
    }

    @Test
    public void goneRendererOfThePreloadedWebViewGivesANewOne() {
        // An AdSdk is built before the preloader makes its web view.
        new AdSdk(context);
        WebViewPreloader.createWebView();
        WebView gone = WebViewPreloader.webView;
        // The preloaded view carries a RenderGoneWebViewClient, whose handler the test then calls
        // by hand.
        RenderGoneWebViewClient client = (RenderGoneWebViewClient) shadowOf(gone).getWebViewClient();

        assertTrue(client.onRenderProcessGone(gone, null));
        // Destroying the lost view and making its replacement run as posted main-looper work, so
        // they are seen only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(gone).wasDestroyCalled());
        WebView fresh = WebViewPreloader.webView;
        assertNotNull(fresh);
        assertNotSame(gone, fresh);

        // Another view's renderer is handled too, but the preloaded view stays.
        assertTrue(client.onRenderProcessGone(new WebView(context), null));
        // A lost renderer in some other view still returns true but leaves the current preloaded
        // view in place.
        assertSame(fresh, WebViewPreloader.webView);
    }

    @Test
    public void webViewActivityLoadsTheLinkAndTellsOpenAndClose() {
        AdSdk sdk = new AdSdk(context);
        ExpandableAd expandedAd = new ExpandableAd();
        AppLovinAdView view = new AppLovinAdView(context);
        controller.expandedAd = expandedAd;
        controller.parentView = view;
        controller.eventListener = recordingListener();
        WebViewActivityCallbacks callbacks = new WebViewActivityCallbacks(new AdLinkHandler(controller, sdk),
                "http://localhost/landing");
        // Registering the callbacks on the SDK's activity lifecycle lets real activity transitions
        // drive them.
        sdk.activityLifecycle.callbacks.add(callbacks);

        // Other activities are not its business.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        assertTrue(events.isEmpty());

        ActivityController<AppLovinWebViewActivity> activity =
                Robolectric.buildActivity(AppLovinWebViewActivity.class).setup();
        ViewGroup content = activity.get().findViewById(android.R.id.content);
        // Setting up the web view activity loads the landing URL into the first child of its
        // content view and reports the expanded ad as opened.
        assertEquals("http://localhost/landing", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        assertEquals(Collections.singletonList("opened " + expandedAd + " in " + view), events);

        activity.pause().stop().destroy();
        assertEquals("closed " + expandedAd + " in " + view, events.get(1));
        // After destroy the close is reported and the callbacks have removed themselves from the
        // lifecycle list.
        assertFalse(sdk.activityLifecycle.callbacks.contains(callbacks));
    }
}
