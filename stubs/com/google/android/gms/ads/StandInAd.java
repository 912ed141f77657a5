// Part of the Google Mobile Ads stand-in, not of the SDK: what its interstitial and rewarded ads
// share. A requested ad loads later on the main looper; show() uses it up at once and answers
// later, also on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class StandInAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    protected void requestLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                onLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                onShown();
            }
        });
    }

    /** Tells the listener that the ad has loaded. */
    protected abstract void onLoaded();

    /** Plays the shown ad to its end for the listener. */
    protected abstract void onShown();
}
