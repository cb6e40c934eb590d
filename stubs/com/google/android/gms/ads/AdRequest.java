// Stand-in for the ads SDK's AdRequest (ad service, not rebuilt): carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
