package app.route.callback;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Task;
import bolts.Continuation;

public final class StartWithExtras implements Continuation {

    public final VpnEngine engine;
    public final Bundle bundle;
    public final CancellationToken listener;

    public StartWithExtras(VpnEngine engine, Bundle bundle, CancellationToken listener) {
        this.engine = engine;
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public final Object then(Task task) {
        return engine.starter.start(bundle, listener);
    }
}
