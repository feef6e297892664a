/*
 * A Glide bitmap transformation that first applies CenterCrop to fit the requested output size,
 * then redraws the cropped image with rounded corners. The corner radius comes from the
 * constructor's rounding value through PublicUtil.dip2Px. The rounded copy is drawn into a bitmap
 * from Glide's pool when one is returned, or a newly created one otherwise.
 */
package com.renlenix.streetscenes.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.renlenix.internet.util.PublicUtil;

/**
 * 圆角处理类
 */
public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.CenterCrop {

    private float radius = 10;

    public RoundedCornersTransformation(Context context, int rounding) {
        radius = PublicUtil.dip2Px(context, rounding);
    }

    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source==null)
            return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The source is painted through a BitmapShader onto a rounded rectangle the size of the
        // whole bitmap, so only pixels inside the rounded shape are drawn.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // 先交给父类变换，再绘制圆角
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));

    }
}
