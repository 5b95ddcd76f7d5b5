/*
 * Server selection listener that passes each pick and its unlocked flag on to the activity's
 * selectListener, so that field must be set before any pick.
 */
package app.ui.callbacks;

import app.model.Country;

import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;

public final class ServerPickForwarder implements ChooseServerActivity.ServerSelectListener {
    public final ChooseServerActivity activity;

    public ServerPickForwarder(ChooseServerActivity chooseServerActivity) {
        this.activity = chooseServerActivity;
    }
    @Override
    public final void onItemSelected(Country country, boolean unlocked) {
        this.activity.selectListener.onItemSelected(country, unlocked);
    }
}
