/*
 * Continuation that builds the host's analytics event listener from a delegate spec, or clears the
 * listener when the spec is null. It holds the host's monitor for the whole update.
 */
package app.connection.test;

import android.content.Context;

import bolts.Task;
import bolts.Continuation;
import app.vpn.report.EventSender;
import app.connection.plugins.spec.DelegateSpec;
import app.connection.plugins.spec.SpecInstantiator;

public final class TrackerDelegateFactory implements Continuation {
    public final AnalyticsHost host;

    @Override
    public final Object then(Task specTask) {
        // Synchronizing on the host serializes delegate replacement with any other code that locks
        // the same host object.
        synchronized (this.host) {
            try {
                DelegateSpec spec = (DelegateSpec) specTask.getResult();
                if (spec != null) {
                    try {
                        this.host.delegate = (EventSender.EventListener) SpecInstantiator.INSTANCE.create(spec);
                        AnalyticsHost.LOG.warn(null, "Created tracker delegate");
                    } catch (Throwable unused) {
                        // Fall back to reflective construction with a Context argument
                        String className = spec.getClassName();
                        // Loads the named class and calls its constructor that takes a Context,
                        // passing the host's context. A class without that constructor fails here.
                        this.host.delegate = (EventSender.EventListener) Class.forName(className).getConstructor(new Class[]{Context.class}).newInstance(new Object[]{this.host.context});
                        AnalyticsHost.LOG.warn(null, "Created tracker delegate");
                    }
                } else {
                    AnalyticsHost.LOG.warn(null, "Set tracker delegate to null");
                    this.host.delegate = null;
                }
            } catch (Throwable th) {
                // Any failure lands here, including the reflective fallback or the cast to
                // EventListener. The delegate keeps its previous value, and the continuation still
                // returns null, so the resulting task succeeds.
                AnalyticsHost.LOG.error(null, "Failed to create delegate", th);
            }
        }
        return null;
    }

    public TrackerDelegateFactory(AnalyticsHost analyticsHost) {
        this.host = analyticsHost;
    }
}
