package service.ipc.client;

import vpn.service.async.Message;
import vpn.service.async.TaskAction;
import vpn.service.async.TaskResult;
import vpn.service.ipc.aidl.IVpnService;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

/**
 * Asynchronous remote call to update configuration on the remote service
 * in connected state. It makes no check of state itself.
 */
public final class UpdateVpnTask implements TaskAction {
    public final UpdateCallback callback;
    public final String sessionId;
    public final String packageName;
    public final Bundle extras;

    public UpdateVpnTask(UpdateCallback cb, String id, String pkg, Bundle ext) {
        callback = cb;
        sessionId = id;
        packageName = pkg;
        extras = ext;
    }

    /**
     * A RemoteException from updateConfig is not caught here; it propagates out of execute to the
     * task chain.
     */
    @Override
    public final Object execute(Message task) throws RemoteException {
        UpdateCallback uCb = callback;
        String id = sessionId;
        String pkg = packageName;
        Bundle ext = extras;

        SessionContext ctx = uCb.session;
        TaskResult result = new TaskResult<>();

        IVpnService service = Objects.requireNonNull( (IVpnService) task.getResult(), "task must have not null result");
        // The returned task stays pending until the service invokes the callback stub.
        service.updateConfig(id, pkg, ext, new CallbackStub(ctx, result));
        return result.task;
    }
}
