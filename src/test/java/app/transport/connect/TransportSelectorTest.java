/*
 * Feeds the same three-transport query to one TransportSelector four times. The order shifts by
 * one place on each call and is back to the start after three calls.
 */
package app.transport.connect;

import static org.junit.Assert.assertEquals;

import app.core.remote.config.transports.TransportInfo;
import app.core.remote.config.transports.TransportQuery;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Transports are offered least recently used first, so repeated connects rotate through them. */
@RunWith(AppProcessRunner.class)
public class TransportSelectorTest {

    private static List<String> names(List<TransportInfo> transports) {
        List<String> names = new ArrayList<>();
        for (TransportInfo transport : transports) {
            names.add(transport.getName());
        }
        return names;
    }

    @Test
    public void eachSortPutsTheLeastRecentlyUsedFirst() throws Exception {
        // TransportInfo has a single method, so each lambda here is one transport that only has a
        // name.
        List<TransportInfo> offered = List.of(() -> "hydra", () -> "openvpn", () -> "wireguard");
        TransportQuery query = () -> offered;
        TransportSelector selector = new TransportSelector();

        assertEquals(List.of("hydra", "openvpn", "wireguard"), names(selector.sortTransports(query)));
        // Makes the next sort's use time strictly later than this one's.
        Thread.sleep(2);
        // Only the first offered transport is marked used. After call one, hydra was used and the
        // other two never were, so the unused openvpn and wireguard come before hydra.
        assertEquals(List.of("openvpn", "wireguard", "hydra"), names(selector.sortTransports(query)));
        Thread.sleep(2);
        assertEquals(List.of("wireguard", "hydra", "openvpn"), names(selector.sortTransports(query)));
        Thread.sleep(2);
        assertEquals(List.of("hydra", "openvpn", "wireguard"), names(selector.sortTransports(query)));
    }
}
