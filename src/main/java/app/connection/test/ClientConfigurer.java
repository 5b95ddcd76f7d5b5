/*
 * Sets up an OkHttp client builder for connection checks. It sets fixed timeouts, allows only
 * HTTP/1.1 and uses a pool that keeps no idle connections. When a protector is given, DNS and
 * sockets go through it. On Android older than 5.1 it forces TLS 1.2, and it hands the builder to
 * an optional delegate last.
 */
package app.connection.test;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import service.ipc.task.Logger;
import net.calrerel.probe.ProtectedDnsResolver;
import net.calrerel.probe.ProtectedSocketFactory;
import net.calrerel.probe.SocketProtector;
import app.connection.vpn.api.client.setup.ClientSetup;
import util.check.Checks;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

public class ClientConfigurer implements ClientSetup {
    public final ClientSetup delegate;
    public final SocketProtector protector;
    public final Context context;
    /**
     * Replaced on every configure call that has a protector, so it always refers to the factory
     * given to the most recent builder.
     */
    public ProtectedSocketFactory socketFactory;
    public ConnectionPool connectionPool;

    public ClientConfigurer(Context context, SocketProtector protector, ClientSetup clientSetup,
            PlaceholderHolder missCountHolder) {
        this.context = context;
        this.protector = protector;
        this.delegate = clientSetup;
        // Zero idle connections and a one-nanosecond keep-alive mean a finished connection is not
        // kept for reuse by later requests.
        this.connectionPool = new ConnectionPool(0, 1, TimeUnit.NANOSECONDS);
    }

    @Override
    public void configure(OkHttpClient.Builder builder) {
        Checks.checkNotNull(builder);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // Only HTTP/1.1 is negotiated; the list is validated the same way OkHttp validates protocols
        List<Protocol> protocols = new ArrayList<>(Collections.singletonList(Protocol.HTTP_1_1));
        // These checks are the same ones OkHttp applies to a protocol list. With the list fixed to
        // HTTP_1_1 alone, none of them throws.
        if (!protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) && !protocols.contains(Protocol.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
        }
        if (protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocols.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocols);
        }
        if (protocols.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        protocols.remove(Protocol.SPDY_3);
        builder.protocols(Collections.unmodifiableList(protocols));
        builder.retryOnConnectionFailure(true);
        // The same pool instance goes to every builder this object configures, so evicting here
        // closes connections left from earlier clients.
        connectionPool.evictAll();
        Objects.requireNonNull(connectionPool, "connectionPool == null");
        builder.connectionPool(connectionPool);
        // Without a protector, the builder keeps OkHttp's default DNS and socket factory.
        if (protector != null) {
            ProtectedDnsResolver resolver = ProtectedDnsResolver.create(context, protector);
            // create can return null, and the default resolver is then left in place.
            if (resolver != null) {
                builder.dns(resolver);
            }
            socketFactory = new ProtectedSocketFactory(protector);
            builder.socketFactory(socketFactory);
        }

        Logger log = Tls12Support.Log.logger;
        // Devices before Android 5.1 need TLS 1.2 enabled explicitly
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key managers, trust managers and random source make the context use the
                // platform defaults.
                sslContext.init(null, null, null);
                builder.sslSocketFactory(new Tls12Support.Factory(sslContext.getSocketFactory()));
                ConnectionSpec tls;
                List<ConnectionSpec> specs = new ArrayList<ConnectionSpec>();
                // OkHttp tries specs in order: first MODERN_TLS limited to TLS 1.2, then
                // COMPATIBLE_TLS, then plain-text connections.
                ConnectionSpec.Builder tlsBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
                tlsBuilder.tlsVersions(TlsVersion.TLS_1_2);
                tls = tlsBuilder.build();
                specs.add(tls);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                builder.connectionSpecs(Util.immutableList(specs));
            } catch (Exception e) {
                log.error(e, "Error while setting TLS 1.2");
            }
        }
        // The delegate runs after everything above, so any setting it makes overrides the ones
        // made here.
        if (delegate != null) {
            delegate.configure(builder);
        }
    }

}
