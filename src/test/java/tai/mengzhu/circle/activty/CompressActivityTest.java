/*
 * Drives the picture compressor screen through its three modes and its validation tips, starting
 * each test from a two-picture pick. pickTwo grants storage access, opens the picker and answers
 * it with a 40x30 red PNG and a 200x100 blue PNG. remove drops whichever picture is first in the
 * list. compress runs the job and lists the written files once the activity finishes. tip checks
 * that a compress click brings up a dialog holding the given text.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.*;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import tai.mengzhu.circle.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressActivityTest {
    private CompressActivity a;
    /**
     * The blue 200x100 picture; after one remove it is the only picture left, and the quality test
     * re-encodes it to compare bytes.
     */
    private File b;

    @Before
    public void pickTwo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        a = Robolectric.buildActivity(CompressActivity.class).setup().get();
        // The picker must be opened first so that answerPick finds a pending request.
        a.findViewById(R.id.ll_picker).performClick();
        b = TestSupport.png("b.png", 200, 100, Color.BLUE);
        TestSupport.answerPick(a, TestSupport.png("a.png", 40, 30, Color.RED), b);
    }

    private void remove() {
        // Idling lets the list bind its rows after a pick or an earlier removal; otherwise the
        // view holder lookup finds nothing.
        shadowOf(a.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(R.id.recycler_picture)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item2).performClick();
    }

    private File[] compress() throws Exception {
        a.findViewById(R.id.tv_compress).performClick();
        // The activity finishes when the job is done, so finishing signals that all files are
        // written.
        TestSupport.waitUntil(a::isFinishing);
        return new File(App.getContext().getExternalPath()).listFiles();
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view shows the text, which is how tip fails.
        return found.get(0);
    }

    private void tip(String text) {
        a.findViewById(R.id.tv_compress).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void qualityModeAtBarPlusTenWritesWhatIsLeft() throws Exception {
        TextView count = a.findViewById(R.id.tv_picker_size);
        assertEquals("已选择2张图片", count.getText().toString());
        remove();
        assertEquals("已选择1张图片", count.getText().toString());
        ((SeekBar) a.findViewById(R.id.sb_quality)).setProgress(20);
        // The bar stands at 20 and the expected bytes are encoded at quality 30, so the quality is
        // the bar value plus ten.
        File[] out = compress();
        assertEquals("压缩完成~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, out.length);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(b.getPath()).compress(Bitmap.CompressFormat.JPEG, 30, jpeg);
        // Byte equality with the test's own JPEG of b shows the output is b at that quality, with
        // no resize.
        assertArrayEquals(jpeg.toByteArray(), Files.readAllBytes(out[0].toPath()));
    }

    @Test
    public void tipsStopCompressing() throws Exception {
        a.findViewById(R.id.rb_type2).performClick();
        // In size mode each tip stops the job. Once a width is typed a different tip follows, and
        // removing both pictures gives a third one.
        tip("请输入压缩宽");
        ((EditText) a.findViewById(R.id.et_width)).setText("30");
        tip("请输入压缩高");
        remove();
        remove();
        tip("请选择图片");
    }

    @Test
    public void sizeModeWritesWebpOfThatSize() throws Exception {
        a.findViewById(R.id.rb_type2).performClick();
        ((EditText) a.findViewById(R.id.et_width)).setText("30");
        ((EditText) a.findViewById(R.id.et_height)).setText("20");
        a.findViewById(R.id.ll_format).performClick();
        shadowOf(a.getMainLooper()).idle();
        View webp = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "webp");
        ((ListView) webp.getParent()).performItemClick(webp, 2, 2);
        File[] out = compress();
        // Both pictures are written, each forced to exactly 30x20 whatever its own shape: the
        // 40x30 and the 200x100 alike.
        assertEquals(2, out.length);
        for (File f : out) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            BitmapFactory.decodeFile(f.getPath(), o);
            assertTrue(f.getName().endsWith(".webp"));
            assertEquals("image/webp 30x20", o.outMimeType + " " + o.outWidth + "x" + o.outHeight);
        }
    }

    @Test
    public void scaleModeAtBarPlusTenPercent() throws Exception {
        remove();
        a.findViewById(R.id.rb_type3).performClick();
        ((SeekBar) a.findViewById(R.id.sb_proportion)).setProgress(15);
        // The bar at 15 gives 25 percent, so the remaining 200x100 picture becomes 50x25.
        Bitmap out = BitmapFactory.decodeFile(compress()[0].getPath());
        assertEquals("50x25", out.getWidth() + "x" + out.getHeight());
    }
}
