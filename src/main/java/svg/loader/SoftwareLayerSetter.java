package svg.loader;

import android.annotation.TargetApi;
import android.graphics.drawable.PictureDrawable;
import android.os.Build.VERSION_CODES;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Every SvgRequest sets a new one as its builder's listener. A PictureDrawable is not drawn on
 * a hardware layer, so the target view is switched to a software layer on either outcome.
 */
@TargetApi(VERSION_CODES.HONEYCOMB)
public class SoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onException(Exception e, T model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast assumes an ImageView target; any other target throws ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        // Returning false lets Glide go on with its own handling of the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, T model, Target<PictureDrawable> target,
            boolean isFromMemoryCache, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
