// Stand-in for the list dialog library's gravity (not served here).
package com.c.a;

import android.view.Gravity;

public enum j {
    CENTER(Gravity.CENTER);

    final int gravity;

    j(int gravity) {
        this.gravity = gravity;
    }
}
