/*
 * Asks the resolved provider to preload credentials for a session key, and does nothing when the
 * fetch faulted or found no provider.
 */
package app.transport.connect;

import bolts.Task;
import bolts.Continuation;

import android.os.Bundle;

public final class PreloadCredentialsStep implements Continuation {

    public final Bundle extras;
    public final String sessionKey;

    public PreloadCredentialsStep(String sessionKey, Bundle extras) {
        this.sessionKey = sessionKey;
        this.extras = extras;
    }

    @Override
    public final Object then(Task task){
        CredentialsResult result = (CredentialsResult) task.getResult();
        if(!task.isFaulted() && result != null && result.credentials != null){
            result.credentials.preloadCredentials(sessionKey, extras);
        }
        // Returns null; only the side effect matters.
        return null;
    }
}
