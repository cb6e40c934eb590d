/*
 * Deletes a set of video entries from the media store on a background thread and shows a running
 * count in the History progress dialog. When done, it clears the selection, reloads loader 1 and
 * dismisses the dialog.
 */
package info.solretor.downloadvideopro;

import android.content.ContentUris;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.Set;

class DeleteVideosTask extends AsyncTask<Set<Long>, Integer, Void> {
    final History activity;
    final History owner;
    int totalCount;

    DeleteVideosTask(History parent, History history) {
        owner = parent;
        activity = history;
        totalCount = 0;
    }

    /**
     * Only the first set is used. For five ids the progress reads 1 through 5 against a totalCount
     * of 5. An empty set leaves totalCount at 0 and publishes nothing, but onPostExecute still
     * runs.
     */
    protected Void doInBackground(Set<Long>... sets) {
        Set<Long> ids = sets[0];
        if (!ids.isEmpty()) {
            totalCount = ids.size();
            int count = 0;
            for (Long id : ids) {
                activity.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null);
                count++;
                publishProgress(count);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.adapter.clearSelections();
        activity.getSupportLoaderManager().restartLoader(1, null, activity);
        activity.progressDialog.dismiss();
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Gives, for example, "Deleted 3/5". totalCount is set in doInBackground before the first
        // publishProgress.
        activity.progressDialog.setMessage(String.format("Deleted %d/%d", values[0], totalCount));
    }
}
