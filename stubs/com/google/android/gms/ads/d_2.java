// Stand-in for the ads SDK's ad request (ad service, not rebuilt): carries nothing.
package com.google.android.gms.ads;

public class d_2 {
}
