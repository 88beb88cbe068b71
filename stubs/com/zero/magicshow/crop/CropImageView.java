// Stand-in for MagicShow's crop view (com.zero.magicshow): a crop frame, moved by the finger, over a bitmap.
package com.zero.magicshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final Paint paint = new Paint();
    // The crop in bitmap pixels.
    private final Rect crop = new Rect();
    private Bitmap bitmap;
    private boolean fixed;
    private int ratioW = 1;
    private int ratioH = 1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        resetCrop();
    }

    public void setAspectRatio(int w, int h) {
        ratioW = w;
        ratioH = h;
        resetCrop();
    }

    // Null while no picture is set (not loaded yet, or failed to load).
    public Bitmap getCroppedImage() {
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    // The whole image, or the largest centred rect of the ratio when fixed.
    private void resetCrop() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (fixed) {
            if ((long) w * ratioH > (long) h * ratioW) {
                w = h * ratioW / ratioH;
            } else {
                h = w * ratioH / ratioW;
            }
        }
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        crop.set(left, top, left + w, top + h);
        invalidate();
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float s = scale();
        canvas.save();
        canvas.translate((getWidth() - w * s) / 2, (getHeight() - h * s) / 2);
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, w, crop.top, paint);
        canvas.drawRect(0, crop.bottom, w, h, paint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, w, crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 / s);
        canvas.drawRect(crop, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float s = scale();
            int dx = Math.round((event.getX() - lastX) / s);
            int dy = Math.round((event.getY() - lastY) / s);
            dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
            crop.offset(dx, dy);
            lastX += dx * s;
            lastY += dy * s;
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }
}
