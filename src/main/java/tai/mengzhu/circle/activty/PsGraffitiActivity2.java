/*
 * Graffiti editor, opened through launcher.start with a path or URL in the "Picture" extra. Glide
 * loads the picture, PaintView draws red strokes on its own copy of it, and confirm hands that
 * copy to the save screen.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.yioiib.gaznda.pin.R;

import tai.mengzhu.circle.view.PaintView;

/** Graffiti editor: finger strokes on the "Picture" file; confirm sends the result to the save screen. */
public class PsGraffitiActivity2 extends EditorActivity {
    /**
     * Shared instance with no state; start only builds the intent and starts it from the given
     * Context.
     */
    public static final Launcher launcher = new Launcher();

    private PaintView paintView;

    public static final class Launcher {
        public void start(Context context, String picture) {
            context.startActivity(new Intent(context, PsGraffitiActivity2.class).putExtra("Picture", picture));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint;
    }

    @Override
    protected void initView() {
        paintView = findViewById(R.id.paint_view);
        initTopBar("涂鸦");
        loadPicture();
    }

    @Override
    protected void onPictureLoaded(Bitmap picture) {
        paintView.setImageBitmap(picture);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Before a picture has loaded, PaintView has no bitmap, so this passes null on to the save
        // screen.
        openSave(paintView.getImageBitmap());
    }
}
