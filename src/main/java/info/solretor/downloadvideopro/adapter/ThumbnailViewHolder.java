/*
 * Caches the thumbnail ImageView of one history grid row, found once when VideoHistoryAdapter
 * creates that row.
 */
package info.solretor.downloadvideopro.adapter;

import android.view.View;
import android.widget.ImageView;

import info.solretor.downloadvideopro.R;

class ThumbnailViewHolder {

    ImageView thumbnail;

    public ThumbnailViewHolder(View parent) {
        thumbnail = (ImageView) parent.findViewById(R.id.thumbnail);
    }
}
