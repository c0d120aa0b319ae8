// Stand-in for the Audience Network SDK (not served here): every load answers no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** loadAd answers no fill to the listener set by then, later on the main thread; there is never an ad to show. */
public class InterstitialAd implements Ad {
    private InterstitialAdExtendedListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdExtendedListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean show() {
        return false;
    }
}
