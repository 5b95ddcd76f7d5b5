/*
 * Callable that parses the client info saved under the last-start key in the session's
 * preferences, using the session's serializer; a missing key passes an empty string.
 */
package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Callable;

public final class ClientInfoLoader implements Callable {
	public final SdkSession session;

	@Override
	public final Object call() {
		SdkSession sdkSession = this.session;
		return sdkSession.serializer.fromJson(sdkSession.prefs.getString("sdk:config:last-start:client", ""), ClientInfo.class);
	}

	public ClientInfoLoader(SdkSession sdkSession) {
		this.session = sdkSession;
	}
}
