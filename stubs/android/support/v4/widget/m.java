// Stand-in for the support library's CursorAdapter under its short name (not served here): the
// platform CursorAdapter, with b as swapCursor.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

public abstract class m extends android.widget.CursorAdapter {
    public m(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    public m(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    public Cursor b(Cursor cursor) {
        return swapCursor(cursor);
    }
}
