package info.solretor.downloadvideopro.loader;

import android.content.Context;
import android.support.v4.content.CursorLoader;
import android.provider.MediaStore;

/**
 * Loads the device's videos, newest first, as _id, title, _display_name and _data (the file path).
 */
public class HistoryCursorLoader extends CursorLoader {
    public HistoryCursorLoader(Context context) {
        super(context);
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        setProjection(new String[] {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA});
        setSortOrder(MediaStore.Video.Media.DATE_ADDED + " DESC");
    }
}
