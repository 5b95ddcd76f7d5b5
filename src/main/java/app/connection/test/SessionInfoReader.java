/*
 * Bolts continuation that fills a shared SessionParams object from a task's TunnelSettings result
 * and returns that same object. With settings present, the config comes from the stored transport
 * factory or an empty config, the carrier id from the client info, and the transport from
 * whichever config was chosen. A null result resets config, name, transport and credentials to
 * empty values.
 */
package app.connection.test;

import android.os.Bundle;

import app.transport.connect.SwitchableCredentialsSource;
import app.connection.common.tunnel.settings.TunnelSettings;
import app.connection.core.credentials.model.Credentials;
import bolts.Continuation;
import bolts.Task;
import com.google.gson.Gson;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;


public final class SessionInfoReader implements Continuation {
	public final SessionInfo.SessionParams sessionBuilder;

	@Override
	public final Object then(Task taskResult) {
		SessionInfo.SessionParams sessionParams = this.sessionBuilder;
		Gson converter = SwitchableCredentialsSource.buildGson();
		TunnelSettings tunnelSettings = (TunnelSettings) taskResult.getResult();
		if (tunnelSettings != null) {
			Bundle bundle = tunnelSettings.extras;
			// The transport factory, credentials and client info are stored as JSON strings in the
			// extras bundle. Missing keys fall back to empty strings, which parse to null.
			TransportFactory transportFactory = converter.fromJson(bundle.getString("key:transport:factories", ""), TransportFactory.class);
			Credentials credentials = converter.fromJson(bundle.getString("params:credentials", ""), Credentials.class);
			ClientInfo clientInfo = converter.fromJson(bundle.getString("extra:client:info", ""), ClientInfo.class);
			sessionParams.config = transportFactory != null ? transportFactory.getSessionConfig() : SessionConfig.empty();
			sessionParams.name = tunnelSettings.name;
			sessionParams.clientInfo = clientInfo;
			// Missing client info leaves carrierId null.
			sessionParams.carrierId = clientInfo != null ? clientInfo.getCarrierId() : null;
			sessionParams.transport = sessionParams.config.getTransport();
			sessionParams.credentials = credentials;
		} else {
			sessionParams.config = SessionConfig.empty();
			sessionParams.name = "";
			sessionParams.transport = "";
			sessionParams.credentials = null;
		}
		return sessionParams;
	}

	public SessionInfoReader(SessionInfo.SessionParams sessionParams) {
		this.sessionBuilder = sessionParams;
	}
}
