/*
 * Matting editor that takes its picture from ThisUtils.pictureBitmap rather than from the intent,
 * so that field must be set before the screen opens. PaintView erases on its own copy and leaves
 * the shared bitmap as it was.
 */
package tai.mengzhu.circle.activty;

import com.yioiib.gaznda.pin.R;

import tai.mengzhu.circle.util.ThisUtils;
import tai.mengzhu.circle.view.PaintView;

/** Matting editor: finger strokes erase ThisUtils.pictureBitmap to transparent; confirm sends it to the save screen. */
public class MattingActivity extends EditorActivity {
    private PaintView paintView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint;
    }

    @Override
    protected void initView() {
        paintView = findViewById(R.id.paint_view);
        initTopBar("抠图");
        // initTopBar has already run here, so a missing picture just closes the screen at once.
        if (ThisUtils.pictureBitmap == null) {
            finish();
            return;
        }
        paintView.setEraser(true);
        paintView.setImageBitmap(ThisUtils.pictureBitmap);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        openSave(paintView.getImageBitmap());
    }
}
