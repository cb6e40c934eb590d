// Stand-in for DialogPlus's click listener (see DialogPlus): clicks on header and footer views.
package com.orhanobut.dialogplus;

import android.view.View;

public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
