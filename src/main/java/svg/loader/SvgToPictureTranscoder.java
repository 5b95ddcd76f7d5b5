package svg.loader;

import AUZ.AuN.aux.coV.CoY.coV;
import AUZ.aUM.aux.AuN_2;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * Turns a decoded SVG into a PictureDrawable whose pixel size comes from svg.aux_4.
 */
public class SvgToPictureTranscoder implements AUZ.AuN.aux.coV.COR.COR.AuN_2<AuN_2, PictureDrawable> {
    @Override
    public coV<PictureDrawable> aux(coV<AuN_2> toTranscode) {
        AuN_2 svg = toTranscode.get();
        Picture picture;
        // Without COZ the size is fixed at 512 by 512; with it, both sides round up, so 10.2
        // becomes 11 pixels.
        if (svg.aux_4.COZ != null) {
            float width = svg.aux_4.COZ.Aux(96f);// of default user unit
            float height;
            AuN_2.CoM9 rootElement = svg.aux_4;
            AuN_2.aux viewBox = rootElement.CoB;
            if (viewBox != null) {
                // Keeps the viewBox ratio: width 200 with COZ 50 and COX 100 gives height 200 * 50
                // / 100 = 100.
                height = width * viewBox.COZ / viewBox.COX;
            } else if (svg.aux_4.nuF != null) {
                height = svg.aux_4.nuF.Aux(96f);
            } else {
                // Fall back to a square picture
                height = width;
            }
            // Create a picture with the SVG's width and height
            picture = svg.aUx((int) Math.ceil(width), (int) Math.ceil(height));
        } else {
            // Render the image in a square 512px canvas
            picture = svg.aUx(512, 512);
        }
        PictureDrawable drawable = new PictureDrawable(picture);
        return new AUZ.AuN.aux.coV.COR.AuN_2<PictureDrawable>(drawable);
    }

    @Override
    public String getId() {
        return "";
    }
}
