/*
 * Links a task chain to the engine's starter: the previous task's result is ignored, and the
 * starter is called with the held extras bundle and token, its task becoming this continuation's
 * result.
 */
package app.route.callback;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Task;
import bolts.Continuation;

public final class StartWithExtras implements Continuation {

    public final VpnEngine engine;
    public final Bundle bundle;
    public final CancellationToken token;

    public StartWithExtras(VpnEngine engine, Bundle bundle, CancellationToken token) {
        this.engine = engine;
        this.bundle = bundle;
        this.token = token;
    }

    @Override
    public final Object then(Task task) {
        return engine.starter.start(bundle, token);
    }
}
