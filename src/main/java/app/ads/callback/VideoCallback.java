/*
 * Video lifecycle callback whose end event only defers to the default handling.
 */
package app.ads.callback;

import com.google.android.gms.ads.VideoController;

public class VideoCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
