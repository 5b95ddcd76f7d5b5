// Stand-in for the ad SDK's close-button base (the SDK is not rebuilt here).
package ad.view.internal;

import android.content.Context;
import android.view.View;

/**
 * A close button of an ad: 30 units square at scale 1, viewScale times that otherwise.
 */
public abstract class AbstractCloseButton extends View {
    public float viewScale = 1.0f;

    public AbstractCloseButton(Context context) {
        super(context);
    }

    public abstract Style getStyle();

    public abstract void setScale(int scale);

    public void setViewScale(float viewScale) {
        this.viewScale = viewScale;
    }

    public float getSize() {
        return 30.0f * viewScale;
    }

    public enum Style {
        WHITE_ON_TRANSPARENT,
        INVISIBLE
    }
}
