// Stand-in for the image loader's display options builder under its short name: Universal Image
// Loader's DisplayImageOptions.Builder.
package com.b.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public f_2 a(int loadingImage) {
        builder.showImageOnLoading(loadingImage);
        return this;
    }

    public f_2 b(int failImage) {
        builder.showImageOnFail(failImage);
        return this;
    }

    public f_2 b(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 c(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 a(boolean considerExif) {
        builder.considerExifParams(considerExif);
        return this;
    }

    public f_2 d(boolean resetView) {
        builder.resetViewBeforeLoading(resetView);
        return this;
    }

    public f_2 a(BitmapFactory.Options options) {
        builder.decodingOptions(options);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public f_2 a(ImageScaleType scaleType) {
        builder.imageScaleType(scaleType);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
