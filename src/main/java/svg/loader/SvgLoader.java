/*
 * Singleton entry point for loading SVGs into ImageViews through Glide. Calls chain in order:
 * getInstance(), then with(activity) to build a fresh SvgRequest, optionally setPlaceholders(),
 * then load(). Each step changes the one shared request field and returns the static instance.
 */
package svg.loader;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caverock.androidsvg.SVG;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class SvgLoader {

    public static SvgLoader instance;
    /**
     * Replaced on each with() call; setPlaceholders and load throw NullPointerException if with()
     * was never called.
     */
    public SvgRequest request;

    public static SvgLoader getInstance() {
        if (instance == null){
            instance = new SvgLoader();
        }

        return instance;
    }

    public SvgLoader with(Activity activity){
        request = new SvgRequest(activity);
        // Returns the static field rather than this; they match when the object came from
        // getInstance().
        return instance;
    }

    /**
     * Sets the drawables shown while the image loads and when it fails.
     * Call after with(), since this writes into the current request's builder.
     */
    public SvgLoader setPlaceholders(int placeholder, int error){
        request.loadRequest.placeholder(placeholder);
        request.loadRequest.error(error);
        return instance;
    }

    public SvgLoader load(String url, ImageView view){
        Uri uri = Uri.parse(url);
        GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> builder = request.loadRequest;
        // Replaces the RESULT strategy set in SvgRequest, so Glide caches the downloaded source
        // instead.
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        builder.load(uri);
        // The check runs after the model is set, so a null view still leaves the uri on the
        // builder.
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        builder.into(view);
        return instance;
    }

}
