/*
 * Close button with the invisible style; it adds no drawing of its own and maps a dpi value to
 * view scale, so 60 gives 2.0.
 */
package ad.view.internal;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("ViewConstructor")
public final class ScaleInvisibleView  extends AbstractCloseButton
{

    public ScaleInvisibleView(Context context) {
        super( context );
    }

    @Override
    public AbstractCloseButton.Style getStyle() {
        return AbstractCloseButton.Style.INVISIBLE;
    }

    @Override
    public void setScale(int dpi) {
        final float scale = dpi / 30.0f;
        setViewScale(scale);
    }
}
