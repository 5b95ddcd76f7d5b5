/*
 * Round-trips every ConnectionState through an Android Parcel in the same layout the binder
 * listener uses: a non-zero presence int, then the state's ordinal, read back through CREATOR.
 */
package app.route.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

@RunWith(AppProcessRunner.class)
public class ConnectionStateTest {

    /** Written as RemoteVpnStateListener.Proxy writes it, read as its Stub reads it. */
    @Test
    public void everyStateSurvivesTheBinderParcel() {
        for (ConnectionState state : ConnectionState.values()) {
            Parcel parcel = Parcel.obtain();
            parcel.writeInt(1);
            parcel.writeInt(state.ordinal());
            parcel.setDataPosition(0);
            // The leading int must read back non-zero before the state itself is read.
            assertNotEquals(0, parcel.readInt());
            assertEquals(state, ConnectionState.CREATOR.createFromParcel(parcel));
            // Nothing may remain, so CREATOR must consume exactly the one ordinal int.
            assertEquals(0, parcel.dataAvail());
            parcel.recycle();
        }
    }
}
