package app.route.callback;

import android.os.Bundle;

import app.task.CancelToken;
import app.task.Message;
import app.task.MessageStep;

public final class StartWithExtras implements MessageStep {

    public final VpnEngine engine;
    public final Bundle bundle;
    public final CancelToken listener;

    public StartWithExtras(VpnEngine engine, Bundle bundle, CancelToken listener) {
        this.engine = engine;
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public final Object execute(Message message) {
        return engine.starter.start(bundle, listener);
    }
}
