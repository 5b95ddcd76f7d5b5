package app.connection.test;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.Objects;

import sdk.core.common.ApplyLogHandlerTask;
import sdk.core.common.ApplyLogLevelTask;
import sdk.core.common.LogManager;
import sdk.core.common.LoggerSettings;
import sdk.core.tasks.Message;
import service.ipc.task.LogSink;

/**
 * Reapplies logger settings in the background when a watched provider entry changes.
 */
public class LoggerSettingsObserver extends ContentObserver {
    public final LoggerSettings mLoghub;
    public final String mUrl;

    public LoggerSettingsObserver(ProviderStorage.ObserverSubscription subscription, Handler handler, String str, LoggerSettings settings) {
        super(handler);
        this.mUrl = str;
        this.mLoghub = settings;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // A null URL accepts changes to any entry. Otherwise only changes whose last path segment
        // matches the URL are handled.
        if (this.mUrl == null || this.mUrl.equals(uri.getLastPathSegment())) {
            LoggerSettings settings = this.mLoghub;
            String lastPathSegment = uri.getLastPathSegment();
            LogManager manager = settings.manager;
            LogSink delegate = settings.delegate;
            KeyValueStorage storage = settings.storage;
            // Fails fast here, before any background task is queued.
            Objects.requireNonNull(manager);
            // The handler and level keys are checked separately, so a matching change schedules
            // only the task for its own key.
            if ("unified:LOGGER:handler".equals(lastPathSegment)) {
                Message.callInBackground(new ApplyLogHandlerTask(manager, delegate, storage));
            }
            if ("unified:LOGGER:level".equals(lastPathSegment)) {
                Message.callInBackground(new ApplyLogLevelTask(manager, storage));
            }
        }
    }
}
