// Stand-in for the ad SDK's mediation-debugger waterfall model (the SDK is not rebuilt here).
package app.core.mediation.debug.model.config;

import app.core.mediation.debug.model.adapter.AdapterInfo;
import app.core.mediation.sdk.AdSdk;

import java.util.Map;

import org.json.JSONObject;

/**
 * One waterfall of an ad unit; isDefault is its "is_default" flag.
 */
public class WaterfallConfig {
    public final boolean isDefault;

    public WaterfallConfig(JSONObject jsonObject, Map<String, AdapterInfo> adaptersByClassName, AdSdk adSdk) {
        isDefault = jsonObject.optBoolean("is_default", false);
    }
}
