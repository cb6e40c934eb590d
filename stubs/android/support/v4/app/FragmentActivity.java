// Stand-in for the support library's FragmentActivity (not served here as a jar): hands the loader
// calls on to the platform LoaderManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public LoaderManager getSupportLoaderManager() {
        return new LoaderManager(getLoaderManager());
    }
}
