// Stand-in for the support library's Loader (not served here as a jar): the platform CursorLoader,
// as every loader this app runs loads a cursor.
package android.support.v4.content;

import android.content.Context;

public class Loader<D> extends android.content.CursorLoader {
    public Loader(Context context) {
        super(context);
    }
}
