// Stand-in for the ad SDK's holder of a mediation adapter (the SDK is not rebuilt here).
package ads.mediation.events;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;

/**
 * A network's adapter and the listener its ad-view loads report to.
 */
public class AdapterWrapper {
    public final MaxAdapter adapter;
    public final MaxAdViewAdapterListener adViewListener;

    public AdapterWrapper(MaxAdapter adapter, MaxAdViewAdapterListener adViewListener) {
        this.adapter = adapter;
        this.adViewListener = adViewListener;
    }
}
