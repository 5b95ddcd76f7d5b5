/*
 * Opens the private "cloudprefs" preference file and keeps it, with an editor, in public fields
 * for callers to read and write.
 */
package app.ads.callback;

import androidx.appcompat.app.AppCompatDelegate;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class CloudPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public CloudPrefs(Context context) {


        // Any exception is swallowed, which leaves prefs and editor null.
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            this.prefs = context.getSharedPreferences("cloudprefs", Context.MODE_PRIVATE);
            editor = this.prefs.edit();

        } catch (Exception ignored) {
        }


    }


}
