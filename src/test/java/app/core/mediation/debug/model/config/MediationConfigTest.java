/*
 * Checks that the mediation debugger's AdUnitConfig and NetworkConfig are read from JSON.
 * Non-object array entries are skipped, missing fields give null or empty values, the default
 * waterfall is chosen, and ad units sort by display name.
 */
package app.core.mediation.debug.model.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.mediation.debug.model.adapter.AdapterInfo;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The mediation debugger's models, read from the JSON the SDK gets.
 */
@RunWith(AppProcessRunner.class)
public class MediationConfigTest {

    private static AdUnitConfig unit(String json) throws Exception {
        // Built with an empty map and null, so each unit depends only on its JSON.
        return new AdUnitConfig(new JSONObject(json), Collections.emptyMap(), null);
    }

    @Test
    public void adUnitReadsItsWaterfallsAndSortsByDisplayName() throws Exception {
        AdUnitConfig banner = unit("{\"name\":\"u1\",\"display_name\":\"home banner\",\"format\":\"BANNER\","
                + "\"waterfalls\":[7,{\"name\":\"a\"},{\"name\":\"b\",\"is_default\":true},{\"is_default\":true}]}");
        assertEquals("u1", banner.name);
        // The bare 7 is skipped, leaving the three objects: a, b and the unnamed default.
        assertEquals(3, banner.waterfalls.size());
        // Two waterfalls are flagged default; the first of them, b at index 1, is the one
        // returned.
        assertSame(banner.waterfalls.get(1), banner.getWaterfall());
        assertEquals("Banner", banner.getFormatDisplayName());

        AdUnitConfig other = unit("{\"display_name\":\"Exit\",\"waterfalls\":[{},{}]}");
        // With no default flagged, the first waterfall is returned; with no waterfalls at all,
        // null.
        assertSame(other.waterfalls.get(0), other.getWaterfall());
        assertEquals("Unknown", other.getFormatDisplayName());
        assertNull(unit("{}").getWaterfall());

        List<AdUnitConfig> units = new ArrayList<>(Arrays.asList(banner, other));
        Collections.sort(units);
        // Exit sorts before home banner, so the sorted order is the reverse of insertion.
        assertEquals(Arrays.asList(other, banner), units);
    }

    @Test
    public void networkReadsItsBidderPlacementAndPlacements() throws Exception {
        AdapterInfo adapter = new AdapterInfo();
        NetworkConfig network = new NetworkConfig(new JSONObject("{\"name\":\"n\",\"display_name\":\"Net\","
                + "\"bidder_placement\":{\"id\":\"b1\",\"price\":\"0.5\"},\"placements\":[{\"id\":\"p1\"},\"x\",{\"id\":\"p2\"}]}"),
                adapter, null);
        assertEquals("Net", network.displayName);
        assertSame(adapter, network.adapter);
        assertEquals("b1", network.bidderPlacement.id);
        assertEquals("0.5", network.bidderPlacement.price);
        // The string x is skipped, so p2 lands at index 1.
        assertEquals(2, network.placements.size());
        assertEquals("p2", network.placements.get(1).id);
        // A placement without a price field reads as null rather than as an empty string.
        assertNull(network.placements.get(1).price);

        assertNull(new NetworkConfig(new JSONObject("{}"), adapter, null).bidderPlacement);
        assertTrue(new NetworkConfig(new JSONObject("{}"), adapter, null).placements.isEmpty());
    }
}
