/*
 * Covers the mosaic editor: undo and clear, a block size taken from the bar, and where the
 * confirmed result goes. start builds a picture whose pixels are all different, stores it both as
 * a PNG file and as ThisUtils.pictureBitmap, and launches the editor with or without the file
 * path. It then waits until the MosaicView holds the picture and is laid out. stroke is a single
 * touch at the view's centre, and confirm presses the top bar's last button.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.*;
import android.widget.SeekBar;

import com.zero.magicshow.widget.MosaicView;

import java.io.*;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import tai.mengzhu.circle.*;
import tai.mengzhu.circle.util.ThisUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PsMosaicActivityTest {
    private Bitmap picture;
    private PsMosaicActivity a;
    private MosaicView mosaic;

    // A 200 x 200 picture whose pixels all differ.
    private void start(boolean withPath) throws Exception {
        // The range holds 0x9C40 = 40000 consecutive opaque colours, one for each pixel of the
        // 200x200 picture, filled row by row.
        picture = Bitmap.createBitmap(IntStream.range(0xFF000000, 0xFF009C40).toArray(), 200, 200, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "g.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ThisUtils.pictureBitmap = picture;
        // A null extra means no path, so the editor must work from ThisUtils.pictureBitmap.
        a = Robolectric.buildActivity(PsMosaicActivity.class, new Intent().putExtra("Picture", withPath ? file.getPath() : null)).setup().get();
        mosaic = a.findViewById(R.id.mosaic);
        // The touch position is computed from the view's size, so layout must be complete first.
        TestSupport.waitUntil(() -> mosaic.getImageBitmap() != null && !mosaic.isLayoutRequested());
    }

    private void stroke() {
        mosaic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mosaic.getWidth() / 2f, mosaic.getHeight() / 2f, 0));
    }

    // Confirm is the top bar's last button; it has the back button's id.
    private void confirm() {
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.topbar_right_btn).getParent();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(a.getMainLooper()).idle();
    }

    @Test
    public void undoClearAndBlocksOfBarPlusTenReachSaveScreen() throws Exception {
        start(true);
        stroke();
        a.findViewById(R.id.qib_undo).performClick();
        // Undo after one stroke restores the untouched picture exactly.
        assertTrue(mosaic.getImageBitmap().sameAs(picture));
        stroke();
        a.findViewById(R.id.qib_clear).performClick();
        assertTrue(mosaic.getImageBitmap().sameAs(picture));
        confirm();
        TestSupport.next(a, PsSaveActivity.class);
        // With a path, confirm opens the save screen and hands over the unchanged picture.
        assertTrue(ThisUtils.resultBitmap.sameAs(picture));
        SeekBar bar = a.findViewById(R.id.sb_size);
        bar.setProgress(10);
        // The block size is taken when the drag ends, so the listener is called directly after
        // setProgress.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        stroke();
        confirm();
        TestSupport.next(a, PsSaveActivity.class);
        // With the bar at 10 a block is 20 pixels, so pixel 95,105 takes the colour of 80,100, the
        // corner of its block.
        for (int y = 90; y < 110; y++)
            for (int x = 90; x < 110; x++) assertEquals(picture.getPixel(x / 20 * 20, y / 20 * 20), ThisUtils.resultBitmap.getPixel(x, y));
    }

    @Test
    public void withoutPathAnEditReturnsOk() throws Exception {
        start(false);
        stroke();
        confirm();
        // -1 is RESULT_OK; without a path, the edited bitmap itself goes back through
        // ThisUtils.pictureBitmap.
        assertEquals(-1, shadowOf(a).getResultCode());
        assertSame(mosaic.getImageBitmap(), ThisUtils.pictureBitmap);
    }
}
