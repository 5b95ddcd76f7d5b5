package app.route.callback;

import android.os.IInterface;

/**
 * The client's fourth remote listener (RemoteParcelListener) as the service's exception list
 * keeps it.
 */
public interface RemoteExceptionListener extends IInterface {
}
