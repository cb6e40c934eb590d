// Stand-in for the support library's loader type (not served here): the platform CursorLoader.
package android.support.v4.b;

import android.content.Context;
import android.content.CursorLoader;

public class t extends CursorLoader {
    public t(Context context) {
        super(context);
    }
}
