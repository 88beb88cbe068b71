package tai.mengzhu.circle.activty;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.ThisUtils;
import tai.mengzhu.circle.view.PaintView;

/** Matting editor: finger strokes erase ThisUtils.pictureBitmap to transparent; confirm sends it to the save screen. */
public class MattingActivity extends AdActivity {
    private PaintView paintView;
    private ActivityResultLauncher<Intent> saveLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matting;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        paintView = findViewById(R.id.paint_view);
        topBar.setTitle("抠图");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.topbar_right_btn).setOnClickListener(v -> showAd());
        saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                finish();
            }
        });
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
        ThisUtils.resultBitmap = paintView.getImageBitmap();
        saveLauncher.launch(new Intent(this, PsSaveActivity.class));
    }
}
