// Stand-in for the support library's ContextCompat under its short name (not served here).
package android.support.v4.b;

import android.content.Context;

public class h {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
