// Stand-in for the ads SDK's ad size (ad service, not rebuilt): e is a 320 x 50 dp banner.
package com.google.android.gms.ads;

public class g {
    public static final g e = new g(50);
    final int heightDp;

    g(int heightDp) {
        this.heightDp = heightDp;
    }
}
