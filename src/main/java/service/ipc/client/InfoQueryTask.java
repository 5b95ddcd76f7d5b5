package service.ipc.client;

import bolts.Task;
import bolts.Continuation;
import vpn.service.ipc.aidl.IVpnService;

import android.os.RemoteException;

import java.util.Objects;

/**
 * Asynchronous remote call task to get remote VPN service session information.
 */
public final class InfoQueryTask implements Continuation {
    /**
     * Stateless shared instance; the previous task must yield the bound service, and remote
     * failures propagate.
     */
    public static final InfoQueryTask INSTANCE = new InfoQueryTask();

    @Override
    public final Object then(Task task) throws RemoteException {
        return Objects.requireNonNull( (IVpnService) task.getResult(), "task must have not null result").getSessionInfo();
    }

}
