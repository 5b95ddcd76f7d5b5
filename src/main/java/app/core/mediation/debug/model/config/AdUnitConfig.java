/*
 * Builds an ad unit's debug model from its JSON config: names, ad format and a list of waterfalls,
 * each parsed into a WaterfallConfig with the same adapter map and SDK. While parsing, it records
 * the first waterfall marked as default. getWaterfall falls back to the first waterfall in the
 * list when none is marked. Instances sort by display name, ignoring case.
 */
package app.core.mediation.debug.model.config;

import app.core.mediation.debug.model.adapter.AdapterInfo;
import app.core.mediation.sdk.AdSdk;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUnitConfig
        implements Comparable
{
    public final String name;
    public final String displayName;
    public final List<WaterfallConfig> waterfalls;
    public final WaterfallConfig defaultWaterfall;
    public final MaxAdFormat format;

    public AdUnitConfig(JSONObject jsonObject, Map<String, AdapterInfo> adaptersByClassName, AdSdk adSdk)
    {
        name = JsonUtils.getString(jsonObject, "name", "");
        displayName = JsonUtils.getString(jsonObject, "display_name", "");
        format = MaxAdFormat.formatFromString(JsonUtils.getString(jsonObject, "format", null));

        // Kept in a local so the final field is assigned exactly once, after the loop has seen
        // every waterfall.
        WaterfallConfig defaultWaterfall = null;

        JSONArray waterfallsJson = JsonUtils.getJSONArray(jsonObject, "waterfalls", new JSONArray());
        waterfalls = new ArrayList<>(waterfallsJson.length());
        for (int i = 0; i < waterfallsJson.length(); i++)
        {
            // Entries that are not JSON objects come back null and are skipped, so the list can be
            // shorter than the array.
            JSONObject waterfallJson = JsonUtils.getJSONObject(waterfallsJson, i, null);
            if (waterfallJson != null)
            {
                WaterfallConfig waterfall = new WaterfallConfig(waterfallJson, adaptersByClassName, adSdk);
                waterfalls.add(waterfall);

                // The first waterfall flagged as default wins
                if (defaultWaterfall == null && waterfall.isDefault)
                {
                    defaultWaterfall = waterfall;
                }
            }
        }

        this.defaultWaterfall = defaultWaterfall;
    }

    public WaterfallConfig getWaterfall()
    {
        WaterfallConfig waterfall = defaultWaterfall;
        // With no default and an empty list, this returns null.
        if (waterfall == null && !waterfalls.isEmpty())
        {
            waterfall = waterfalls.get(0);
        }
        return waterfall;
    }

    @Override
    public int compareTo(final Object anotherObject)
    {
        // Comparing with anything other than an AdUnitConfig throws ClassCastException.
        AdUnitConfig ad = (AdUnitConfig) anotherObject;

        return displayName.compareToIgnoreCase(ad.displayName);
    }

    public String getFormatDisplayName()
    {
        // The format is null-checked because formatFromString may not match the JSON value.
        return format != null ? format.getDisplayName() : "Unknown";
    }
}
