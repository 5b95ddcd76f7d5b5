package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.Executor;

import app.route.tasks.Message;
import app.route.tasks.ReportMessageExecution;

/**
 * Loads the saved start arguments and passes them to AlwaysOnStartHandler on the completing
 * thread.
 */
public final class AlwaysOnRunner implements Runnable {
    public final AFVpnService service;

    public AlwaysOnRunner(AFVpnService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        AFVpnService service = this.service;
        Message message = Message.supply(service.cOC_2::loadStartArguments);
        AlwaysOnStartHandler handler = new AlwaysOnStartHandler(service);

        Executor executor = Message.DIRECT_EXECUTOR;
        // The message is wrapped in ReportMessageExecution so the handler's outcome is reported
        // against this message.
        message.thenApply(new ReportMessageExecution(message, null, handler), executor, null);
    }
}
