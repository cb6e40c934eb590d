// Stand-in for the ads SDK's AdSize (ad service, not rebuilt): the same sizes as g.
package com.google.android.gms.ads;

public class AdSize extends g {
    AdSize(int heightDp) {
        super(heightDp);
    }
}
