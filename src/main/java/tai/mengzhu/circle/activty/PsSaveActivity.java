/*
 * Shows ThisUtils.resultBitmap and lets the user either save it or share it. Each button asks for
 * storage permission, then records which button was pressed in clickedView and shows an ad. When
 * the ad closes, saveImage writes the bitmap to a file on a background thread and returns to the
 * UI thread. There it either stores a LitePal RecordModel for the file and finishes with
 * RESULT_OK, or shares the file. The path is kept in savedPath, so later presses reuse the file
 * instead of writing another one.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;
import com.yioiib.gaznda.pin.R;

import java.util.HashMap;

import org.litepal.LitePal;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.util.FileNameUtil;
import tai.mengzhu.circle.util.ImageCompressor;
import tai.mengzhu.circle.util.ThisUtils;
import tai.mengzhu.circle.entity.RecordModel;

public final class PsSaveActivity extends AdActivity {
    private String savedPath;
    private View clickedView;
    private HashMap viewCache;

    /**
     * These static accessors let the anonymous listeners and the task class reach private state.
     * saveWithPermission only shows the ad; the actual save follows from onAdClosed.
     */
    public static final BaseActivity getBaseActivity(PsSaveActivity activity) {
        return activity.activity;
    }
    public static final View getClickedView(PsSaveActivity activity) {
        return activity.clickedView;
    }
    public static final String getSavedPath(PsSaveActivity activity) {
        return activity.savedPath;
    }
    public static final void setClickedView(PsSaveActivity activity, View view) {
        activity.clickedView = view;
    }
    public static final void setSavedPath(PsSaveActivity activity, String str) {
        activity.savedPath = str;
    }
    public static final void hideLoading(PsSaveActivity activity) {
        activity.hideLoading();
    }
    public static final void saveWithPermission(PsSaveActivity activity) {
        activity.showAd();
    }
    public static final void saveImage(PsSaveActivity activity) {
        activity.saveImage();
    }

    private final void saveImage() {
        // The loading indicator stays up until the background write completes and the UI-thread
        // step hides it.
        showLoading("");

        final class SaveTask extends Lambda implements Function0 {
            SaveTask() {
                super(0);
            }

            public final void execute() {
                // Runs off the UI thread. Whatever path saveBitmap returns overwrites savedPath,
                // and that value decides whether later presses write again.
                setSavedPath(PsSaveActivity.this, ImageCompressor.saveBitmap(PsSaveActivity.this, ThisUtils.resultBitmap));
                PsSaveActivity.this.runOnUiThread(new Runnable() {
                    public final void run() {
                        PsSaveActivity.this.hideLoading();
                        // Only the save button leads to recording and finishing. Any other
                        // clickedView, including the share button or null, falls through to
                        // sharing.
                        if (Intrinsics.areEqual(getClickedView(PsSaveActivity.this), PsSaveActivity.this.findCachedView(R.id.qtv_save))) {
                            recordSavedImage();
                            PsSaveActivity.this.setResult(RESULT_OK);
                            PsSaveActivity.this.finish();
                        } else {
                            FileNameUtil.shareImage(PsSaveActivity.this, getSavedPath(PsSaveActivity.this));
                        }
                        // Cleared so that a stale choice cannot steer a later save.
                        setClickedView(PsSaveActivity.this, null);
                    }
                });
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }
        }

        // Kotlin's thread() helper: start immediately, non-daemon, default class loader and name,
        // and a priority of -1, which leaves the thread's priority unchanged.
        ThreadsKt.thread(true, false, null, null, -1, new SaveTask());
    }

    /**
     * Stores a record of the saved file and reports the save.
     */
    private void recordSavedImage() {
        // The record holds only the file path in its img field. That is the same field the save
        // button later queries to avoid storing it twice.
        RecordModel record = new RecordModel();
        record.setImg(this.savedPath);
        record.save();
        Toast.makeText(this.activity, "保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_save;
    }

    @Override
    protected void initView() {

        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("保存");
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsSaveActivity.this.finish();
            }
        });
        // Checked after the back button is set up, so this screen closes straight away when the
        // editor left no result.
        if (ThisUtils.resultBitmap == null) {
            finish();
            return;
        }
        ((ImageView) findCachedView(R.id.iv_picture)).setImageBitmap(ThisUtils.resultBitmap);

        ((QMUIAlphaTextView) findCachedView(R.id.qtv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A non-empty saved path means the file was already written, so saving again
                // writes no second file and shows no ad; a file that only a share wrote is still
                // recorded and reported as saved.
                if (getSavedPath(PsSaveActivity.this) != null) {

                    if (getSavedPath(PsSaveActivity.this).length() != 0) {
                        // The lookup by path keeps repeated save presses from adding more records
                        // for the same file.
                        if (LitePal.where("img = ?", getSavedPath(PsSaveActivity.this)).findFirst(RecordModel.class) == null) {
                            recordSavedImage();
                        }
                        setResult(RESULT_OK);
                        PsSaveActivity.this.finish();
                        return;
                    }
                }
                // Reached only when no file has been written yet. Once permission is granted, the
                // save button is marked as the choice before the ad, so saveImage later takes the
                // save branch.
                PermissionUtils.requestPermissions(getBaseActivity(PsSaveActivity.this), "保存图片", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        PermissionUtils.PermissionCallback.DefaultImpls.onDenied(this);
                    }

                    @Override
                    public void onGranted() {
                        setClickedView(PsSaveActivity.this, findCachedView(R.id.qtv_save));
                        saveWithPermission(PsSaveActivity.this);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");

            }
        });
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Sharing reuses an already written file and skips both the permission request and
                // the ad.
                if (getSavedPath(PsSaveActivity.this) != null) {

                    if (getSavedPath(PsSaveActivity.this).length() != 0) {
                        FileNameUtil.shareImage(PsSaveActivity.this, getSavedPath(PsSaveActivity.this));
                        return;
                    }
                }
                PermissionUtils.requestPermissions(getBaseActivity(PsSaveActivity.this), "分享图片", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        PermissionUtils.PermissionCallback.DefaultImpls.onDenied(this);
                    }

                    @Override
                    public void onGranted() {
                        // Marks share as the choice, so after the ad saveImage writes the file and
                        // shares it instead of finishing.
                        setClickedView(PsSaveActivity.this, findCachedView(R.id.qtv_share));
                        saveWithPermission(PsSaveActivity.this);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                saveImage(PsSaveActivity.this);
            }
        });
    }

    /**
     * Same lazy id-to-view cache as the mosaic screen: a null lookup is stored but treated as a
     * miss next time.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View) this.viewCache.get(viewId);
        if (cached != null) {
            return cached;
        }
        View view = findViewById(viewId);
        this.viewCache.put(viewId, view);

        return view;
    }
}
