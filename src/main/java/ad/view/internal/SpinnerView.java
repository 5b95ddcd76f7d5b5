/*
 * Holds one centred, non-clickable indeterminate ProgressBar of the given style, sized from a
 * single value, and lets callers tint it.
 */
package ad.view.internal;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdkUtils;

public class SpinnerView extends RelativeLayout
{
    public final ProgressBar spinner;

    public SpinnerView(Context context, int layoutSize, int style)
    {
        super( context );
        this.setClickable( false );
        this.spinner = new ProgressBar( context, null, style);
        this.spinner.setIndeterminate(true);
        this.spinner.setClickable( false );

        final RelativeLayout.LayoutParams params ;

        // The MATCH_PARENT and WRAP_CONTENT constants pass through unchanged; any other value is
        // taken as dp, so 48 on a density-2 screen becomes 96 pixels square.
        if ( layoutSize == ViewGroup.LayoutParams.MATCH_PARENT
                || layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT )
        {
            params = new LayoutParams( layoutSize, layoutSize );
        }
        else
        {
            final int pxSize = AppLovinSdkUtils.dpToPx( context, layoutSize );
            params = new LayoutParams( pxSize, pxSize );
        }

        params.addRule( CENTER_IN_PARENT );
        
        this.spinner.setLayoutParams( params );
        this.addView( this.spinner );
    }

    public void setColor( final int color ) {
        // SRC_IN replaces the drawable's colour with color but keeps its own alpha, so the
        // spinner's shape is unchanged.
        this.spinner.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
