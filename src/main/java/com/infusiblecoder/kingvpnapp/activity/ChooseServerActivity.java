package com.infusiblecoder.kingvpnapp.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.model.AvailableCountries;
import app.ads.callback.RewardedAdLoader;
import app.ads.layout.RefreshViews;
import app.model.Country;
import app.premium.ads.PremiumListAdapter;
import app.ui.callbacks.CountrySelectedHandler;
import app.ui.callbacks.ListRefreshRunner;
import app.ui.callbacks.RefreshButtonListener;
import app.ui.callbacks.RefreshListener;
import app.ui.callbacks.ServerPickForwarder;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.R;

import java.util.List;

/**
 * The server list: the best server first, then the backend's countries. A pick is saved and sent
 * back to the main screen.
 */
public class ChooseServerActivity extends AppCompatActivity {

    public RefreshViews binding;

    /**
     * Receives the picked country; the list's rows reach it through ServerPickForwarder.
     */
    public ServerSelectListener selectListener;

    public PremiumListAdapter adapter;

    public interface ServerSelectListener {
        void onItemSelected(Country country, boolean unlocked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_server);
        binding = new RefreshViews(findViewById(R.id.swipe_refresh), null, findViewById(R.id.server_list), null, null,
                findViewById(R.id.toolbar));
        selectListener = new CountrySelectedHandler(this);
        adapter = new PremiumListAdapter(this);
        adapter.clickHandler = new ServerPickForwarder(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        findViewById(R.id.refresh_button).setOnClickListener(new RefreshButtonListener(this));
        // Locked servers can be unlocked by watching this rewarded ad.
        RewardedAd.load(this, getString(R.string.AdmobRewarded), new AdRequest.Builder().build(), new RewardedAdLoader());
        refreshList();
    }

    /**
     * Loads the countries from the backend into the list; the spinner is cleared either way.
     */
    public void refreshList() {
        binding.swipeRefresh.setRefreshing(true);
        MainApplication.instance.getAuthClient().getCountries(new ResultCallback<AvailableCountries>() {
            @Override
            public void onSuccess(AvailableCountries countries) {
                runOnUiThread(() -> showCountries(countries.getCountries()));
            }

            @Override
            public void onError(VpnException error) {
                runOnUiThread(() -> Toast.makeText(ChooseServerActivity.this, error.getMessage(), Toast.LENGTH_LONG).show());
                runOnUiThread(new ListRefreshRunner(ChooseServerActivity.this));
            }
        });
    }

    private void showCountries(List<Country> countries) {
        adapter.items.clear();
        // An empty country is the best server.
        adapter.items.add(new Country(""));
        adapter.items.addAll(countries);
        adapter.notifyDataSetChanged();
        new ListRefreshRunner(this).run();
    }
}
