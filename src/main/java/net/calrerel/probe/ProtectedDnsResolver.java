/*
 * Serves the OkHttp Dns lookup by querying A records, then AAAA records, and returns every found
 * address with IPv4 first. create() points dnsjava's Android configuration at the Context and
 * refreshes Lookup's defaults before building the resolver, and returns null if that setup throws.
 * Each lookup builds a fresh resolver bound to a ProtectedSocketDecorator for this instance, which
 * hands query sockets to socketProtector.
 */
package net.calrerel.probe;

import service.ipc.task.Logger;

import android.content.Context;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DecorableProtectedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;
import org.xbill.DNS.config.AndroidResolverConfigProvider;

import okhttp3.Dns;

/**
 * Resolves names with dnsjava against a fixed public DNS server, sending queries over protected
 * sockets. The system property dns.protected.server (host, or host:port) replaces that server.
 */
public class ProtectedDnsResolver implements Dns {
    /**
     * Shared logger, also used by ParcelFileDescriptorHandle when closing a descriptor fails.
     */
    public static final Logger LOG = new Logger("ProtectedDns");
    public final SocketProtector socketProtector;

    public ProtectedDnsResolver(SocketProtector socketProtector) {
        this.socketProtector = socketProtector;
    }

    public static ProtectedDnsResolver create(Context context, SocketProtector socketProtector) {
        try {
            AndroidResolverConfigProvider.setContext(context);
            // Reloads dnsjava's default lookup settings so they reflect the configuration from the
            // Context set just above.
            Lookup.refreshDefault();
            return new ProtectedDnsResolver(socketProtector);
        } catch (Throwable th) {
            LOG.error(th, "");
            // Setup failure is logged and yields null, so callers must check the result.
            return null;
        }
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        Record[] response;
        try {
            Lookup lookup = new Lookup(hostname, Type.A);
            // The server property is read on every lookup, so changing it affects later calls
            // without rebuilding this object.
            DecorableProtectedResolver resolver = DecorableProtectedResolver.create(System.getProperty("dns.protected.server", "8.8.8.8"), new ProtectedSocketDecorator(this));
            // dnsjava takes this timeout in seconds, so each query waits up to 3 seconds.
            resolver.setTimeout(3);
            lookup.setResolver(resolver);
            response = lookup.run();
            if (response == null) {
                // Only TYPE_NOT_FOUND, a name with no A record, leads to an AAAA-only attempt; any
                // other failure, such as HOST_NOT_FOUND or TRY_AGAIN, throws right away.
                if (lookup.getResult() == Lookup.TYPE_NOT_FOUND) {
                    lookup = new Lookup(hostname, Type.AAAA);
                    lookup.setResolver(resolver);
                    response = lookup.run();
                    if (response != null) {
                        // Has ipv6 address. continue parsing
                    } else {
                        throw new UnknownHostException(hostname);
                    }
                } else {
                    throw new UnknownHostException(hostname);
                }
            } else {
                // With A records found, AAAA is also tried; if it fails, the A records are
                // returned alone.
                lookup = new Lookup(hostname, Type.AAAA);
                lookup.setResolver(resolver);
                Record[] ipv6Response = lookup.run();
                if (ipv6Response != null) {
                    // For example, 2 A records and 1 AAAA record give a 3-element array with the
                    // two IPv4 entries first.
                    Record[] mergedResponse =
                            new Record[response.length + ipv6Response.length];
                    System.arraycopy(response, 0, mergedResponse, 0, response.length);
                    System.arraycopy(
                            ipv6Response, 0, mergedResponse, response.length, ipv6Response.length);
                    response = mergedResponse;
                }
            }
        } catch (TextParseException ex) {
            // A hostname dnsjava cannot parse is reported as an unknown host.
            throw new UnknownHostException(hostname);
        }

        InetAddress[] addresses = new InetAddress[response.length];
        for (int i = 0; i < response.length; i++) {
            Record record = response[i];
            // Records that are not A are cast to AAAARecord.
            InetAddress address = record instanceof ARecord ? ((ARecord)record).getAddress() : ((AAAARecord)record).getAddress();
            // getByAddress attaches the queried hostname to each address without another lookup.
            addresses[i] = InetAddress.getByAddress(hostname, address.getAddress());
        }
        return Arrays.asList(addresses);
    }
}
