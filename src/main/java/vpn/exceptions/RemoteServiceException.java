/*
 * Android RemoteException subtype built from an error message alone.
 */
package vpn.exceptions;

import android.os.RemoteException;

public class RemoteServiceException extends RemoteException {
    public RemoteServiceException(String errorMessage) {
        super(errorMessage);
    }
}
