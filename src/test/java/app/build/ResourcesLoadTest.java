/*
 * Loads the app's generated resources and one networking class under Robolectric to show both work
 * on the host. WifiFirstComparator is given a shadow ConnectivityManager holding one connected
 * Wi-Fi and one connected mobile network and must order Wi-Fi first.
 */
package app.build;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import app.network.reconnect.WifiFirstComparator;
import com.infusiblecoder.kingvpnapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app's resources (through the aapt-made R) and its code load and run in the host. */
@RunWith(AppProcessRunner.class)
public class ResourcesLoadTest {

    @Test
    public void resourcesResolveAndWifiSortsFirst() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Network error", context.getString(R.string.network_error));

        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // Networks 1 and 2 become Wi-Fi and mobile only through the info registered for them
        // below.
        android.net.Network wifi = ShadowNetwork.newInstance(1);
        android.net.Network cell = ShadowNetwork.newInstance(2);
        Shadows.shadowOf(manager).addNetwork(wifi, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        Shadows.shadowOf(manager).addNetwork(cell, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        WifiFirstComparator comparator = new WifiFirstComparator(manager);
        // Cell before Wi-Fi compares as 1 and the reverse as -1, so sorting puts Wi-Fi first.
        assertEquals(1, comparator.compare(cell, wifi));
        assertEquals(-1, comparator.compare(wifi, cell));
        // a network that is gone (no info) sorts after Wi-Fi
        assertEquals(-1, comparator.compare(wifi, ShadowNetwork.newInstance(3)));
    }
}
