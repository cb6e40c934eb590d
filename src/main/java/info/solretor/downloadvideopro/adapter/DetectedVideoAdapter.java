/*
 * Renders DownloadInfo items as list rows. A recycled row is reused through the
 * DetectedVideoViewHolder stored as its tag. Each bind tags the thumbnail, download and play views
 * with the current item's id, keyed by each view's own id. As a result, whoever reads those tags
 * gets the item now shown in that row. The name line shows the item's media type, and the second
 * line shows its formatted size, or is hidden when that size is empty.
 */
package info.solretor.downloadvideopro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import info.solretor.downloadvideopro.BaseActivity;
import info.solretor.downloadvideopro.R;
import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.utils.AppUtils;

import java.util.List;

public class DetectedVideoAdapter extends ArrayAdapter<DownloadInfo> {
    public DetectedVideoAdapter(Context context,int id, List<DownloadInfo> items) {
        super(context, id,items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DownloadInfo info = this.getItem(position);
        DetectedVideoViewHolder viewHolder = null;
        // Views are looked up and the holder is built only when a row is first inflated. A
        // recycled row keeps its holder, but its position and id tags must still be refreshed,
        // because the row may now show a different item.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.detected_video_layout, null, false);

            viewHolder = new DetectedVideoViewHolder();
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.current_download_context_image);
            viewHolder.downloadButton = (ImageView) convertView.findViewById(R.id.download);
            viewHolder.playButton = (ImageView) convertView.findViewById(R.id.play);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.download_name);
            viewHolder.infoView = (TextView) convertView.findViewById(R.id.download_info);
            viewHolder.position = position;
            viewHolder.thumbnail.setTag(R.id.current_download_context_image, info.getId());
            viewHolder.downloadButton.setTag(R.id.download, info.getId());
            viewHolder.playButton.setTag(R.id.play, info.getId());
            convertView.setTag(viewHolder);
            // The typeface is set only once per created view, since a recycled view keeps it.
            BaseActivity.applyTypefaceSimpleItalic(viewHolder.nameView);
            BaseActivity.applyTypefaceSimpleItalic(viewHolder.infoView);
        }
        else {
            viewHolder = (DetectedVideoViewHolder)convertView.getTag();
            viewHolder.position = position;
            viewHolder.thumbnail.setTag(R.id.current_download_context_image, info.getId());
            viewHolder.downloadButton.setTag(R.id.download, info.getId());
            viewHolder.playButton.setTag(R.id.play, info.getId());
            convertView.setTag(viewHolder);
        }
        String videoName = null;
        if(AppUtils.isEmpty(info.getMediaType())) {
            videoName = info.getMediaType();
        } else {
            videoName = info.getMediaType();
        }
        viewHolder.nameView.setText(videoName);
        // The size line is computed from getTitle() through AppUtils.formatLength. The name view
        // shows the media type, not the title.
        String size = AppUtils.formatLength(info.getTitle());
        // An empty size hides the line with GONE so it takes no space. It is set VISIBLE again
        // because a recycled row may arrive hidden.
        if(AppUtils.isEmpty(size)) {
            viewHolder.infoView.setVisibility(View.GONE);
        } else {
            viewHolder.infoView.setVisibility(View.VISIBLE);
            viewHolder.infoView.setText(size);
        }

        return convertView;
    }

}
