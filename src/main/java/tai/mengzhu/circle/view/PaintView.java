/*
 * setImageBitmap copies the source into a mutable ARGB_8888 bitmap with its own Canvas, and that
 * copy is what touches draw on and what getImageBitmap returns. onMeasure shrinks the view to the
 * picture's aspect ratio. That lets onDraw stretch the bitmap over the whole view without
 * distortion, and lets onTouchEvent scale touch points to bitmap pixels separately on each axis.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Shows a copy of a picture at its aspect ratio; finger strokes paint red on it, or erase to transparent. */
public class PaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private boolean eraser;
    /**
     * Previous touch point, in bitmap pixels; each event draws a segment from it.
     */
    private float lastX, lastY;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setImageBitmap(Bitmap source) {
        // The copy leaves the source untouched and is always mutable, as the Canvas needs.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(bitmap);
        requestLayout();
        invalidate();
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
        // CLEAR turns the pixels under the stroke fully transparent instead of painting them red;
        // null restores normal drawing.
        paint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (bitmap != null) {
            // Fit the picture's aspect ratio inside the space given
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            // Example: a 400x300 picture in a 1080x1920 space. The ratio 1.33 is larger than 0.56,
            // so the height becomes 810 and the view measures 1080x810.
            if (ratio > (float) width / height) {
                height = (int) (width / ratio);
            } else {
                width = (int) (height * ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // View pixels to bitmap pixels: on a view 1080 px wide showing a picture 4000 px wide, x
        // 540 maps to 2000.
        float x = event.getX() * bitmap.getWidth() / getWidth();
        float y = event.getY() * bitmap.getHeight() / getHeight();
        // A new touch starts from its own point, so its first draw is a round dot rather than a
        // line from the previous stroke.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        // Stroke width scales with the picture: for a picture 4000 px wide it is 40 px when
        // painting and 200 px when erasing.
        paint.setStrokeWidth(bitmap.getWidth() / (eraser ? 20f : 100f));
        // An opaque picture (a JPEG) must be marked as having alpha, or the erased area is kept as black
        bitmap.setHasAlpha(bitmap.hasAlpha() || eraser);
        bitmapCanvas.drawLine(lastX, lastY, x, y, paint);
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            // A null source rect takes the whole bitmap.
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    }
}
