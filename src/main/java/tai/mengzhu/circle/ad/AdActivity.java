/*
 * Sits between BaseActivity and the editors: subclasses put their confirm work in onAdClosed and
 * trigger it with showAd, which here runs it synchronously inside the click.
 */
package tai.mengzhu.circle.ad;

import android.view.ViewGroup;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * Stand-in for the ad network: no ad is shown, showAd reports the ad closed at once and banner
 * containers stay empty.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showAd() {
        onAdClosed();
    }

    protected void onAdClosed() {
    }

    protected void showBanner(ViewGroup bannerView, ViewGroup bannerView2) {
    }
}
