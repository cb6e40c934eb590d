/*
 * Creates the folder given by AppConfig.getStoragePath, with the intro activity as the context,
 * but only when it does not exist yet. Any exception is swallowed.
 */
package info.solretor.downloadvideopro;

import java.io.File;

class StorageDirectoryRunnable implements Runnable {
    final IntroPreferencesRunnable preferencesRunnable;

    StorageDirectoryRunnable(IntroPreferencesRunnable runnable) {
        preferencesRunnable = runnable;
    }

    public void run() {
        try {
            File file = new File(AppConfig.getStoragePath(preferencesRunnable.activity));
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }
}
