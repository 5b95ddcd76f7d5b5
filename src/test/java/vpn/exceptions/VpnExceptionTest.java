/*
 * Checks two static helpers of VpnException. cast returns a VpnException unchanged and wraps any
 * other throwable in a WrappedException that keeps it as its cause and takes its message as
 * tracker name. handleTrackingException copies an ExtrasException's extras into the bundle and
 * returns its cause; any other exception it returns as given.
 */
package vpn.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

@RunWith(AppProcessRunner.class)
public class VpnExceptionTest {

    @Test
    public void castKeepsVpnExceptionsAndWrapsOthers() {
        PermissionCancelledException cancelled = new PermissionCancelledException();
        assertSame(cancelled, VpnException.cast(cancelled));

        IOException io = new IOException("host unreachable");
        VpnException wrapped = VpnException.cast(io);
        assertTrue(wrapped instanceof WrappedException);
        assertSame(io, wrapped.getCause());
        // The wrapped exception's tracker name is the cause's message.
        assertEquals("host unreachable", wrapped.toTrackerName());
        // a cast of the cast changes nothing more
        assertSame(wrapped, VpnException.cast(wrapped));
    }

    @Test
    public void trackingMovesExtrasIntoTheBundleAndReportsTheCause() {
        IOException cause = new IOException("down");
        ExtrasException error = new ExtrasException(Collections.singletonMap("server", "de"), cause);
        Bundle bundle = new Bundle();
        assertSame(cause, VpnException.handleTrackingException(error, bundle));
        // The map entry server=de arrives in the bundle as a string.
        assertEquals("de", bundle.getString("server"));

        VpnException plain = new StartCancelledException();
        assertSame(plain, VpnException.handleTrackingException(plain, new Bundle()));
    }
}
