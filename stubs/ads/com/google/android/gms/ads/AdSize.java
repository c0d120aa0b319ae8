// Stand-in for Google Mobile Ads (not served here): every load answers no fill.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
