/*
 * Draws a close button as a translucent black circle with a white X, sized through setScale. The
 * paints are static, so all instances share them, and each constructor re-applies the same colour
 * and style.
 */
package ad.view.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 閉じるボタンのビュー
 */
@SuppressLint("ViewConstructor")
public final class CloseButtonView extends AbstractCloseButton
{
    public final static Paint fillPaint   = new Paint( Paint.ANTI_ALIAS_FLAG ); // 塗り用
    public final static Paint strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG ); // 線描画用

    public CloseButtonView(Context context) {
        super( context );
        fillPaint.setARGB( 80, 0, 0, 0 );
        strokePaint.setColor( Color.WHITE );
        strokePaint.setStyle( Paint.Style.STROKE );
    }

    @Override
    public void setScale(int newScale) {
        // Dividing by the float 30.0f avoids integer division; newScale 45 gives scale 1.5, so the
        // cross inset is 12 and the stroke width is 3.
        final float scale = newScale / 30.0f;
        setViewScale(scale);
    }

    public final float getCenter()        { return getSize() / 2.0f;   }
    public final float getCrossOffset()   { return viewScale * 8.0f;       }
    public final float getStrokeWidth()   { return viewScale * 2.0f;       }

    @Override
    public AbstractCloseButton.Style getStyle() {
        return AbstractCloseButton.Style.WHITE_ON_TRANSPARENT ;
    }

    @Override
    public void onDraw( Canvas canvas) {
        super.onDraw( canvas );

        final float center = getCenter();
        // 円描画
        canvas.drawCircle( center, center, center, fillPaint );
        // バツ描画 オフセットから反対に線を引く
        final float crossStart = getCrossOffset();
        // The X runs from the inset to the opposite inset, which leaves equal margins inside the
        // circle.
        final float crossEnd = getSize() - crossStart;

        // The width is set on every draw because the shared paint may have been sized by another
        // instance.
        strokePaint.setStrokeWidth( getStrokeWidth() );

        canvas.drawLine( crossStart, crossStart, crossEnd, crossEnd, strokePaint );
        canvas.drawLine( crossStart, crossEnd, crossEnd, crossStart, strokePaint );
    }
}
