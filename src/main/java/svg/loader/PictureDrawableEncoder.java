package svg.loader;

import android.annotation.TargetApi;
import android.graphics.drawable.PictureDrawable;
import android.os.Build.VERSION_CODES;

/**
 * Declares no members of its own; every SvgRequest sets a new one as its builder's NUP.
 */
@TargetApi(VERSION_CODES.HONEYCOMB)
public class PictureDrawableEncoder<T> implements AUZ.AuN.aux.COZ.AuN_2<T, PictureDrawable> {

}
