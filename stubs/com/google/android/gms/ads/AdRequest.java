// Stand-in for the ads SDK's AdRequest (ad service, not rebuilt): the same request as d_2.
package com.google.android.gms.ads;

public class AdRequest extends d_2 {
}
