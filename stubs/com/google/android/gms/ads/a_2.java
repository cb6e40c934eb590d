// Stand-in for the ads SDK's AdListener (ad service, not rebuilt): a() loaded, a(int) failed.
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }
}
