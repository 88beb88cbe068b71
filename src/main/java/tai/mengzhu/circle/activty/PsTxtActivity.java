package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.ThisUtils;

/** Text editor: confirm draws the typed text in the middle of the "Picture" image and sends it to the save screen. */
public class PsTxtActivity extends AdActivity {
    public static final Launcher launcher = new Launcher();

    private QMUITopBarLayout topBar;
    private ImageView ivPicture;
    private EditText etText;
    private Bitmap picture;
    private ActivityResultLauncher<Intent> saveLauncher;

    public static final class Launcher {
        public void start(Context context, String picture) {
            context.startActivity(new Intent(context, PsTxtActivity.class).putExtra("Picture", picture));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_txt;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.topBar);
        ivPicture = findViewById(R.id.iv_picture);
        etText = findViewById(R.id.et_text);
        topBar.setTitle("文字");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.topbar_right_btn).setOnClickListener(v -> showAd());
        saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("Picture");
        if (path == null || path.isEmpty()) {
            finish();
            return;
        }
        showLoading("");
        Glide.with(this).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                hideLoading();
                picture = resource;
                ivPicture.setImageBitmap(resource);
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
        if (picture == null) {
            return;
        }
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(result.getWidth() / 10f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Baseline placed so the text is centred vertically
        float y = result.getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        new Canvas(result).drawText(etText.getText().toString(), result.getWidth() / 2f, y, paint);
        ThisUtils.resultBitmap = result;
        saveLauncher.launch(new Intent(this, PsSaveActivity.class));
    }
}
