/*
 * Handles a country picked in the server list. It saves the country in preferences as a one-entry
 * JSON map under "instadata", then returns the country to the caller as an OK result and closes
 * the screen. If anything throws before finish(), the outer catch swallows it, and the screen
 * stays open with no result set.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;

import java.util.HashMap;
import java.util.Objects;

import app.ads.callback.CloudPrefs;
import app.model.Country;

public final class CountrySelectedHandler implements ChooseServerActivity.ServerSelectListener {
    public final ChooseServerActivity activity;

    public CountrySelectedHandler(ChooseServerActivity chooseServerActivity) {
        this.activity = chooseServerActivity;
    }
    @Override
    public final void onItemSelected(Country country, boolean unlocked) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        try {
            System.out.println("mycountry__datais " + country.getCountry() + " " + unlocked);
            HashMap hashMap = new HashMap();
            hashMap.put("selectedcountry", country.getCountry());
            CloudPrefs cloudPrefs = new CloudPrefs(activity);
            // Persist the chosen country as JSON
            try {
                String json = new Gson().toJson(hashMap);
                // A failed preference write is caught on its own, so the result is still returned
                // when saving fails.
                cloudPrefs.editor = cloudPrefs.prefs.edit();
                cloudPrefs.editor.putString("instadata", json);
                cloudPrefs.editor.apply();
            } catch (Exception e) {
            }
            Intent intent = new Intent();
            // This extra key matches the one LoginCheckCallback reads back from the picker result.
            intent.putExtra("My_Country_data", country.getCountry());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e2) {
        }
    }
}
