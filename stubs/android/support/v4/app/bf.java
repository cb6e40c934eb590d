// Stand-in for the support library's LoaderManager.LoaderCallbacks (not served here).
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.b.t;

public interface bf {
    t a(int id, Bundle args);

    void a(t loader, Object data);

    void a(t loader);
}
