package app.client.remote;

import android.os.RemoteException;

/**
 * Runs a task the binder received (method and param) through the service's startTask.
 */
public final class StartTaskRunnable implements Runnable {
    public final ServiceImpl service;
    public final String param;
    public final String method;

    public StartTaskRunnable(ServiceImpl service, String param, String method) {
        this.service = service;
        this.param = param;
        this.method = method;
    }

    @Override
    public void run() {
        try {
            service.startTask(method, param);
        } catch (RemoteException e) {
            // run() cannot throw a checked exception, so a RemoteException from startTask is
            // rethrown unchecked on the executor's thread.
            throw new RuntimeException(e);
        }
    }
}
