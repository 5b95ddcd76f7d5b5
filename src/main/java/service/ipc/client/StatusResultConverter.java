/*
 * A Continuation that takes the IVpnService from the previous task's result and returns its
 * getStatus() reply. A null result throws NullPointerException, and a RemoteException from the
 * call propagates, so either one faults the continuation's task.
 */
package service.ipc.client;

import service.ipc.remote.IVpnService;
import bolts.Task;
import bolts.Continuation;

import android.os.RemoteException;

import java.util.Objects;

public final class StatusResultConverter implements Continuation {

	public static final StatusResultConverter INSTANCE = new StatusResultConverter();

	@Override
	public Object then(final Task task) throws RemoteException {
		return ((IVpnService) Objects.requireNonNull(task.getResult(), "task must have not null result"))
		              .getStatus();
	}

}
