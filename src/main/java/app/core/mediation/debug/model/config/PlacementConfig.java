/*
 * Reads one placement's id and price from JSON.
 */
package app.core.mediation.debug.model.config;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class PlacementConfig
{
    public final String id;
    public final String price;

    public PlacementConfig(JSONObject jsonObject)
    {
        id = JsonUtils.getString(jsonObject, "id", "");
        // Price is null when absent, so callers can tell a missing price from one that is set.
        price = JsonUtils.getString(jsonObject, "price", null);
    }
}
