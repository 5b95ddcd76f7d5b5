/*
 * Checks binder tasks called directly rather than through a transaction. RemoteCallTask opens a
 * session on the real service and reports completion or failure to a ServiceCallback, and
 * FetchSnapshotCallable reads the resulting state. ProtectDescriptorCallable protects and closes a
 * socket, and ExecutorCallbackWrapper defers each ResultCallbacks call to its executor.
 */
package app.route.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import app.connection.test.SessionConfigHelper;
import app.connection.test.deps.DependencyRegistry;
import app.route.vpn.ClientCallback;
import app.route.vpn.callback.listeners.ResultCallbacks;
import app.route.vpn.callback.params.ConnectFailure;
import app.route.vpn.session.ConnectResult;
import net.calrerel.probe.NetworkProbeFactory;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.VpnServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The VPN service binder's tasks that no binder transaction runs, and the executor callback wrapper. */
@RunWith(AppProcessRunner.class)
public class BinderTasksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    /**
     * Records complete, or the ErrorInfo it is given, in arrival order.
     */
    private final ServiceCallback callback = new ServiceCallback() {
        @Override
        public void onComplete() {
            answers.add("complete");
        }

        @Override
        public void onError(vpn.service.ipc.aidl.ErrorInfo error) {
            answers.add(error);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    @Test
    public void openedSessionConnectsAndTheSnapshotShowsIt() throws Exception {
        AFVpnService service = VpnServiceHost.signedInWithConsent(app);

        // The start bundle as the app's SDK sends it.
        ClientInfo.Builder clientInfo = ClientInfo.newBuilder();
        // The carrier id and base URL come from the app's string resources.
        clientInfo.carrierId = app.getString(R.string.partner_api_carrier_id);
        clientInfo.urls.add(app.getString(R.string.partner_api_base_url));
        // Uses the registry's shared SessionConfigHelper, fetched with null params; only the
        // country is set on the config, and no credentials are passed.
        Bundle extras = DependencyRegistry.getInstance().get(SessionConfigHelper.class, null)
                .buildBundle(new SessionConfig.Builder().country("de").build(), null, clientInfo.build(), "3.5.0", false);

        new RemoteCallTask(service.binder, "de", "m_ui", extras, callback).run();
        // Unlike in the failure case below, the answer here is awaited rather than expected as
        // soon as run returns.
        BackendStandIn.await(() -> !answers.isEmpty());

        assertEquals(List.of("complete"), answers);
        assertEquals(ConnectionState.CONNECTED, service.getState());
        // The snapshot is read through the same binder for de; its subtitle is the country, and
        // its item list must not be empty.
        RecordSet snapshot = (RecordSet) new FetchSnapshotCallable(service.binder, "de").call();
        assertEquals("de", snapshot.subtitle);
        assertFalse(snapshot.items.isEmpty());
    }

    @Test
    public void failedSessionCallIsReportedToTheCallback() {
        // Not created: the service has no controller yet.
        AFVpnService service = new AFVpnService();

        // The holder wraps a service that was never created, so the call fails inside the task.
        new RemoteCallTask(new VpnServiceHolder(service), "de", "m_ui", new Bundle(), callback).run();

        // There is exactly one answer, present as soon as run returns, so the failure is reported
        // synchronously and not also reported as complete.
        assertEquals(1, answers.size());
        // The NullPointerException sits two levels down: it is the cause of the recorded error's
        // cause.
        assertTrue(((ErrorInfo) answers.get(0)).cause.getCause() instanceof NullPointerException);
    }

    @Test
    public void protectCallableProtectsTheSocketAndClosesIt() throws Exception {
        List<Integer> protectedFds = new ArrayList<>();
        AFVpnService service = new AFVpnService() {
            @Override
            public boolean protect(int fd) {
                protectedFds.add(fd);
                return true;
            }
        };
        // The read end of a new pipe serves as the socket.
        ParcelFileDescriptor socket = ParcelFileDescriptor.createPipe()[0];
        // The fd is read before the call because the callable closes the descriptor.
        int fd = socket.getFd();

        Object isProtected = new ProtectDescriptorCallable(new VpnServiceHolder(service), socket).call();

        assertEquals(true, isProtected);
        assertEquals(List.of(fd), protectedFds);
        // An invalid FileDescriptor afterwards shows that the callable closed the socket after
        // protecting it.
        assertFalse(socket.getFileDescriptor().valid());
    }

    @Test
    public void wrapperCallsTheDelegateOnItsExecutor() {
        // The executor only queues, so nothing reaches the delegate until the test runs the queue.
        List<Runnable> queued = new ArrayList<>();
        List<Object> delivered = new ArrayList<>();
        ExecutorCallbackWrapper wrapper = new ExecutorCallbackWrapper(queued::add, new ResultCallbacks() {
            @Override
            public void onResult(ConnectResult result) {
                delivered.add(result);
            }

            @Override
            public void onFailure(ConnectFailure failure) {
                delivered.add(failure);
            }

            @Override
            public void onCallbackError(ClientCallback client, NetworkProbeFactory error) {
                delivered.add(client);
            }
        });
        ConnectResult result = new ConnectResult();
        ConnectFailure failure = new ConnectFailure();
        ClientCallback client = new ClientCallback() {
        };

        wrapper.onResult(result);
        wrapper.onFailure(failure);
        wrapper.onCallbackError(client, null);
        // None of the three calls reaches the delegate on the calling thread.
        assertTrue(delivered.isEmpty());
        for (Runnable task : queued) {
            task.run();
        }

        // Run in queue order, the three calls arrive in the order they were made, each with the
        // same object, and a null error still delivers the client.
        assertEquals(3, delivered.size());
        assertSame(result, delivered.get(0));
        assertSame(failure, delivered.get(1));
        assertSame(client, delivered.get(2));
    }
}
