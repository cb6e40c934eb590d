// Stand-in for the support library's ContextCompat (not served here): the same body as h.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return android.support.v4.b.h.a(context, permission);
    }
}
