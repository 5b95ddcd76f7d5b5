/*
 * Checks that calls made through RemoteService.ServiceStub.ServiceProxy reach a ServiceImpl, and
 * that a result sent through ResultCallback.CallbackStub.CallbackProxy reaches the caller's
 * ResultCallback. The service's executor only queues runnables, so each test decides when queued
 * work runs.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;

import app.client.remote.ServiceImpl;
import app.client.remote.TaskHolder;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Calls through the RemoteService and ResultCallback proxies reach the service and the caller with their values. */
@RunWith(AppProcessRunner.class)
public class RemoteServiceTest {
    private final List<Runnable> queued = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final List<Bundle> results = new ArrayList<>();

    /**
     * The executor adds each task to queued instead of running it; the overrides record each call
     * as one string.
     */
    private final ServiceImpl service = new ServiceImpl(queued::add) {
        @Override
        public void startTask(String method, String param) {
            calls.add(method + " " + param);
        }

        @Override
        public void startWithCallback(String method, Bundle args, String param, String auth, int status,
                                      ResultCallback callback) {
            calls.add(method + " " + args.getString("country") + " " + param + " " + auth + " " + status);
            // Keeps the callback the service side received, so the test can answer the caller
            // through it.
            RemoteServiceTest.this.callback = callback;
        }
    };
    private ResultCallback callback;

    @Test
    public void startedTaskRunsOnTheServicesExecutor() throws Exception {
        new RemoteService.ServiceStub.ServiceProxy(service).startTask("connect", "de");
        // startTask does not run the override on the calling thread; it only queues work.
        assertTrue(calls.isEmpty());

        // Running the one queued task is what reaches the override.
        queued.get(0).run();

        assertEquals(List.of("connect de"), calls);
    }

    @Test
    public void taskWithCallbackGetsItsArgumentsAndItsResultReachesTheCaller() throws Exception {
        TaskHolder holder = new TaskHolder(new ResultCallback() {
            @Override
            public void onResult(Bundle result) {
                results.add(result);
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        Bundle args = new Bundle();
        args.putString("country", "de");

        // Unlike startTask, this call reaches the override without any queued task being run.
        new RemoteService.ServiceStub.ServiceProxy(service).startWithCallback("connect", args, "p", "token", 3, holder);
        Bundle result = new Bundle();
        result.putString("state", "CONNECTED");
        // The answer goes through a proxy over the received callback's binder, the way a remote
        // service would send it.
        new ResultCallback.CallbackStub.CallbackProxy(callback.asBinder()).onResult(result);

        assertEquals(List.of("connect de p token 3"), calls);
        assertEquals("CONNECTED", results.get(0).getString("state"));
    }
}
