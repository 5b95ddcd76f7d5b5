package svg.loader;

import AUZ.AuN.aux.CoB.AUF_2;
import AUZ.AuN.aux.CoB.COR;
import AUZ.AuN.aux.CoB.CoB;
import AUZ.AuN.aux.coU_2;
import AUZ.AuN.aux.coV.cOP.cOC;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;

import java.io.InputStream;
import java.util.Objects;

/**
 * Holds a builder that loads a Uri as an InputStream, decodes it to AUZ.aUM.aux.AuN_2 and
 * transcodes that to PictureDrawable.
 */
public class SvgRequest {

    public AUZ.AuN.aux.aux<Uri, InputStream, AUZ.aUM.aux.AuN_2, PictureDrawable> loadRequest;
    public final Activity activity;

    public SvgRequest(Activity activity){
        this.activity = activity;
        coU_2 requestManager = COR.nuF.aux(activity);
        AUZ.AuN.aux.coV.cOP.COR modelLoader = AUZ.AuN.aux.AuN_2.aux(activity).aux.aux(Uri.class, InputStream.class);
        Context context = requestManager.aux;
        AUZ.AuN.aux.AuN_2 glide = requestManager.AUZ_4;
        CoB requestTracker = requestManager.aUx;
        AUF_2 lifecycle = requestManager.Aux;
        AUZ.AuN.aux.COX.AUF_2 svgProvider = AUZ.AuN.aux.AUZ_2.aUx(glide, modelLoader, InputStream.class,
                AUZ.aUM.aux.AuN_2.class, AUZ.AuN.aux.coV.COR.COR.AUK_2.aux);
        AUZ.AuN.aux.nuF.aux signature = AUZ.AuN.aux.nuF.aux.aux;
        AUZ.AuN.aux.coV.CoY.AUZ_2 diskCacheStrategy = AUZ.AuN.aux.coV.CoY.AUZ_2.RESULT;
        // Both checks run before the builder is created, so a null context or provider fails here
        // with a clear message.
        Objects.requireNonNull(context, "Context can't be null");
        Objects.requireNonNull(svgProvider, "LoadProvider must not be null");
        Class dataClass = InputStream.class;
        Class resourceClass = AUZ.aUM.aux.AuN_2.class;
        Class modelClass = Uri.class;
        // This provider, carrying SvgToPictureTranscoder, is the one handed to the builder.
        AUZ.AuN.aux.COX.AUF_2 pictureProvider = AUZ.AuN.aux.AUZ_2.aUx(glide, modelLoader, dataClass, resourceClass,
                new SvgToPictureTranscoder());
        AUZ.AuN.aux.aux builder = new AUZ.AuN.aux.aux<>(context, modelClass, pictureProvider, PictureDrawable.class,
                glide, requestTracker, lifecycle);
        // The model stays null and NuU false until load() sets them.
        builder.NUT = null;
        builder.NuU = false;
        builder.nuY = signature;
        builder.pRN = diskCacheStrategy;
        builder.pRn = true;
        cOC streamEncoder = new cOC();
        // nUR may be null; each assignment below is guarded, so a null provider leaves the builder
        // unchanged.
        AUZ.AuN.aux.COX.aux loadProvider = builder.nUR;
        if (loadProvider != null) {
            loadProvider.COZ = streamEncoder;
        }
        // The cache and source paths get separate SvgDecoder instances; the cache one is wrapped
        // in coU.AuN_2.
        AUZ.AuN.aux.coV.COR.coU.AuN_2 cacheDecoder = new AUZ.AuN.aux.coV.COR.coU.AuN_2<>(new SvgDecoder());
        if (loadProvider != null) {
            loadProvider.cOC = cacheDecoder;
        }
        SvgDecoder sourceDecoder = new SvgDecoder();
        if (loadProvider != null) {
            loadProvider.COX = sourceDecoder;
        }
        // Uses the platform fade-in animation.
        builder.PRn = new AUZ.AuN.aux.COZ.AUF.AUK_2<>(builder.cOC, android.R.anim.fade_in);
        builder.NUP = new PictureDrawableEncoder<>();
        loadRequest = builder;
    }
}
