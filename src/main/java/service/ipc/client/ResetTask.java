/*
 * Takes the bound IVpnService from the previous task's result and asks it to reset. It holds no
 * state, so the one INSTANCE can be shared.
 */
package service.ipc.client;

import bolts.Task;
import bolts.Continuation;
import vpn.service.ipc.aidl.IVpnService;

import android.os.RemoteException;

import java.util.Objects;

/**
 * Asynchronous remote call to reset the remote service.
 */
public final class ResetTask implements Continuation {
    public static final ResetTask INSTANCE = new ResetTask();

    @Override
    public final Object then(Task task) throws RemoteException {
        // A null result fails with NullPointerException, which faults the continuation's task as a
        // RemoteException from reset does.
        IVpnService service = Objects.requireNonNull( (IVpnService) task.getResult(), "task must have not null result");
        service.reset();
        return null;
    }

}
