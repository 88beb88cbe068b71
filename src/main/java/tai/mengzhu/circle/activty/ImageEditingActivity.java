/*
 * Each menu click stores the clicked view's id in pendingMenuId, and dispatchPendingMenu turns
 * that id into either a direct start of the compress screen or an image pick tagged with a request
 * code (1, 2, 3, 5 or 6). One picker launcher, registered in initView, receives every pick result
 * and uses the request code to choose which editor gets the first picked image. Request code 6
 * also decodes a scaled bitmap into the static ThisUtils.pictureBitmap before starting the matting
 * screen. initView must run before any menu click, because dispatchPendingMenu launches through
 * the launcher it registers.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.data.MediaPickerResult;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.yioiib.gaznda.pin.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.BitmapUtils;
import tai.mengzhu.circle.util.ThisUtils;

public class ImageEditingActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * One launcher serves all five pick entries; the request code set on each MediaPickerParameter
     * comes back in MediaPickerResult and is the only thing that tells the entries apart.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickLauncher;

    /**
     * -1 means no menu is waiting; dispatchPendingMenu clears it back to -1 after every run, so an
     * old id is never handled twice.
     */
    private int pendingMenuId = -1;

    @OnClick({
            R.id.menu_2, R.id.menu_3, R.id.menu_4, R.id.menu_5,
            R.id.menu_6, R.id.menu_7
    })
    public void onClick(View view) {
        // The id goes through the field rather than as an argument, so dispatchPendingMenu acts on
        // whatever is stored there at the time it runs.
        pendingMenuId = view.getId();
        dispatchPendingMenu();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_editing;
    }

    @Override
    protected void initView() {
        topBar.setTitle("图片编辑");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClicked(view));

        // Registered here and not at click time, so pickLauncher is non-null by the time any menu
        // can call launch on it.
        pickLauncher = registerForActivityResult(new MediaPickerContract(),
                new ActivityResultCallback<MediaPickerResult>() {
                    @Override
                    public void onActivityResult(MediaPickerResult results) {
                        // A cancelled or failed pick returns without opening anything.
                        if (!results.isSuccess()) {
                            return;
                        }
                        // Only the first picked entry is used, and its path is read before the
                        // switch even though codes 2 and 5 pass results.getData() instead.
                        String filePath = results.getResultList().get(0).getPath();
                        // The request code tells which editor the picked image goes to
                        switch (results.getRequestCode()) {
                            case 1:
                                PsGraffitiActivity2.launcher.start(ImageEditingActivity.this.context, filePath);
                                break;
                            case 2:
                                PsTxtActivity.launcher.start(ImageEditingActivity.this.context, results.getData());
                                break;
                            case 3:
                                PsCropActivity.launcher.start(context, filePath);
                                break;
                            case 5:
                                PsMosaicActivity.Companion.start(ImageEditingActivity.this.context, results.getData());
                                break;
                            case 6:
                                // Decoded at half the sizes reported by QMUIDisplayHelper and left in a static
                                // holder for MattingActivity to read, since only the class is
                                // passed in the Intent.
                                ThisUtils.pictureBitmap = BitmapUtils.decodeBitmap(
                                        results.getResultList().get(0).getPath(),
                                        QMUIDisplayHelper.getScreenWidth(ImageEditingActivity.this.activity) / 2,
                                        QMUIDisplayHelper.getScreenHeight(ImageEditingActivity.this.activity) / 2);
                                startActivity(new Intent(ImageEditingActivity.this.context, MattingActivity.class));
                                break;
                            // Any request code other than the five set in dispatchPendingMenu is
                            // ignored.
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Reads pendingMenuId once into a local and maps it, for example menu_4 to an image pick with
     * request code 3, which the callback in initView then sends to PsCropActivity.
     */
    protected void dispatchPendingMenu() {
        int menuId = pendingMenuId;
        if (menuId != -1) {
            MediaPickerParameter parameter;
            switch (menuId) {
                case R.id.menu_2:
                    parameter = new MediaPickerParameter();
                    parameter.image();
                    parameter.requestCode(1);
                    pickLauncher.launch(parameter);
                    break;

                case R.id.menu_3:
                    parameter = new MediaPickerParameter();
                    parameter.image();
                    parameter.requestCode(2);
                    pickLauncher.launch(parameter);
                    break;

                case R.id.menu_4:
                    parameter = new MediaPickerParameter();
                    parameter.image();
                    parameter.requestCode(3);
                    pickLauncher.launch(parameter);
                    break;

                // This entry needs no picked image, so it opens CompressActivity straight away and
                // never reaches the pick callback.
                case R.id.menu_5:
                    startActivity(new Intent(context, CompressActivity.class));
                    break;

                case R.id.menu_6:
                    parameter = new MediaPickerParameter();
                    parameter.image();
                    parameter.requestCode(5);
                    pickLauncher.launch(parameter);
                    break;

                case R.id.menu_7:
                    parameter = new MediaPickerParameter();
                    parameter.image();
                    parameter.requestCode(6);
                    pickLauncher.launch(parameter);
                    break;

                default:
                    break;
            }
        }
        // Cleared even when the id matched no case, so an unknown id does not stay pending.
        pendingMenuId = -1;
    }
}
