package app.sdk.remote.config.provider;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The form of a login: the device params of this install under the client's carrier, and the
 * carrier id.
 */
public final class PrepareTask implements Callable<Map<String, String>> {
    public final RemoteConfigProvider runtime;

    public PrepareTask(RemoteConfigProvider runtime) {
        this.runtime = runtime;
    }

    @Override
    public Map<String, String> call() {
        String carrierId = runtime.clientInfo.getCarrierId();
        Map<String, String> form = runtime.deviceParams.buildParams(carrierId);
        // Put after buildParams, so it replaces any carrier_id the device params held; the
        // returned map must be mutable, as CredentialsTask also adds to it.
        form.put("carrier_id", carrierId);
        return form;
    }
}
