/*
 * Hook that returns a session config given the app context and an existing one.
 */
package app.connection.test;

import android.content.Context;

import com.anchorfree.sdk.SessionConfig;

public interface SessionConfigModifier {
    SessionConfig modify(Context appContext, SessionConfig sessionConfig);
}
