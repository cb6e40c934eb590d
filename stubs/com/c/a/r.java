// Stand-in for the list dialog library's click listener (not served here): clicks on header and
// footer views.
package com.c.a;

import android.view.View;

public interface r {
    void a(a dialog, View view);
}
