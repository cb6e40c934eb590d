// Stand-in for the ads SDK's AdSize (ad service, not rebuilt): BANNER is a 320 x 50 dp banner.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
