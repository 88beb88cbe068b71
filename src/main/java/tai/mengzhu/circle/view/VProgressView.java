/*
 * Draws a grey 270-degree track with an orange arc over it. The arc's sweep is
 * currentCount/maxCount of the track, clamped to the range 0 to 1. Both setters redraw; maxCount
 * starts at 100 and currentCount at 0, so a new view shows an empty gauge.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// Gauge: a 270 degree arc filled by current/max.
public class VProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxCount = 100;
    private float currentCount;

    public VProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 10 dp converted to pixels: 30 px at density 3.
        paint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the outer edge of the stroke stays inside the view.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(0xFFE0E0E0);
        // Start angle 135 is measured clockwise from 3 o'clock, so the track runs from lower left
        // over the top to lower right and leaves the bottom open.
        canvas.drawArc(rect, 135, 270, false, paint);
        paint.setColor(0xFFFF7043);
        // 75 of 100 gives a 202.5-degree sweep. Values above max stop at the full track, and
        // negative values give a zero sweep.
        canvas.drawArc(rect, 135, 270 * Math.max(0, Math.min(1, currentCount / maxCount)), false, paint);
    }
}
