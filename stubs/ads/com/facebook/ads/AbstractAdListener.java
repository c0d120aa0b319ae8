// Stand-in for the Audience Network SDK (not served here): every load answers no fill.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError adError) {
    }
}
