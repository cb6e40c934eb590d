// Stand-in for the image loader under its short name: hands on to Universal Image Loader's
// ImageLoader (com.nostra13.universalimageloader, Maven Central).
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {
    private static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    public void a(h config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    public void a(String uri, ImageView view, d_2 options, com.b.a.b.f.c listener) {
        ImageLoader.getInstance().displayImage(uri, view, options.options, listener);
    }
}
