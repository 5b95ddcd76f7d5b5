/*
 * Connects transport events to a ResultSink. The error and ready callbacks each cancel the pending
 * timeout task, if one was given, and then finish the sink: with the result on error, or with a
 * null value when ready. Progress and parcelable events are passed on to ListenerDispatch.
 */
package app.route.callback;

import android.os.Parcelable;

import java.util.concurrent.ScheduledFuture;

import app.vpn.async.ResultSink;
import vpn.exceptions.RouteResult;

public class CancellableResponse implements TransportListener {

    /**
     * May be null, so both terminal callbacks check it before cancelling.
     */
    public final ScheduledFuture timeoutFuture;

    public final ResultSink responder;

    @Override
    public void onError(RouteResult resultMessage) {
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        if (scheduledFuture != null) {
            // cancel(false) does not interrupt a timeout task that is already running; it only
            // stops one that has not started.
            scheduledFuture.cancel(false);
        }
        this.responder.sendResult(resultMessage);
    }

    @Override
    public void onReady() {
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
        }
        this.responder.sendValue(null);
    }

    public CancellableResponse(VpnController controller, ScheduledFuture scheduledFuture, ResultSink responder) {
        this.timeoutFuture = scheduledFuture;
        this.responder = responder;
    }

    @Override
    public void onProgress(long received, long sent) {
        ListenerDispatch.notifyProgress(this, received, sent);
    }

    @Override
    public void onParcelable(Parcelable parcelable) {
        ListenerDispatch.notifyParcelable(this, parcelable);
    }
}
