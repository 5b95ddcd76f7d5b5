/*
 * Saves a notification config to the session preferences when called. The config is written into a
 * Parcel, marshalled to bytes, Base64-encoded and stored under one key, after which the session is
 * told that its settings changed.
 */
package app.connection.test;

import android.os.Parcel;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class NotificationConfigWriter implements Callable {
    public final SdkSession service;
    public final NotificationConfig config;

    @Override
    public final Object call() {
        SdkSession sdkSession = this.service;
        NotificationConfig notificationConfig = this.config;
        Objects.requireNonNull(sdkSession);
        // Parcels come from a shared pool and must be recycled once the bytes are read out.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(notificationConfig, 0);
        byte[] bytes = parcel.marshall();
        ConfigSource.ConfigSection editor = sdkSession.prefs.getSection();
        // Base64.DEFAULT inserts line breaks, so the stored text must be decoded with compatible
        // flags.
        String encoded = new String(Base64.encode(bytes, Base64.DEFAULT));
        editor.putString("sdk:config:extra:notification", encoded);
        editor.apply();
        parcel.recycle();
        // Called after apply so listeners are notified only once the new value is in the section.
        sdkSession.notifyChanged();
        return null;
    }

    public NotificationConfigWriter(SdkSession sdkSession, NotificationConfig notificationConfig) {
        this.service = sdkSession;
        this.config = notificationConfig;
    }
}
