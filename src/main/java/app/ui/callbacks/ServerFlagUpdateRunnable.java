/*
 * Refreshes the server name label and the flag image from the country name and code held on
 * loadCallback.parent.outer.
 */
package app.ui.callbacks;

import svg.loader.SvgLoader;
import util.text.MessageFormatter;

import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.R;

public final class ServerFlagUpdateRunnable implements Runnable {
    public final LoadCallback callback;

    public ServerFlagUpdateRunnable(LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void run() {
        LoadCallback loadCallback = this.callback;
        // A null name shows "UNKNOWN" with the earth image but still requests the flag for
        // countryCode, passing the earth drawable as both placeholders.
        if (loadCallback.parent.outer.countryName == null) {
            loadCallback.parent.outer.binding.content.serverName.setText("UNKNOWN");
            loadCallback.parent.outer.binding.content.flagImage.setImageResource(R.drawable.earth);
            SvgLoader.getInstance().with(loadCallback.parent.outer).setPlaceholders(R.drawable.earth, R.drawable.earth).load(MainApplication.instance.getFlagUrl(loadCallback.parent.outer.countryCode), loadCallback.parent.outer.binding.content.flagImage);
        } else if (loadCallback.parent.outer.countryName.equals("")) {
            loadCallback.parent.outer.binding.content.serverName.setText("Best Server");
            loadCallback.parent.outer.binding.content.flagImage.setImageResource(R.drawable.earth);
        } else {
            // Any other name is shown as is, and the flag for countryCode is loaded into the image
            // with earth as both placeholders.
            loadCallback.parent.outer.binding.content.serverName.setText(loadCallback.parent.outer.countryName);
            SvgLoader.getInstance().with(loadCallback.parent.outer).setPlaceholders(R.drawable.earth, R.drawable.earth).load(MainApplication.instance.getFlagUrl(loadCallback.parent.outer.countryCode), loadCallback.parent.outer.binding.content.flagImage);
        }
    }
}
