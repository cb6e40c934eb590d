// Stand-in for the support library's LoaderManager (not served here as a jar): initLoader starts or
// reuses a loader, restartLoader restarts it, both on the platform LoaderManager.
package android.support.v4.app;

import android.content.Loader;
import android.os.Bundle;

public class LoaderManager {
    private final android.app.LoaderManager manager;

    LoaderManager(android.app.LoaderManager manager) {
        this.manager = manager;
    }

    /**
     * Returns nothing here, while the support library's initLoader and restartLoader return the
     * loader they started.
     */
    public void initLoader(int id, Bundle args, LoaderCallbacks callbacks) {
        manager.initLoader(id, args, new PlatformCallbacks(callbacks));
    }

    public void restartLoader(int id, Bundle args, LoaderCallbacks callbacks) {
        manager.restartLoader(id, args, new PlatformCallbacks(callbacks));
    }

    public interface LoaderCallbacks<D> {
        android.support.v4.content.Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(android.support.v4.content.Loader<D> loader, D data);

        void onLoaderReset(android.support.v4.content.Loader<D> loader);
    }

    private static class PlatformCallbacks implements android.app.LoaderManager.LoaderCallbacks {
        private final LoaderCallbacks callbacks;

        PlatformCallbacks(LoaderCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return callbacks.onCreateLoader(id, args);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            callbacks.onLoadFinished((android.support.v4.content.Loader) loader, data);
        }

        @Override
        public void onLoaderReset(Loader loader) {
            callbacks.onLoaderReset((android.support.v4.content.Loader) loader);
        }
    }
}
