/*
 * Passes the service's call() requests to credentialsSource in the app process, turning each
 * method name into one call on it. Every request first blocks in source() until the source is set,
 * then answers in a new Bundle. Any exception, including an interrupted wait, is stored under
 * "exception" instead of being thrown across processes.
 */
package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.core.transport.provider.credentials.ConnectionProvider;
import app.core.transport.provider.credentials.ResultValue;
import app.network.reconnect.ConnectionTarget;
import app.vpn.callback.ResultCallback;
import bolts.TaskCompletionSource;
import service.ipc.client.Status;
import vpn.exceptions.VpnException;

/**
 * The app process's credentials provider for the VPN service. credentialsSource is the credentials source the
 * SDK core sets; readers wait on this class's monitor until it is set. It holds no table: the
 * service calls it ("get_credentials", "load_credentials" with the start bundle, its
 * "virtualLocation" and "connectionAttemptId"; "load_start_params"; "store_start_params") and
 * gets the answer under "response", or the failure under "exception".
 */
public class CredentialsContentProvider extends ContentProvider {
    /**
     * Readers in source() wake only when a writer sets this while holding the class monitor and
     * calls notify or notifyAll on CredentialsContentProvider.class.
     */
    public static ConnectionProvider credentialsSource;

    public static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".credentials");
    }

    /**
     * The credentials source, once the SDK core has set it.
     */
    public static ConnectionProvider source() throws InterruptedException {
        synchronized (CredentialsContentProvider.class) {
            // The loop checks again after each wake, so a spurious wakeup or a notify while the
            // field is still null just waits again. wait() releases the monitor in the meantime.
            while (credentialsSource == null) {
                CredentialsContentProvider.class.wait();
            }
            return credentialsSource;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        try {
            ConnectionProvider source = source();
            if ("load_start_params".equals(method)) {
                // This method is handled before extras is read, so it does not need extras.
                result.putParcelable("response", source.loadStartParams());
                return result;
            }
            // Setting the class loader lets the Bundle unparcel this app's Parcelable types, such
            // as ConnectionTarget and Status.
            extras.setClassLoader(CredentialsContentProvider.class.getClassLoader());
            if ("store_start_params".equals(method)) {
                source.storeStartParams(extras.<ConnectionTarget>getParcelable("start_params"));
                // An empty result, with neither "response" nor "exception", means the store
                // succeeded.
                return result;
            }
            String virtualLocation = extras.getString("virtualLocation");
            Status attemptId = extras.getParcelable("connectionAttemptId");
            if ("get_credentials".equals(method)) {
                result.putParcelable("response", source.get(virtualLocation, attemptId, extras));
            } else if ("load_credentials".equals(method)) {
                // load answers through a callback. The task turns that into a blocking wait, so
                // call() can return the answer synchronously; the calling binder thread is held
                // until the callback runs.
                TaskCompletionSource<ResultValue> answer = new TaskCompletionSource<>();
                source.load(virtualLocation, attemptId, extras, new ResultCallback<ResultValue>() {
                    @Override
                    public void onSuccess(ResultValue value) {
                        answer.setResult(value);
                    }

                    @Override
                    public void onError(VpnException error) {
                        answer.setError(error);
                    }
                });
                answer.getTask().waitForCompletion();
                // A faulted task means onError ran, and its VpnException is serialized for the
                // caller.
                if (answer.getTask().isFaulted()) {
                    result.putSerializable("exception", answer.getTask().getError());
                } else {
                    result.putParcelable("response", answer.getTask().getResult());
                }
            } else {
                // Unknown methods go to ContentProvider.call, which returns null; source() has
                // already waited by this point.
                return super.call(method, arg, extras);
            }
        } catch (Exception e) {
            result.putSerializable("exception", e);
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // There is no table: the row operations return null or 0.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
