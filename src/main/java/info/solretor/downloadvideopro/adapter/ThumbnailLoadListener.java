/*
 * Receives Universal Image Loader callbacks for the VideoHistoryAdapter thumbnails. The started,
 * complete and failed callbacks all do nothing, so the image shown comes only from the display
 * options.
 */
package info.solretor.downloadvideopro.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThumbnailLoadListener extends SimpleImageLoadingListener {

    final VideoHistoryAdapter adapter;

    ThumbnailLoadListener(VideoHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The switch has only a default label, so every failure type takes no action.
        switch (failReason.getType()) {
            default:
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
