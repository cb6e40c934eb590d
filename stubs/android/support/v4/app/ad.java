// Stand-in for the support library's FragmentActivity (not served here): hands the loader calls on
// to the platform LoaderManager.
package android.support.v4.app;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

public class ad extends Activity {

    public SupportLoaderManager getSupportLoaderManager() {
        return new SupportLoaderManager(getLoaderManager());
    }

    /** a starts or reuses a loader, b restarts it; both report to the bf callbacks. */
    public static class SupportLoaderManager {
        private final LoaderManager manager;

        SupportLoaderManager(LoaderManager manager) {
            this.manager = manager;
        }

        public void a(int id, Bundle args, bf callbacks) {
            manager.initLoader(id, args, new Callbacks(callbacks));
        }

        public void b(int id, Bundle args, bf callbacks) {
            manager.restartLoader(id, args, new Callbacks(callbacks));
        }
    }

    private static class Callbacks implements LoaderManager.LoaderCallbacks {
        private final bf callbacks;

        Callbacks(bf callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return callbacks.a(id, args);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            callbacks.a((android.support.v4.b.t) loader, data);
        }

        @Override
        public void onLoaderReset(Loader loader) {
            callbacks.a((android.support.v4.b.t) loader);
        }
    }
}
