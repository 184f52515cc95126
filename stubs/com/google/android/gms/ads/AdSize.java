// Stand-in for Google Mobile Ads' AdSize: the standard banner size, as a banner is given it.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
