package app.client.core.callback;

import app.core.transport.provider.credentials.ResultValue;
import app.vpn.callback.ResultCallback;

/**
 * Callback of a credentials load: the answer, or its error.
 */
public interface CompletionCallback extends ResultCallback<ResultValue> {
}
