package app.transport.connect;

import app.core.tasks.Message;
import app.core.tasks.MessageTask;

import android.os.Bundle;

/**
 * Warms the chosen provider's credentials. Failures and missing providers are ignored, and nothing
 * is passed on.
 */
public final class PreloadCredentialsStep implements MessageTask {

    public final Bundle extras;
    public final String sessionKey;

    public PreloadCredentialsStep(String sessionKey, Bundle extras) {
        this.sessionKey = sessionKey;
        this.extras = extras;
    }

    @Override
    public final Object run(Message message){
        CredentialsResult result = (CredentialsResult) message.getResult();
        if(!message.isFailed() && result != null && result.credentials != null){
            result.credentials.preloadCredentials(sessionKey, extras);
        }
        return null;
    }
}
