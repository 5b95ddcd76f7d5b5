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
 * Holds a builder that loads a Uri as an InputStream, decodes it to AUZ.aUM.aux.AuN_2 and
 * transcodes that to PictureDrawable.
 */
public class SvgRequest {

    public GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> loadRequest;
    public final Activity activity;

    public SvgRequest(Activity activity){
        this.activity = activity;
        ModelLoader<Uri, InputStream> modelLoader = Glide.buildStreamModelLoader(Uri.class, activity);
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESULT;
        Class dataClass = InputStream.class;
        Class resourceClass = SVG.class;
        Class modelClass = Uri.class;
        // This provider, carrying SvgToPictureTranscoder, is the one handed to the builder.
        GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> builder = Glide.with(activity)
                .using(modelLoader, dataClass).from(modelClass).as(resourceClass)
                .transcode(new SvgToPictureTranscoder(), PictureDrawable.class);
        // The model stays null and NuU false until load() sets them.
        builder.diskCacheStrategy(diskCacheStrategy);
        StreamEncoder streamEncoder = new StreamEncoder();
        builder.sourceEncoder(streamEncoder);
        // The cache and source paths get separate SvgDecoder instances; the cache one is wrapped
        // in coU.AuN_2.
        FileToStreamDecoder<SVG> cacheDecoder = new FileToStreamDecoder<>(new SvgDecoder());
        builder.cacheDecoder(cacheDecoder);
        SvgDecoder sourceDecoder = new SvgDecoder();
        builder.decoder(sourceDecoder);
        // Uses the platform fade-in animation.
        builder.animate(android.R.anim.fade_in);
        builder.listener(new SoftwareLayerSetter<>());
        loadRequest = builder;
    }
}
