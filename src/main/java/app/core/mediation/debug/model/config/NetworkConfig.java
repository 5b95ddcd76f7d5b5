/*
 * Parses a mediation network's JSON config into its names, the adapter supplied by the caller, an
 * optional bidder placement and a list of regular placements, each read as a PlacementConfig.
 */
package app.core.mediation.debug.model.config;

import app.core.mediation.debug.model.adapter.AdapterInfo;
import app.core.mediation.sdk.AdSdk;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkConfig
{
    public final String name;
    public final String displayName;
    public final AdapterInfo adapter;
    public final PlacementConfig bidderPlacement;
    public final List<PlacementConfig> placements;

    public NetworkConfig(JSONObject jsonObject, AdapterInfo adapter, AdSdk adSdk)
    {
        name = JsonUtils.getString(jsonObject, "name", "");
        displayName = JsonUtils.getString(jsonObject, "display_name", "");
        this.adapter = adapter;

        // The bidder placement is optional. When the key is missing or is not an object, the field
        // stays null, so readers must check it.
        JSONObject bidderPlacementJson = JsonUtils.getJSONObject(jsonObject, "bidder_placement", null);
        if (bidderPlacementJson != null)
        {
            bidderPlacement = new PlacementConfig(bidderPlacementJson);
        }
        else
        {
            bidderPlacement = null;
        }

        JSONArray placementsJson = JsonUtils.getJSONArray(jsonObject, "placements", new JSONArray());
        placements = new ArrayList<>(placementsJson.length());
        for (int i = 0; i < placementsJson.length(); i++)
        {
            // Non-object entries are skipped, so placements may hold fewer items than the JSON
            // array.
            JSONObject placementJson = JsonUtils.getJSONObject(placementsJson, i, null);
            if (placementJson != null)
            {
                placements.add(new PlacementConfig(placementJson));
            }
        }
    }
}
