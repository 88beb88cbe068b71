/*
 * Covers the editing menu and the editors it opens, each of which ends at the save screen. edit
 * writes a 400x200 white JPEG, opens the menu entry, answers its picker and returns the editor
 * that was started. tap presses the top bar's last button. confirm also requires that a save
 * screen started and stayed open, then returns the bitmap handed over in ThisUtils.resultBitmap.
 * The static ThisUtils bitmaps carry pictures between screens, so tests clear or set them before
 * starting an editor.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tai.mengzhu.circle.util.ThisUtils;
import tai.mengzhu.circle.view.PaintView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditingActivityTest {
    /**
     * The JPEG from the latest edit call; editors that take a path receive it as the Picture
     * extra.
     */
    private File picture;

    private ImageEditingActivity menu(int id) {
        // A fresh menu activity each time, so leftover starts from earlier entries never reach
        // next().
        ImageEditingActivity menu = Robolectric.setupActivity(ImageEditingActivity.class);
        menu.findViewById(id).performClick();
        // Idling runs whatever the click posted, so the picker start is recorded before answerPick
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private <T extends Activity> T edit(int id, Class<T> editor) throws Exception {
        // Clears the static bitmaps so that a previous editor's picture or result cannot satisfy
        // the checks.
        ThisUtils.pictureBitmap = ThisUtils.resultBitmap = null;
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // A JPEG decodes opaque, as a photo does
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ImageEditingActivity menu = menu(id);
        answerPick(menu, picture);
        return next(menu, editor).get();
    }

    private void tap(Activity editor) {
        ViewGroup bar = ((QMUITopBarLayout) editor.findViewById(R.id.topBar)).getTopBar();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap confirm(Activity editor) {
        tap(editor);
        // The save screen closes itself when no result bitmap was handed over, so staying open
        // shows that one arrived.
        assertFalse(next(editor, PsSaveActivity.class).get().isFinishing());
        return ThisUtils.resultBitmap;
    }

    private Bitmap stroke(Activity editor) throws Exception {
        PaintView view = editor.findViewById(R.id.paint_view);
        // Touch coordinates come from the view's size, so touches are sent only after the picture
        // is loaded and the view is measured.
        waitUntil(() -> view.getImageBitmap() != null && view.getWidth() > 0);
        // A drag from the left edge to the centre along the vertical middle, which leaves the
        // right half untouched.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        Bitmap result = confirm(editor);
        // The top-right corner stays white, which shows the result spans the full 400-pixel width
        // and the stroke did not reach that corner.
        assertEquals(Color.WHITE, result.getPixel(399, 0));
        return result;
    }

    @Test
    public void menuOpensEditorWithPickedPicture() throws Exception {
        // Menu entries paired by index with the editors they must open.
        int[] ids = {R.id.menu_2, R.id.menu_3, R.id.menu_4, R.id.menu_6};
        Class<?>[] editors = {PsGraffitiActivity2.class, PsTxtActivity.class, PsCropActivity.class, PsMosaicActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Each of these editors receives the picture path as its Picture extra; endsWith
            // allows a prefix before the path.
            assertTrue(edit(ids[i], editors[i].asSubclass(Activity.class)).getIntent().getStringExtra("Picture").endsWith(picture.getPath()));
        }
        // The matting editor gets the decoded picture through ThisUtils.pictureBitmap instead of a
        // path.
        edit(R.id.menu_7, MattingActivity.class);
        assertEquals(400, ThisUtils.pictureBitmap.getWidth());
        ImageEditingActivity menu = menu(R.id.menu_2);
        // No files means a cancelled result, so no editor may start.
        answerPick(menu);
        // The latest start is still the picker: no editor opened
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(menu).getNextStartedActivity().getAction());
        // This entry opens the compressor directly, without a picker.
        next(menu(R.id.menu_5), CompressActivity.class);
    }

    @Test
    public void graffitiStrokeReachesSave() throws Exception {
        // The stroke paints red at 100,100, a point on its path.
        assertEquals(Color.RED, stroke(edit(R.id.menu_2, PsGraffitiActivity2.class)).getPixel(100, 100));
    }

    @Test
    public void mattingErasesToTransparent() throws Exception {
        Bitmap result = stroke(edit(R.id.menu_7, MattingActivity.class));
        // The result has an alpha channel although the JPEG decoded opaque, and the stroked point
        // is fully transparent.
        assertTrue(result.hasAlpha());
        assertEquals(0, Color.alpha(result.getPixel(100, 100)));
    }

    @Test
    public void typedTextReachesSave() throws Exception {
        PsTxtActivity editor = edit(R.id.menu_3, PsTxtActivity.class);
        waitUntil(() -> ((ImageView) editor.findViewById(R.id.iv_picture)).getDrawable() != null);
        ((EditText) editor.findViewById(R.id.et_text)).setText("WW");
        // Typed text alone, with no touches, must reach the result.
        Bitmap result = confirm(editor);
        boolean red = false;
        // The text may sit anywhere along the row, so any red pixel on row 100 passes.
        for (int x = 0; x < 400; x++) {
            red |= result.getPixel(x, 100) == Color.RED;
        }
        assertTrue(red);
    }

    @Test
    public void cropOneToOneReachesSave() throws Exception {
        PsCropActivity editor = edit(R.id.menu_4, PsCropActivity.class);
        waitUntil(() -> ThisUtils.pictureBitmap != null);
        editor.findViewById(R.id.rb_crop2).performClick();
        // The 1:1 option on a 400x200 picture keeps the short side, giving a width of 200.
        assertEquals(200, confirm(editor).getWidth());
    }

    @Test
    public void cropOfUnloadablePictureSendsNothing() {
        ThisUtils.pictureBitmap = ThisUtils.resultBitmap = null;
        // The path names no file, so the picture cannot be loaded.
        PsCropActivity editor = Robolectric.buildActivity(PsCropActivity.class, new Intent().putExtra("Picture", "/none.jpg")).setup().get();
        tap(editor);
        // Confirm still starts the save screen, but with no result bitmap that screen closes at
        // once.
        assertTrue(next(editor, PsSaveActivity.class).get().isFinishing());
    }

    @Test
    public void cropWithoutPathReturnsCropOrCloses() throws Exception {
        // With no path extra, the crop editor works on this shared 80x40 bitmap.
        ThisUtils.pictureBitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        PsCropActivity crop = Robolectric.setupActivity(PsCropActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.rb_crop2).performClick();
        tap(crop);
        // Without a path the crop goes back to the caller with RESULT_OK instead of through the
        // save screen.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // The 80x40 bitmap cropped 1:1 becomes 40 wide and replaces the shared one.
        assertEquals(40, ThisUtils.pictureBitmap.getWidth());
        ThisUtils.pictureBitmap = null;
        // With neither a path nor a shared bitmap, the editor closes as it starts.
        assertTrue(Robolectric.setupActivity(PsCropActivity.class).isFinishing());
    }
}
