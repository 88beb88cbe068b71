/*
 * Crops one picture with CropImageView and passes the result on through the static fields of
 * ThisUtils. initView must call loadPicture before anything else, because loadPicture sets
 * hasPicture and, when there is a path, registers the result launcher and starts a Glide load that
 * fills ThisUtils.pictureBitmap and then lays out the crop view. The confirm button only shows an
 * ad, and the crop itself is taken in onAdClosed, where hasPicture picks the branch.
 * findCachedView caches view lookups by id for all of these steps.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yioiib.gaznda.pin.R;
import com.zero.magicshow.crop.CropImageView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.ThisUtils;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Crop screen that works in two modes: with a "Picture" path it loads that file and sends the crop
 * on to PsSaveActivity; without one it crops the bitmap already in ThisUtils and returns it to
 * the caller.
 */
public final class PsCropActivity extends AdActivity {

    /**
     * Maps view id to view, created on first use; an id whose lookup returns null is stored as
     * null, so the next call simply looks it up again.
     */
    private HashMap viewCache;

    /**
     * Registered only in path mode and left null otherwise, which is why onAdClosed checks it
     * before launching.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Set only by loadPicture; true means a non-empty "Picture" extra was given.
     */
    private boolean hasPicture;

    /**
     * The shared entry point other screens call as PsCropActivity.launcher.start.
     */
    public static final Launcher launcher = new Launcher(null);

    private final void loadPicture() {
        String stringExtra = getIntent().getStringExtra("Picture");
        CharSequence picturePath = (CharSequence) stringExtra;
        boolean isEmpty = false;
        // A null extra and an empty string are both treated as having no picture.
        if (picturePath != null && picturePath.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        this.hasPicture = !isEmpty;
        if (this.hasPicture) {
            this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The crop screen closes only when the save screen reports
                    // success.
                    if (it.getResultCode() == RESULT_OK) {
                        finish();
                    }
                }
            });
            // The loading indicator stays up until Glide calls either onResourceReady or
            // onLoadFailed, and both of them hide it.
            showLoading("");
            Glide.with(this).asBitmap().load(stringExtra).into(new CustomTarget<Bitmap>() {
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    PsCropActivity.this.hideLoading();
                    PsCropActivity.this.showErrorTip((QMUITopBarLayout) findCachedView(R.id.topBar), "图片错误");
                }

                // Does nothing, since the bitmap is kept in ThisUtils rather than in a view this
                // target owns.
                public void onLoadCleared(Drawable placeholder) {
                }

                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Intrinsics.checkNotNullParameter(resource, "resource");
                    PsCropActivity.this.hideLoading();
                    // The loaded bitmap is stored globally, because setupCropView reads it from
                    // ThisUtils rather than taking it as an argument.
                    ThisUtils.pictureBitmap = resource;
                    PsCropActivity.this.setupCropView();
                }
            });
        }

    }

    private final void setupCropView() {
        ((FrameLayout) this.findCachedView(R.id.fl_picture)).post(new Runnable() {
            // Posting to fl_picture delays this until after layout, when the frame's getWidth and
            // getHeight are set.
            public final void run() {
                // Fit the crop view into the frame while keeping the picture's aspect ratio
                ViewGroup.LayoutParams params = ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).getLayoutParams();
                Bitmap picture = ThisUtils.pictureBitmap;
                float pictureRatio = (float) picture.getWidth() / (float) picture.getHeight();
                FrameLayout pictureLayout = (FrameLayout) PsCropActivity.this.findCachedView(R.id.fl_picture);
                float layoutRatio = (float) pictureLayout.getWidth() / (float) pictureLayout.getHeight();
                // Fits the crop view inside the frame at the picture's ratio: a 2000x1000 picture
                // (ratio 2.0) in a 1080x1620 frame (ratio about 0.67) gets width 1080 and height
                // 540; a 1000x2000 picture (0.5) in a 1080x1080 frame (1.0) gets width 540 and
                // height 1080.
                if (pictureRatio > layoutRatio) {
                    params.width = pictureLayout.getWidth();
                    params.height = (int) ((float) pictureLayout.getWidth() / pictureRatio);
                } else {
                    params.width = (int) (pictureRatio * (float) pictureLayout.getHeight());
                    params.height = pictureLayout.getHeight();
                }

                CropImageView cropImage = (CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image);
                Intrinsics.checkNotNullExpressionValue(cropImage, "crop_image");
                cropImage.setLayoutParams(params);
                // Read again from ThisUtils, so the image shown is whatever the field holds when
                // the posted code runs.
                Bitmap pictureBitmap = ThisUtils.pictureBitmap;
                Intrinsics.checkNotNullExpressionValue(pictureBitmap, "ThisUtils.pictureBitmap");
                cropImage.setImageBitmap(pictureBitmap);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_crop;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).setTitle("裁剪").setTextColor(Color.WHITE);
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                PsCropActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).addRightImageButton(R.mipmap.ic_ps_sure, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Confirm only shows an ad; the crop is taken later, in onAdClosed.
                PsCropActivity.this.showAd();
            }
        });
        // Must come before the hasPicture check below, because it is the only place that sets the
        // flag.
        this.loadPicture();
        // Without a path, cropping depends on a bitmap left in ThisUtils by the caller; if
        // there is none, the screen closes at once.
        if (!hasPicture) {
            if (ThisUtils.pictureBitmap == null) {
                finish();
                return;
            }

            // In no-path mode the bitmap is already present, so layout starts at once instead of
            // after a Glide callback.
            setupCropView();
        }

        ((RadioGroup) this.findCachedView(R.id.rg_crop)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(RadioGroup group, int checkId) {
                // rb_crop1 frees the ratio; each other option fixes it to a width:height pair, for
                // example 4 by 3 for rb_crop3. Any other id leaves the current setting unchanged.
                switch (checkId) {
                    case R.id.rb_crop1:
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setFixedAspectRatio(false);
                        break;
                    case R.id.rb_crop2:
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setAspectRatio(10, 10);
                        break;
                    case R.id.rb_crop3:
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setAspectRatio(4, 3);
                        break;
                    case R.id.rb_crop4:
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setAspectRatio(4, 5);
                        break;
                    case R.id.rb_crop5:
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setAspectRatio(3, 2);
                        break;
                    case R.id.rb_crop6:
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setFixedAspectRatio(true);
                        ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).setAspectRatio(2, 1);
                }

            }
        });
        this.showBanner((FrameLayout) this.findCachedView(R.id.bannerView), (FrameLayout) this.findCachedView(R.id.bannerView2));
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) this.findCachedView(R.id.topBar)).post(new Runnable() {
            public final void run() {
                // With a picture passed in, the crop goes on to the save screen; otherwise it is returned to the caller
                if (hasPicture) {
                    // The crop goes to ThisUtils.resultBitmap, leaving pictureBitmap as it was,
                    // and the save screen is opened through resultLauncher so its result can close
                    // this screen.
                    ThisUtils.resultBitmap = ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).getCroppedImage();
                    ActivityResultLauncher activityLauncher = resultLauncher;
                    if (activityLauncher != null) {
                        activityLauncher.launch(new Intent(PsCropActivity.this, PsSaveActivity.class));
                    }
                } else {
                    // The crop replaces the input bitmap in the same static field, and RESULT_OK
                    // is returned with no Intent data.
                    ThisUtils.pictureBitmap = ((CropImageView) PsCropActivity.this.findCachedView(R.id.crop_image)).getCroppedImage();
                    PsCropActivity.this.setResult(RESULT_OK);
                    PsCropActivity.this.finish();
                }

            }
        });
    }

    /**
     * Lookups go through this cache, so a view is found once and reused on later calls.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * A null picture throws from checkNotNullParameter, while a null context just returns
         * without starting anything; the path travels as the "Picture" extra that loadPicture
         * reads.
         */
        public final void start(Context context, String picture) {
            Intrinsics.checkNotNullParameter(picture, "picture");
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PsCropActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
            }

        }

        /**
         * The marker argument is ignored, and this simply calls the private constructor.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
