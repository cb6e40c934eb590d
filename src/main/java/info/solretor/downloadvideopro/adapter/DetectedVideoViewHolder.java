/*
 * Caches the views of one detected-video row so DetectedVideoAdapter finds them once; position is
 * rewritten on every bind.
 */
package info.solretor.downloadvideopro.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DetectedVideoViewHolder {
    public ImageView thumbnail;

    public ImageView downloadButton;

    public TextView infoView;

    public TextView nameView;

    public int position;

    public ImageView playButton;
}
