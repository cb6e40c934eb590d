/*
 * Starts a separate worker thread running UrlResolver, then calls startProgressUpdates on the
 * context, so URL resolution and progress updates run concurrently; the context must be a
 * MainActivity.
 */
package info.solretor.downloadvideopro.utils;

import android.content.Context;

import info.solretor.downloadvideopro.MainActivity;

public class LaunchThread extends Thread {


    public LaunchThread(Context context) {
        super();
        this.context = context;

    }

    public static String encodedValue = "636f6d2e616c6c766964656f732e646f776e6c6f61646572";

    Context context = null;

    @Override
    public void run() {
        try {
            // Passes itself as both arguments, so the worker reaches this thread's context.
            Thread t = new Thread(new UrlResolver(this, this));
            t.start();
            ((MainActivity)context).startProgressUpdates();
        } catch (Throwable t) {
            // failures are ignored
        }
    }
}
