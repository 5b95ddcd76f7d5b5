package service.ipc.client;

import bolts.Task;
import bolts.Continuation;
import vpn.service.ipc.aidl.IVpnService;

import android.os.RemoteException;

import java.util.Objects;

/**
 * Asynchronous remote call task to get remote VPN service connection state.
 */
public final class StateQueryTask implements Continuation {
    /**
     * Stateless, so one shared instance serves every chain.
     */
    public static final StateQueryTask INSTANCE = new StateQueryTask();

    @Override
    public final Object then(Task task) throws RemoteException {
        // The previous task must yield the bound service; remote failures propagate.
        return Objects.requireNonNull( (IVpnService) task.getResult(), "task must have not null result").getState();
    }

}
