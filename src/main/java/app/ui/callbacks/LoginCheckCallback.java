/*
 * Handles the answer to a login check started from the main screen, and later the server picker's
 * result. A logged-in user gets ChooseServerActivity through the activity's result launcher;
 * otherwise a wait dialog is shown and an anonymous login runs. A picked country updates the
 * label, flag, name and code; if the VPN is connected, the session is stopped with a
 * ReconnectListener.
 */
package app.ui.callbacks;

import app.route.callback.ConnectionState;
import app.connection.test.SessionMarker;
import app.connection.test.VpnSdk;
import app.connection.test.CarrierVpnSession;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.ads.callback.RequestBinding;
import svg.loader.SvgLoader;

import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.Locale;
import java.util.Objects;

public class LoginCheckCallback implements app.vpn.callback.ResultCallback {

    public final MainActivity activity;

    public LoginCheckCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(Object o) {
        Boolean loggedIn = (Boolean) o;

        // Answers that arrive while the activity is not resumed are dropped, so nothing is
        // launched or shown over a paused screen.
        if (activity.resumed) {
            if (loggedIn) {
                try {
                    Intent intent = new Intent(activity, ChooseServerActivity.class);
                    RequestBinding requestBinding = activity.requestBinding;
                    RequestBinding.ResultListener listener = requestBinding.listener;
                    if (listener != null) {
                        requestBinding.listener = listener;
                    }
                    // If the launch throws, the catch below skips installing the pick listener and
                    // no picker appears.
                    requestBinding.launcher.launch(intent);
                    // The pick listener is installed only after the server picker has been launched.
                    activity.requestBinding.listener = new CountryPickListener(this);
                } catch (Exception e) {

                }
            } else {
                activity.showMessage("Login please");
                final MainActivity activity = this.activity;
                Objects.requireNonNull(activity);
                try {
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please wait ... ");
                    progressDialog.show();
                    activity.runOnUiThread(new AnonymousLoginRunnable(activity, progressDialog));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // When creating or showing the dialog throws, the error is printed and then
                    // shown through MainErrorDialogRunnable.
                    activity.runOnUiThread(new MainErrorDialogRunnable(activity, e2));
                }
            }
        }
    }

    @Override
    public void onError(vpn.exceptions.VpnException error) {
        activity.showError(error);
    }

    /**
     * Only RESULT_OK is applied, so a cancelled pick changes nothing. Missing data or a missing
     * "My_Country_data" extra throws NullPointerException from requireNonNull.
     */
    private void applyCountryResult(ActivityResult countryPickResult) {
        if (countryPickResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = countryPickResult.getData();

            Objects.requireNonNull(intent);
            String stringExtra = intent.getStringExtra("My_Country_data");
            Objects.requireNonNull(stringExtra);
            // The code is lowercased, so "US" becomes "us"; that is the form stored in countryCode
            // and passed to the flag URL lookup.
            String pickedCode = stringExtra.toLowerCase();
            System.out.println("mycountrydatais" + pickedCode + "_");
            // A Locale with an empty language and the code as region maps the code to a localized
            // country name, e.g. "de" gives "Germany" in an English locale.
            Locale locale = new Locale("", pickedCode);
            if (pickedCode.equals("")) {
                activity.binding.content.countryText.setText("Best Server");
                activity.binding.content.flagImage.setImageResource(activity.getResources().getIdentifier("drawable/earth", "drawable", activity.getPackageName()));
                System.out.println("mycountrydatais 00");
            } else {
                String flagUrl = MainApplication.instance.getFlagUrl(pickedCode);
                SvgLoader.getInstance().with(this.activity).setPlaceholders(R.drawable.earth, R.drawable.earth).load(flagUrl, this.activity.binding.content.flagImage);
                activity.binding.content.countryText.setText(locale.getDisplayCountry());
            }
            // For an empty code getDisplayCountry returns "", so countryName becomes empty and
            // later redraws show "Best Server" again.
            activity.countryName = locale.getDisplayCountry();
            activity.countryCode = pickedCode;
            activity.updateCountry();
            // When the VPN is already connected, stop it after a new country was picked
            VpnSdk.requestStatus(new app.vpn.callback.ResultCallback() {
                @Override
                public void onSuccess(Object value) {
                    // Any other state leaves the session running, and the pick only changes the
                    // stored country.
                    if ((ConnectionState) value == ConnectionState.CONNECTED) {
                        activity.showMessage("Reconnecting to VPN with ");
                        activity.binding.content.statusText.setText("Reconnecting to VPN");
                        SessionMarker vpn = VpnSdk.getInstance().getConnection();
                        // On completion the listener refreshes the country display; on failure it
                        // clears countryCode, refreshes and shows the error.
                        ReconnectListener listener = new ReconnectListener(LoginCheckCallback.this);
                        ((CarrierVpnSession) vpn).stopSession("m_ui", listener);
                    }
                }

                @Override
                public void onError(vpn.exceptions.VpnException error) {
                    activity.showError(error);
                }
            });
        }
    }

    public void selectCountry(ActivityResult countryPickResult) {
        applyCountryResult(countryPickResult);
    }


}
