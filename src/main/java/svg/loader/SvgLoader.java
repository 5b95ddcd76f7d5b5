package svg.loader;

import AUZ.AuN.aux.NuE.CoY;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Every chained call returns the one static instance, and with() replaces the pending request, so
 * requests are built one at a time.
 */
public class SvgLoader {

    public static SvgLoader instance;
    public SvgRequest request;

    public static SvgLoader getInstance() {
        if (instance == null){
            instance = new SvgLoader();
        }

        return instance;
    }

    public SvgLoader with(Activity activity){
        request = new SvgRequest(activity);
        return instance;
    }

    /**
     * Call after with(), since this writes into the current request's builder.
     */
    public SvgLoader setSize(int width, int height){
        request.loadRequest.nUH = width;
        request.loadRequest.NUI = height;
        return instance;
    }

    /**
     * Throws IllegalArgumentException for a null view or a transcode class that is neither Bitmap
     * nor a Drawable.
     */
    public SvgLoader load(String url, ImageView view){
        Uri uri = Uri.parse(url);
        AUZ.AuN.aux.aux builder = request.loadRequest;
        // SOURCE here replaces the RESULT strategy that SvgRequest set.
        builder.pRN = AUZ.AuN.aux.coV.CoY.AUZ_2.SOURCE;
        builder.NUT = uri;
        builder.NuU = true;
        CoY.aux();
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        if (!builder.Com5 && view.getScaleType() != null) {
            // No scale type gets a special transformation
            switch (view.getScaleType()) {
                default:
                    break;
            }
        }
        Class transcodeClass = builder.COZ;
        // Pick the image view target matching the transcoded class
        AUZ.AuN.aux.COZ.coU.AUK_2 target;
        // This check runs before the Bitmap and Drawable ones, so it wins when a class matches
        // more than one.
        if (AUZ.AuN.aux.coV.COR.AUF.AUZ_2.class.isAssignableFrom(transcodeClass)) {
            target = new AUZ.AuN.aux.COZ.coU.aUM_2(view);
        } else if (Bitmap.class.equals(transcodeClass)) {
            target = new AUZ.AuN.aux.COZ.coU.AUZ_2(view);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new AUZ.AuN.aux.COZ.coU.AuN_2(view);
        }
        builder.aux(target);
        return instance;
    }

}
