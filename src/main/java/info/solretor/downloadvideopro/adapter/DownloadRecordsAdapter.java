/*
 * Shows download records from a cursor that must have title, total_size, bytes_so_far and status
 * columns. newView inflates a row and attaches its holder. bindView reads the columns by name on
 * every bind and maps status to a DownloadStatus. For running, paused or pending records it shows
 * a progress bar and "done/total ( n% )". For other records it shows the total size, which is
 * hidden for failed ones. The status label is shown in every case.
 */
package info.solretor.downloadvideopro.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.solretor.downloadvideopro.R;
import info.solretor.downloadvideopro.model.DownloadStatus;
import info.solretor.downloadvideopro.utils.AppUtils;

public class DownloadRecordsAdapter extends CursorAdapter {
    private LayoutInflater inflater = null;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DownloadRecordsAdapter(final Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * autoRequery is not passed on; the superclass always receives false here.
     */
    public DownloadRecordsAdapter(final Context context, Cursor c, boolean autoRequery) {
        super(context, c, false);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.download_records, null, false);
        // configure view holder
        DownloadRecordViewHolder viewHolder = new DownloadRecordViewHolder(rowView);
        rowView.setTag(viewHolder);
        return rowView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        DownloadRecordViewHolder rowDownloadViewHolder = (DownloadRecordViewHolder) view.getTag();
        rowDownloadViewHolder.nameView.setText(cursor.getString(cursor.getColumnIndex("title")));
        int totalSize =cursor.getInt(cursor.getColumnIndex("total_size"));
        int downloadedSize =cursor.getInt(cursor.getColumnIndex("bytes_so_far"));
        int status =cursor.getInt(cursor.getColumnIndex("status"));
        // The result is dereferenced directly, so fromCode must return a value for every status
        // code found in the cursor.
        DownloadStatus downloadStatus = DownloadStatus.fromCode(status);
        if(downloadStatus.equals(DownloadStatus.STATUS_RUNNING) || downloadStatus.equals(DownloadStatus.STATUS_PAUSED)  || downloadStatus.equals(DownloadStatus.STATUS_PENDING)) {
            String percentage = "0";
            // Both sizes must be positive, because a zero total would divide by zero. Otherwise
            // the text keeps "0" and the progress bar is not set on this bind.
            if(totalSize > 0 && downloadedSize > 0) {
                // 100L widens the product to long before the division. For example, 30,000,000 of
                // 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50, whereas 30,000,000 * 100
                // would overflow int.
                int percent = (int)(downloadedSize * 100L / totalSize);
                rowDownloadViewHolder.progressBar.setProgress(percent);
                percentage = String.valueOf(percent);
            }
            rowDownloadViewHolder.percentageView.setText(AppUtils.formatSize(downloadedSize) +"/"+ AppUtils.formatSize(totalSize) + " ( " +percentage +"% )");
            rowDownloadViewHolder.percentageView.setVisibility(View.VISIBLE);
            rowDownloadViewHolder.progressBar.setVisibility(View.VISIBLE);
            rowDownloadViewHolder.bytesView.setVisibility(View.GONE);
        } else {
            rowDownloadViewHolder.progressBar.setVisibility(View.GONE);
            rowDownloadViewHolder.percentageView.setText(AppUtils.formatSize(totalSize));
            // For failed records the size line is hidden entirely. For completed or other
            // non-active states it stays visible.
            if(downloadStatus.equals(DownloadStatus.STATUS_FAILED)) {
                rowDownloadViewHolder.percentageView.setVisibility(View.GONE);
            } else {
                rowDownloadViewHolder.percentageView.setText(AppUtils.formatSize(totalSize));
                rowDownloadViewHolder.percentageView.setVisibility(View.VISIBLE);
            }
        }
        rowDownloadViewHolder.statusView.setText(downloadStatus.getLabel());
        //The row position is kept on the thumbnail

        rowDownloadViewHolder.thumbnail.setTag(R.style.Base_Widget_AppCompat_RatingBar_Small,cursor.getPosition());
    }
}
