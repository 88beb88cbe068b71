/*
 * Base class of the three picture editors. A subclass calls initTopBar and then loadPicture from
 * initView, and the loaded bitmap arrives in onPictureLoaded. The confirm button goes through
 * showAd to the subclass's onAdClosed, which builds the result and calls openSave. The save screen
 * gets that result through ThisUtils.resultBitmap, and a RESULT_OK from it closes the editor as
 * well.
 */
package tai.mengzhu.circle.activty;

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

/**
 * What the graffiti, text and matting editors share: the top bar with back and confirm, the
 * picture of the "Picture" extra, and the result handed to the save screen.
 */
public abstract class EditorActivity extends AdActivity {
    protected QMUITopBarLayout topBar;
    private ActivityResultLauncher<Intent> saveLauncher;

    /**
     * Must run before loadPicture and openSave, because loadPicture anchors its error tip on
     * topBar and openSave uses saveLauncher.
     */
    protected void initTopBar(String title) {
        topBar = findViewById(R.id.topBar);
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.topbar_right_btn).setOnClickListener(v -> showAd());
        // Registered here, inside initView, which BaseActivity calls from onCreate, because the
        // result API only accepts a registration before the activity starts.
        saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Any other result, such as pressing back on the save screen, leaves the editor open
            // with its edits.
            if (result.getResultCode() == RESULT_OK) {
                finish();
            }
        });
    }

    /** Loads the "Picture" extra; without one the screen closes. */
    protected void loadPicture() {
        String picture = getIntent().getStringExtra("Picture");
        if (picture == null || picture.isEmpty()) {
            finish();
            return;
        }
        showLoading("");
        // With no size given, CustomTarget asks Glide for the picture at its original size. The
        // loading dialog is hidden in both the success and the failure callback.
        Glide.with(this).asBitmap().load(picture).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                hideLoading();
                onPictureLoaded(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure the screen stays open and onPictureLoaded is never called, so the
                // subclass keeps no picture.
                hideLoading();
                showErrorTip(topBar, "图片错误");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    protected void onPictureLoaded(Bitmap picture) {
    }

    protected void openSave(Bitmap result) {
        // Static hand-off: the save screen reads the bitmap from ThisUtils, not from the intent.
        ThisUtils.resultBitmap = result;
        saveLauncher.launch(new Intent(this, PsSaveActivity.class));
    }
}
