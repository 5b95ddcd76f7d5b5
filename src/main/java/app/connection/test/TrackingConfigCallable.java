/*
 * Reads the stored tracking config string from the session preferences, giving an empty string
 * when none is saved.
 */
package app.connection.test;

import java.util.concurrent.Callable;

public final class TrackingConfigCallable implements Callable {
	public final SdkSession settings;

	public TrackingConfigCallable(SdkSession preferences) {
		this.settings = preferences;
	}

	@Override
	public final Object call() {
		return this.settings.prefs.getString("sdk:config:extra:tracking", "");
	}
}
