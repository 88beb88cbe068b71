package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.ThisUtils;
import tai.mengzhu.circle.view.PaintView;

/** Graffiti editor: finger strokes on the "Picture" file; confirm sends the result to the save screen. */
public class PsGraffitiActivity2 extends AdActivity {
    public static final Launcher launcher = new Launcher();

    private QMUITopBarLayout topBar;
    private PaintView paintView;
    private ActivityResultLauncher<Intent> saveLauncher;

    public static final class Launcher {
        public void start(Context context, String picture) {
            context.startActivity(new Intent(context, PsGraffitiActivity2.class).putExtra("Picture", picture));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_graffiti;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.topBar);
        paintView = findViewById(R.id.paint_view);
        topBar.setTitle("涂鸦");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.topbar_right_btn).setOnClickListener(v -> showAd());
        saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                finish();
            }
        });
        String picture = getIntent().getStringExtra("Picture");
        if (picture == null || picture.isEmpty()) {
            finish();
            return;
        }
        showLoading("");
        Glide.with(this).asBitmap().load(picture).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                hideLoading();
                paintView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                hideLoading();
                showErrorTip(topBar, "图片错误");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ThisUtils.resultBitmap = paintView.getImageBitmap();
        saveLauncher.launch(new Intent(this, PsSaveActivity.class));
    }
}
