package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.COmz;
import AUZ.aUx.aux.ComN;

import androidx.annotation.NonNull;

import app.vpn.callback.ResultCallback;
import app.sdk.remote.config.provider.LoadContinuation;
import app.sdk.remote.config.provider.RemoteConfigProvider;

import java.util.concurrent.Executor;

/**
 * Starts a runtime load when invoked.
 */
public final class LoadStateTask implements COMK {

    @NonNull public final SessionContext state;
    @NonNull public final ResultCallback callback;

    public LoadStateTask(@NonNull SessionContext state, @NonNull ResultCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    /**
     * The incoming stateTask is ignored.
     */
    @Override
    public Object aux(@NonNull ComN stateTask) {
        RemoteConfigProvider runtime = (RemoteConfigProvider) state.runtime;
        ComN loadTask = runtime.load();
        LoadContinuation continuation = new LoadContinuation(runtime);
        // LoadContinuation runs on ComN.AUF.
        Executor executor = ComN.AUF;
        // ErrorReporter runs on state.callbackExecutor, so callback is invoked there.
        return loadTask.aUM(new COmz(loadTask, null, continuation), executor, null)
                .auX(new ErrorReporter(callback), state.callbackExecutor, null);
    }
}
