/*
 * Shows one image, whose URL arrives in the "img" extra set by start, and lets the user save it.
 * initView reads the URL into imageUrl, loads it with Glide behind a placeholder, shows banners
 * and wires the back and download buttons. Download first asks for storage write permission; only
 * once it is granted does DownloadUtils fetch imageUrl, and its listener hides the loading state,
 * refreshes the media store for the saved path and shows a toast for success or failure.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.utils.MediaUtils;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;
import com.yioiib.gaznda.pin.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.DownloadListener;
import tai.mengzhu.circle.util.DownloadUtils;

public class ImgDetailActivity extends AdActivity {

    @BindView(R.id.rvImage)
    ImageView rvImage;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.ivDownload)
    QMUIAlphaImageButton ivDownload;

    /**
     * This list is never read or written.
     */
    private List<String> downloadIds = new ArrayList<>();

    /**
     * Filled once in initView and read later by the download callback, so a download always uses
     * the URL this screen was started with.
     */
    private String imageUrl;

    private void onBackClicked(View view) {
        finish();
    }

    private void onDownloadClicked(View view) {
        PermissionUtils.requestPermissions(activity,
                "需要储存权限，用于保存壁纸，如不允许则功能不可用", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        DownloadUtils.INSTANCE.download(activity, imageUrl,
                                new DownloadListener() {
                                    @Override
                                    public void onSuccess(String str) {
                                        // str is the local path the download reports, and
                                        // refreshSystemMedia is given that same path.
                                        hideLoading();
                                        MediaUtils.refreshSystemMedia(activity, str);
                                        Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailure() {
                                        hideLoading();
                                        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The "img" key must match the one initView reads, or imageUrl ends up null.
     */
    public static void start(Context context, String imgUrl) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        intent.putExtra("img", imgUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initView() {
        showBanner((ViewGroup) findViewById(R.id.bannerView),
                (ViewGroup) findViewById(R.id.bannerView2));
        back.setOnClickListener(view -> onBackClicked(view));
        imageUrl = getIntent().getStringExtra("img");
        // Glide shows img_default until the load completes.
        Glide.with(context).load(imageUrl)
                .placeholder(R.mipmap.img_default)
                .into(rvImage);
        ivDownload.setOnClickListener(view -> onDownloadClicked(view));
    }
}
