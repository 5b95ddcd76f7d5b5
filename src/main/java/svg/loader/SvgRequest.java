package svg.loader;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.caverock.androidsvg.SVG;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;

import java.io.InputStream;

/**
 * Holds a builder that loads a Uri as an InputStream, decodes it to an AndroidSVG SVG and
 * transcodes that to PictureDrawable.
 */
public class SvgRequest {

    public GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> loadRequest;
    public final Activity activity;

    public SvgRequest(Activity activity){
        this.activity = activity;
        ModelLoader<Uri, InputStream> modelLoader = Glide.buildStreamModelLoader(Uri.class, activity);
        // The builder transcodes the decoded SVG with SvgToPictureTranscoder.
        GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> builder = Glide.with(activity)
                .using(modelLoader, InputStream.class).from(Uri.class).as(SVG.class)
                .transcode(new SvgToPictureTranscoder(), PictureDrawable.class);
        // The model stays unset until load() sets it.
        builder.diskCacheStrategy(DiskCacheStrategy.RESULT);
        builder.sourceEncoder(new StreamEncoder());
        // The cache and source paths get separate SvgDecoder instances; the cache one is wrapped
        // in a FileToStreamDecoder.
        builder.cacheDecoder(new FileToStreamDecoder<>(new SvgDecoder()));
        builder.decoder(new SvgDecoder());
        // Uses the platform fade-in animation.
        builder.animate(android.R.anim.fade_in);
        builder.listener(new SoftwareLayerSetter<>());
        loadRequest = builder;
    }
}
