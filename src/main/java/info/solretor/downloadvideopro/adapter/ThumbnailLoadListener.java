package info.solretor.downloadvideopro.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b;
import com.b.a.b.f.c;

/**
 * All thumbnail load callbacks do nothing, including the one for a failed load.
 */
class ThumbnailLoadListener extends c {

    final VideoHistoryAdapter adapter;

    ThumbnailLoadListener(VideoHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void a(String imageUri, View view, b failReason) {
        switch (failReason.a()) {
            default:
        }
    }

    @Override
    public void a(String imageUri, View view) {
    }
}
