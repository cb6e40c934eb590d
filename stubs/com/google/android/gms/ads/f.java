// Stand-in for the ads SDK's AdRequest.Builder (ad service, not rebuilt).
package com.google.android.gms.ads;

public class f {
    public AdRequest a() {
        return new AdRequest();
    }
}
