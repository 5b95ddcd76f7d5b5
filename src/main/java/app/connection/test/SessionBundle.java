/*
 * Immutable holder pairing a session with a name, a server config and a cached flag; the
 * three-argument constructor sets cached to false.
 */
package app.connection.test;

public class SessionBundle {
	public final boolean cached;
	public final SdkSession session;
	public final String name;
	public final ServerConfig server;

	public SessionBundle(SdkSession sdkSession, String name, ServerConfig serverConfig, boolean cached) {
		this.session = sdkSession;
		this.name = name;
		this.server = serverConfig;
		this.cached = cached;
	}

	public SessionBundle(SdkSession sdkSession, String name, ServerConfig serverConfig) {
		this.session = sdkSession;
		this.name = name;
		this.server = serverConfig;
		this.cached = false;
	}
}
