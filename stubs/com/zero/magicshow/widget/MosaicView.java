// Stand-in for MagicShow's mosaic view (com.zero.magicshow): finger strokes pixelate the bitmap in blocks.
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MosaicView extends View {
    private final List<Stroke> strokes = new ArrayList<>();
    private final Rect dst = new Rect();
    private Bitmap original;
    private Bitmap rendered;
    private float mosaicSize = 10;

    private static class Stroke {
        final int size;
        // Points in bitmap pixels.
        final List<PointF> points = new ArrayList<>();

        Stroke(int size) {
            this.size = size;
        }
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        strokes.clear();
        render();
    }

    public void setMosaicSize(float size) {
        mosaicSize = size;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            render();
        }
    }

    public void clear() {
        strokes.clear();
        render();
    }

    public boolean isModified() {
        return !strokes.isEmpty();
    }

    public Bitmap getImageBitmap() {
        return rendered;
    }

    private void render() {
        rendered = original.copy(Bitmap.Config.ARGB_8888, true);
        for (Stroke stroke : strokes) {
            paintStroke(stroke, 0);
        }
        invalidate();
    }

    // Pixelates along the stroke from point `from` on, sampling each segment at half a block.
    private void paintStroke(Stroke stroke, int from) {
        for (int i = from; i < stroke.points.size(); i++) {
            PointF a = stroke.points.get(Math.max(0, i - 1));
            PointF b = stroke.points.get(i);
            int n = Math.max(1, (int) Math.ceil(2 * Math.hypot(b.x - a.x, b.y - a.y) / stroke.size));
            for (int k = 0; k <= n; k++) {
                paintDot(stroke.size, a.x + (b.x - a.x) * k / n, a.y + (b.y - a.y) * k / n);
            }
        }
    }

    // Fills every block within `s` of (x, y) with the colour of its first pixel in the original.
    private void paintDot(int s, float x, float y) {
        int w = original.getWidth();
        int h = original.getHeight();
        int[] block = new int[s * s];
        for (int by = Math.max(0, (int) ((y - s) / s)); by <= Math.min((h - 1) / s, (int) ((y + s) / s)); by++) {
            for (int bx = Math.max(0, (int) ((x - s) / s)); bx <= Math.min((w - 1) / s, (int) ((x + s) / s)); bx++) {
                float nx = Math.max(bx * s, Math.min(x, bx * s + s));
                float ny = Math.max(by * s, Math.min(y, by * s + s));
                if ((nx - x) * (nx - x) + (ny - y) * (ny - y) <= s * s) {
                    Arrays.fill(block, original.getPixel(bx * s, by * s));
                    int bw = Math.min(s, w - bx * s);
                    rendered.setPixels(block, 0, bw, bx * s, by * s, bw, Math.min(s, h - by * s));
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rendered != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(rendered, null, dst, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (original == null) {
            return false;
        }
        float ratio = original.getWidth() / (float) getWidth();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            strokes.add(new Stroke((int) mosaicSize));
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        Stroke stroke = strokes.get(strokes.size() - 1);
        stroke.points.add(new PointF(event.getX() * ratio, event.getY() * ratio));
        paintStroke(stroke, stroke.points.size() - 1);
        invalidate();
        return true;
    }
}
