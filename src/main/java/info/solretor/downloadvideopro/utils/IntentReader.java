package info.solretor.downloadvideopro.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Keeps the intent the browser was last handed, for the resolver to read its data.
 */
public class IntentReader {
    private static final IntentReader instance = new IntentReader();
    private Intent intent;

    public static IntentReader getInstance() {
        return instance;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Uri getData() {
        return intent == null ? null : intent.getData();
    }
}
