/*
 * Runnable that LoadCallback posts to the UI thread when loading fails; it redraws the main
 * screen's country label and flag from the activity's stored name and code. A null name shows
 * "UNKNOWN" with the earth icon and still tries the flag for the stored code. An empty name is the
 * best-server choice and shows "Best Server" with the earth icon. Any other name is shown as is,
 * and its flag is loaded as an SVG.
 */
package app.ui.callbacks;

import svg.loader.SvgLoader;

import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

public final class FlagRefreshRunner implements Runnable {
    public final LoadCallback host;

    public FlagRefreshRunner(LoadCallback loadCallback) {
        this.host = loadCallback;
    }
    @Override
    public final void run() {
        LoadCallback loadCallback = this.host;
        MainActivity mainActivity = loadCallback.parent.activity;
        String countryName = mainActivity.countryName;
        if (countryName != null) {
            if (countryName.equals("")) {
                loadCallback.parent.activity.binding.content.countryText.setText("Best Server");
                loadCallback.parent.activity.binding.content.flagImage.setImageResource(R.drawable.earth);
            } else {
                // The flag URL comes from countryCode, not the displayed name, so the two fields
                // must describe the same country.
                mainActivity.binding.content.countryText.setText(mainActivity.countryName);
                String flagUrl = MainApplication.instance.getFlagUrl(this.host.parent.activity.countryCode);
                SvgLoader.getInstance().with(this.host.parent.activity).setPlaceholders(R.drawable.earth, R.drawable.earth).load(flagUrl, this.host.parent.activity.binding.content.flagImage);
            }
        } else {
            mainActivity.binding.content.countryText.setText("UNKNOWN");
            // The earth icon is set first, so the view shows it until the SVG flag arrives.
            loadCallback.parent.activity.binding.content.flagImage.setImageResource(R.drawable.earth);
            String flagUrl = MainApplication.instance.getFlagUrl(this.host.parent.activity.countryCode);
            SvgLoader.getInstance().with(this.host.parent.activity).setPlaceholders(R.drawable.earth, R.drawable.earth).load(flagUrl, this.host.parent.activity.binding.content.flagImage);
        }
    }
}
