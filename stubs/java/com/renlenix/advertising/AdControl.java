// Stands in for the maker's ad module (com.renlenix.advertising): an ad service, so no ad is ever shown.
package com.renlenix.advertising;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renlenix.advertising.interfaces.AdListener;

public class AdControl {

    /** There is no splash ad: the listener hears that it failed. */
    public void showSplashAd(Activity activity, ViewGroup container, View skipView, AdListener listener) {
        listener.onAdFailed("没有广告");
    }

    /** There is no banner: the container stays as it is. */
    public void showBannerAd(ViewGroup container, Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void release() {
    }
}
