// Stand-in for the play-services client's connection callbacks (client internals, not rebuilt).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
    void a(Bundle connectionHint);

    void a(int cause);
}
