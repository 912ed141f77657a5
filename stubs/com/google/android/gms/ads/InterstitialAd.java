// Stand-in for the Google Mobile Ads SDK's interstitial ad. loadAd marks it loaded and tells the
// listener later on the main looper; show() closes it at once, also later, and it is then no
// longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        requestLoad();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    protected void onShown() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
