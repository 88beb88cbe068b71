/*
 * Base class of every screen. onCreate sets the layout from getLayoutId, binds the ButterKnife
 * fields and then calls initView, so a subclass only supplies those two methods. It also registers
 * with the QMUI skin manager while the screen is started, and owns at most one loading dialog plus
 * short-lived tip dialogs.
 */
package tai.mengzhu.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both activity and context hold this object, for use inside lambdas and inner classes.
     */
    protected BaseActivity activity;
    protected Context context;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The layout must be set before binding and before initView, since both look up its views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so skin changes reach screens that are
        // visible.
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }

    public void showLoading(String msg) {
        // Dismisses any earlier dialog first, so only one loading dialog is held and hideLoading
        // can always close it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when no loading dialog is showing, so repeated calls are harmless.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showErrorTip(View view, String msg) {
        showTipDialog(view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showNormalTip(View view, String msg) {
        showTipDialog(view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    private void showTipDialog(View view, String msg, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.show();
        // The view only supplies the main-thread queue. Each tip closes by itself after 1500 ms,
        // and several tips can be open at once because none of them are tracked.
        view.postDelayed(dialog::dismiss, 1500);
    }
}
