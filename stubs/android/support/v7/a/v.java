// Stand-in for the appcompat AlertDialog.Builder under its short name (not served here): the
// platform AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class v extends AlertDialog.Builder {
    public v(Context context, int theme) {
        super(context, theme);
    }

    public v a(int title) {
        setTitle(title);
        return this;
    }

    public v b(int message) {
        setMessage(message);
        return this;
    }

    public v a(int text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public v a(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public AlertDialog c() {
        return show();
    }
}
