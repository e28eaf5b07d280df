// Stand-in for Google Mobile Ads' AdSize: the banner size an AdView asks for.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Carries no dimensions, unlike the library's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
