package app.ads.callback;

import aUx.Aux.COR.zptj;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class CloudPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Any failure is swallowed, leaving the preferences and editor null.
     */
    public CloudPrefs(Context context) {


        try {
            aUx.AuN.AuN_2<WeakReference<aUx.Aux.AUF.cOC>> delegates = aUx.Aux.AUF.cOC.CoB_2;
            zptj.aux = true;
            // Mode 0 keeps the "cloudprefs" file private to the app.
            this.prefs = context.getSharedPreferences("cloudprefs", 0);
            editor = CloudPrefs.this.prefs.edit();

        } catch (Exception ignored) {
        }


    }


}
