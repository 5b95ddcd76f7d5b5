package service.ipc.client;

import vpn.service.async.Message;
import vpn.service.async.TaskAction;
import vpn.service.ipc.aidl.IVpnService;

import android.os.RemoteException;

import java.util.Objects;

/**
 * Asynchronous remote call task to get remote VPN service connection state.
 */
public final class StateQueryTask implements TaskAction {
    /**
     * Stateless, so one shared instance serves every chain.
     */
    public static final StateQueryTask INSTANCE = new StateQueryTask();

    @Override
    public final Object execute(Message task) throws RemoteException {
        // The previous task must yield the bound service; remote failures propagate.
        return Objects.requireNonNull( (IVpnService) task.getResult(), "task must have not null result").getState();
    }

}
