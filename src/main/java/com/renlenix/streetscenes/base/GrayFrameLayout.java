/*
 * Frame layout that draws itself and its children in grayscale by compositing each drawing pass
 * through an offscreen layer whose paint carries a zero-saturation color filter.
 */
package com.renlenix.streetscenes.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout {

    private Paint paint;

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // saveLayer sends drawing to an offscreen buffer, and restore composites it back through
        // the paint, removing color; both draw and dispatchDraw are wrapped so the background and
        // the children are filtered.
        canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
