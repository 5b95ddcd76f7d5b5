/*
 * Runnable that redraws the main screen's country label and flag from the activity's stored
 * country name and code, which it reaches through a StatusDelegate. A null name gives "UNKNOWN",
 * the earth icon and a flag load for the stored code. An empty name gives "Best Server" with the
 * earth icon. Any other name is displayed, and the flag for countryCode is loaded as an SVG with
 * the earth icon as placeholder.
 */
package app.ui.callbacks;

import svg.loader.SvgLoader;

import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;
import com.infusiblecoder.kingvpnapp.activity.MainActivity.StatusDelegate;

public final class FlagUpdateRunner implements Runnable {
    public final StatusDelegate host;

    public FlagUpdateRunner(StatusDelegate statusDelegate) {
        this.host = statusDelegate;
    }
    @Override
    public final void run() {
        StatusDelegate statusDelegate = this.host;
        MainActivity mainActivity = statusDelegate.activity;
        String countryName = mainActivity.countryName;
        if (countryName != null) {
            if (countryName.equals("")) {
                statusDelegate.activity.binding.content.countryText.setText("Best Server");
                statusDelegate.activity.binding.content.flagImage.setImageResource(R.drawable.earth);
            } else {
                mainActivity.binding.content.countryText.setText(mainActivity.countryName);
                String flagUrl = MainApplication.instance.getFlagUrl(this.host.activity.countryCode);
                SvgLoader.getInstance().with(this.host.activity).setPlaceholders(R.drawable.earth, R.drawable.earth).load(flagUrl, this.host.activity.binding.content.flagImage);
            }
        } else {
            mainActivity.binding.content.countryText.setText("UNKNOWN");
            // The earth icon is shown while the SVG for whatever code is stored is being fetched.
            statusDelegate.activity.binding.content.flagImage.setImageResource(R.drawable.earth);
            String flagUrl = MainApplication.instance.getFlagUrl(this.host.activity.countryCode);
            SvgLoader.getInstance().with(this.host.activity).setPlaceholders(R.drawable.earth, R.drawable.earth).load(flagUrl, this.host.activity.binding.content.flagImage);
        }
    }
}
