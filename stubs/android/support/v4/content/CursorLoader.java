// Stand-in for the support library's CursorLoader (not served here as a jar): the platform
// CursorLoader, through Loader.
package android.support.v4.content;

import android.content.Context;
import android.database.Cursor;

public class CursorLoader extends Loader<Cursor> {
    public CursorLoader(Context context) {
        super(context);
    }
}
