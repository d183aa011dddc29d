/*
 * A FrameLayout that clips its content to a rounded rectangle. It draws itself into an offscreen
 * bitmap, erases the corners with a cached alpha mask and copies the result to the real canvas.
 * Every constructor calls initPaints to set up the paints and a fixed corner radius, and draw
 * rebuilds the mask only when the canvas size changes. It also draws two centered circles, one
 * under the clipped content with backgroundPaint and one over it with borderPaint.
 */
package com.norrinia.app.listening_ee.ui.custom.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {
    private Paint maskPaint;
    private Paint xferPaint;
    private Bitmap maskBitmap;
    private float cornerRadius;

    /**
     * Package-private; initPaints makes both transparent and gives the border a 10-unit stroke.
     */
    Paint backgroundPaint, borderPaint;

    public RoundedCornerLayout(Context context) {
        super(context);
        initPaints(context, null, 0);
    }

    @Override public void draw(Canvas canvas) {
        // Returns early for zero-size canvases, because createBitmap rejects zero dimensions.
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }
        // A new ARGB_8888 bitmap the size of the canvas is allocated on every draw.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        // Children and background are rendered offscreen first, so the mask can erase the corners
        // before anything reaches the screen.
        super.draw(offscreenCanvas);
        // The mask is built for the drawn size and reused until that size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
                || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // The radius is half the mask width; for a 200-pixel-wide view it is 100, centered at
        // (100, height / 2).
        int radius = maskBitmap.getWidth() / 2;
        canvas.drawCircle(maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2, radius, backgroundPaint);

        // draw the mask
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, xferPaint);
        // draw the masked content
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, maskPaint);

        // The radius is reduced by 3 in integer math: a width of 200 gives (200 - 6) / 2 = 97.
        canvas.drawCircle(maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2, (maskBitmap.getWidth() - 6) / 2, borderPaint);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs, defStyle);
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyle) {
        borderPaint = new Paint();
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(10f);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);

        // Converts 100dp to pixels; at a density of 2.0 this is 200 pixels.
        float defaultRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100f, context.getResources().getDisplayMetrics());

        // attributes are not read; a fixed radius is used
        cornerRadius = defaultRadius;
        // maskPaint has no xfermode, so the clipped offscreen bitmap is composited normally.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // CLEAR erases destination pixels wherever the mask bitmap has alpha, which is the corner
        // area.
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // a ViewGroup skips drawing by default; enable it so draw() applies the mask
        this.setWillNotDraw(false);
    }

    /**
     * Builds a mask that is opaque everywhere except inside the rounded rectangle, which is
     * cleared. ALPHA_8 is enough because only coverage matters.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The RectF covers the whole bitmap, so only the four corner regions keep the white fill.
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

        return mask;
    }
}
