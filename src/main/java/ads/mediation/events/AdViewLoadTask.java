/*
 * Runnable that asks a wrapped mediation adapter to load an ad view, passing the response
 * parameters, the format, the activity and the wrapper's ad view listener.
 */
package ads.mediation.events;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class AdViewLoadTask implements Runnable {
    public final AdapterWrapper adapterWrapper;
    public final MaxAdapterResponseParameters parameters;
    /**
     * The format is read from this holder only when run executes, not when the task is built.
     */
    public final MaxAdFormatHolder adFormatHolder;
    public final Activity activity;

    public AdViewLoadTask(AdapterWrapper adapterWrapper,
                          MaxAdapterResponseParameters parameters,
                          MaxAdFormatHolder adFormatHolder,
                          Activity act) {
        this.adapterWrapper = adapterWrapper;
        this.parameters = parameters;
        this.adFormatHolder = adFormatHolder;
        this.activity = act;
    }

    /**
     * The cast requires the wrapped adapter to implement MaxAdViewAdapter; otherwise run throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((MaxAdViewAdapter) this.adapterWrapper.adapter).loadAdViewAd(this.parameters, this.adFormatHolder.getFormat(), this.activity, this.adapterWrapper.adViewListener);
    }
}
