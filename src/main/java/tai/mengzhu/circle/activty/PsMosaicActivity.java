/*
 * Runs the mosaic editing screen in one of two modes, set by whether the start intent carries a
 * non-empty "Picture" extra. With the extra, the image is loaded through Glide into the shared
 * static ThisUtils.pictureBitmap. The finished image then goes through ThisUtils.resultBitmap to
 * PsSaveActivity, and this screen closes when that one reports RESULT_OK. Without the extra, the
 * screen edits whatever bitmap ThisUtils.pictureBitmap already holds, writes the edit back there
 * and returns RESULT_OK to its caller. In both modes the MosaicView is sized to the frame with the
 * picture's aspect ratio kept. The confirm button only shows an ad, and the ad-closed callback
 * finishes the confirm.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;
import com.zero.magicshow.widget.MosaicView;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.anko.internals.AnkoInternals;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.ThisUtils;

public final class PsMosaicActivity extends AdActivity {
    /**
     * Entry point for the extra-carrying mode: start() passes the path as the "Picture" extra and
     * does nothing when the context is null.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Lazily created map from view id to the view found for it, shared by every findCachedView
     * call.
     */
    private HashMap viewCache;

    /**
     * Looks up each id with findViewById once and serves later calls from the map. A null result
     * is stored too, but the null check treats it as a miss, so a missing view is searched for
     * again on each call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view != null) {
            return view;
        }
        view = findViewById(viewId);
        this.viewCache.put(viewId, view);
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context, String str) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PsMosaicActivity.class, new Pair[]{TuplesKt.to("Picture", str)});
            }
        }
    }

    /**
     * True only when the "Picture" extra is non-empty. It picks the branch taken in onAdClosed.
     */
    private boolean hasPicture;
    /**
     * Registered only in the extra-carrying mode and left null otherwise, so every use of it is
     * null-checked.
     */
    private ActivityResultLauncher<Intent> launcher;
    private final void loadPicture() {
        String stringExtra = getIntent().getStringExtra("Picture");
        boolean hasPicture = true;
        if (stringExtra == null || stringExtra.length() == 0) {
            hasPicture = false;
        }
        this.hasPicture = hasPicture;
        if (hasPicture) {
            // The androidx result API needs registerForActivityResult to be called before the
            // activity is started. That is why it is registered here during setup rather than when
            // the save screen is opened.
            this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                public final void onActivityResult(ActivityResult activityResult) {
                    // The save screen sets RESULT_OK after a successful
                    // save. Finishing here closes this editor as well.
                    if (activityResult.getResultCode() == RESULT_OK) {
                        PsMosaicActivity.this.finish();
                    }
                }
            });
            // The loading indicator is hidden in both the failure and the success callback, so it
            // cannot stay on screen after the load settles.
            showLoading("");
            Glide.with(this).asBitmap().load(stringExtra).into(new CustomTarget<Bitmap>() {
                public void onLoadFailed(Drawable drawable) {
                    super.onLoadFailed(drawable);
                    PsMosaicActivity.this.hideLoading();
                    // On failure ThisUtils.pictureBitmap is left untouched and the MosaicView is
                    // never sized or filled.
                    PsMosaicActivity.this.showErrorTip((QMUITopBarLayout) PsMosaicActivity.this.findCachedView(R.id.topBar), "图片错误");
                }

                // Empty on purpose in effect: the bitmap stays referenced through ThisUtils after
                // Glide clears the target.
                public void onLoadCleared(Drawable drawable) {
                }

                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    PsMosaicActivity.this.hideLoading();
                    // Stored in the shared static so that fitMosaicView and, later, onAdClosed
                    // read the same bitmap.
                    ThisUtils.pictureBitmap = bitmap;
                    PsMosaicActivity.this.fitMosaicView();
                }
            });
        }
    }

    /**
     * Posting to the frame defers the work until the layout pass has given the frame a real width
     * and height. It then fits the picture inside the frame. Example: a 2000x1000 picture (ratio
     * 2.0) in a 1000x1500 frame (ratio 0.667) takes the width branch and gets 1000x500. A 500x1000
     * picture (ratio 0.5) takes the height branch and gets 750x1500.
     */
    private final void fitMosaicView() {
        ((FrameLayout) findCachedView(R.id.fl_picture)).post(new Runnable() {
            public final void run() {
                MosaicView mosaicView = (MosaicView) PsMosaicActivity.this.findCachedView(R.id.mosaic);
                ViewGroup.LayoutParams layoutParams = mosaicView.getLayoutParams();
                // The bitmap is read when the runnable runs, not when it was posted.
                Bitmap bitmap = ThisUtils.pictureBitmap;
                float pictureRatio = ((float) bitmap.getWidth()) / ((float) ThisUtils.pictureBitmap.getHeight());
                FrameLayout frameLayout = (FrameLayout) PsMosaicActivity.this.findCachedView(R.id.fl_picture);
                float layoutRatio = ((float) frameLayout.getWidth()) / ((float) frameLayout.getHeight());
                // A wider-than-frame picture fills the frame's width; otherwise it fills the
                // frame's height.
                if (pictureRatio > layoutRatio) {
                    layoutParams.width = frameLayout.getWidth();
                    layoutParams.height = (int) (((float) frameLayout.getWidth()) / pictureRatio);
                } else {
                    layoutParams.width = (int) (pictureRatio * ((float) frameLayout.getHeight()));
                    layoutParams.height = frameLayout.getHeight();
                }
                mosaicView.setLayoutParams(layoutParams);
                mosaicView.setImageBitmap(ThisUtils.pictureBitmap);
            }
        });
    }

    @Override 
    protected int getLayoutId() {
        return R.layout.activity_ps_mosaic;
    }

    @Override 
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("马赛克").setTextColor(Color.BLACK);
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PsMosaicActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PsMosaicActivity.this.showAd();
            }
        });
        // loadPicture must run before the check below, because it is what sets hasPicture.
        loadPicture();
        // In the mode without the extra there is nothing to load, so the bitmap left by the
        // previous screen is used. The screen closes at once when there is none.
        if (!this.hasPicture) {
            if (ThisUtils.pictureBitmap == null) {
                finish();
                return;
            }
            fitMosaicView();
        }
        ((SeekBar) findCachedView(R.id.sb_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint({"SetTextI18n"})
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView textView = (TextView) PsMosaicActivity.this.findCachedView(R.id.tv_size);
                // The label shows progress plus 10, so a seek bar at 0 means size 10, and progress
                // 25 shows 35.
                textView.setText(String.valueOf(progress + 10));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The label updates live while dragging, but the brush size is applied only on
            // release, using the same +10 offset.
            public void onStopTrackingTouch(SeekBar seekBar) {
                MosaicView mosaicView = (MosaicView) PsMosaicActivity.this.findCachedView(R.id.mosaic);
                mosaicView.setMosaicSize((float) (seekBar.getProgress() + 10));
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_undo)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MosaicView mosaicView = (MosaicView) PsMosaicActivity.this.findCachedView(R.id.mosaic);
                mosaicView.undo();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_clear)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MosaicView mosaicView = (MosaicView) PsMosaicActivity.this.findCachedView(R.id.mosaic);
                mosaicView.clear();
            }
        });
        // Fills the two banner containers from the layout.
        showBanner((FrameLayout) findCachedView(R.id.bannerView), (FrameLayout) findCachedView(R.id.bannerView2));
    }

    @Override 
    protected void onAdClosed() {
        // The work is posted to the top bar so it runs on the UI thread after the ad-close
        // callback has returned.
        super.onAdClosed();
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).post(new Runnable() {
            public final void run() {
                // Extra-carrying mode: hand the image to the save screen. The launcher's callback
                // closes this screen once that one returns RESULT_OK.
                if (PsMosaicActivity.this.hasPicture) {
                    Bitmap bitmap;
                    MosaicView mosaicView = (MosaicView) PsMosaicActivity.this.findCachedView(R.id.mosaic);
                    // An unedited picture is passed on as the original bitmap rather than as a
                    // copy from the view.
                    if (mosaicView.isModified()) {
                        bitmap = mosaicView.getImageBitmap();
                    } else {
                        bitmap = ThisUtils.pictureBitmap;
                    }
                    ThisUtils.resultBitmap = bitmap;
                    ActivityResultLauncher<Intent> resultLauncher = PsMosaicActivity.this.launcher;
                    if (resultLauncher != null) {
                        resultLauncher.launch(new Intent(PsMosaicActivity.this, PsSaveActivity.class));
                    }
                    return;
                }
                // Mode without the extra: the edit is written back and RESULT_OK set only if the
                // view was modified. The screen finishes either way, so an unedited confirm
                // reaches the caller without RESULT_OK.
                MosaicView mosaicView = (MosaicView) PsMosaicActivity.this.findCachedView(R.id.mosaic);
                if (mosaicView.isModified()) {
                    ThisUtils.pictureBitmap = mosaicView.getImageBitmap();
                    PsMosaicActivity.this.setResult(RESULT_OK);
                }
                PsMosaicActivity.this.finish();
            }
        });
    }
}
