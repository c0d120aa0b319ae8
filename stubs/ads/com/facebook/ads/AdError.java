// Stand-in for the Audience Network SDK (not served here): every load answers no fill.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
