/*
 * Caches the views of one download record row, found once by id from the row view and given the
 * italic typeface at that point. DownloadRecordsAdapter creates it in newView and keeps it as the
 * row tag. As a result, bindView only sets text, progress and visibility and never searches the
 * view tree.
 */
package info.solretor.downloadvideopro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import info.solretor.downloadvideopro.BaseActivity;
import info.solretor.downloadvideopro.R;

class DownloadRecordViewHolder {



    public ProgressBar progressBar;

    public TextView nameView;

    public TextView percentageView;

    public TextView bytesView;

    public TextView statusView;

    public ImageView thumbnail;

    /**
     * baseView must come from a layout containing all six ids. Any id that is missing leaves its
     * field null.
     */
    public DownloadRecordViewHolder(View baseView) {
        progressBar = (ProgressBar) baseView.findViewById(R.id.download_manager_progressbar);
        nameView = (TextView) baseView.findViewById(R.id.download_name);
        percentageView = (TextView) baseView.findViewById(R.id.download_percentage);
        bytesView = (TextView) baseView.findViewById(R.id.download_bytes);
        statusView = (TextView) baseView.findViewById(R.id.download_status_actual);
        thumbnail = (ImageView) baseView.findViewById(R.id.current_download_context_image);
        BaseActivity.applyTypefaceSimpleItalic(nameView);
        BaseActivity.applyTypefaceSimpleItalic(percentageView);
        BaseActivity.applyTypefaceSimpleItalic(bytesView);
        BaseActivity.applyTypefaceSimpleItalic(statusView);
    }

}
