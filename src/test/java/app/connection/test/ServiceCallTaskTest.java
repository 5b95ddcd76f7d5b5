package app.connection.test;

import static org.junit.Assert.assertEquals;

import app.callback.Callback;
import app.connection.vpn.api.client.ServiceApi;
import bolts.Task;
import vpn.sdk.core.api.Session;
import vpn.sdk.core.data.CountryInfo;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The backend call steps: each makes its call on the API its task gives. */
@RunWith(AppProcessRunner.class)
public class ServiceCallTaskTest {
    private final List<String> calls = new ArrayList<>();
    private final Callback<Object> callback = new Callback<Object>() {
        @Override
        public void onSuccess(Session session, Object object) {
        }

        @Override
        public void onFailure(CountryInfo error) {
        }
    };
    private final ServiceApi api = new ServiceApi() {
        @Override
        public void authenticate(String name, String value, Map params, Callback cb) {
            calls.add("authenticate " + name + " " + value + " " + params + " " + (cb == callback));
        }

        @Override
        public void login(String name, String value, Map params, Callback cb) {
            calls.add("login " + name + " " + value + " " + params + " " + (cb == callback));
        }
    };

    @Test
    public void authenticateAndLoginStepsCallTheirApi() throws Exception {
        Map<String, String> params = Collections.singletonMap("k", "v");

        new ServiceCallTask("a", "b", params, callback).then(Task.forResult(api));
        new ServiceCallTaskAlt("c", "d", params, callback).then(Task.forResult(api));

        assertEquals(List.of("authenticate a b {k=v} true", "login c d {k=v} true"), calls);
    }
}
