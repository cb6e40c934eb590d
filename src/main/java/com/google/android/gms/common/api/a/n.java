/*
 * Delivers a service-binding result back to an l client, together with the Api and index this
 * object was created for. onReportServiceBinding first checks that it runs on the Looper returned
 * by client.a.g.a(). It then does its work while holding client.b and releases it in a finally
 * block.
 */
package com.google.android.gms.common.api.a;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

class n implements com.google.android.gms.common.api.s {
    /**
     * Weak, so a pending report does not keep the client reachable; once the client is collected,
     * reports are silently dropped.
     */
    private final WeakReference clientRef;
    private final Api api;
    private final int index;

    public n(l client, Api api, int index) {
        clientRef = new WeakReference(client);
        this.api = api;
        this.index = index;
    }

    /**
     * Reports the result of binding to the service of this api; must run on the
     * client's handler thread.
     */
    @Override
    public void onReportServiceBinding(ConnectionResult result) {
        l client = (l) clientRef.get();
        if (client != null) {
            Preconditions.checkState(Looper.myLooper() == client.a.g.a(),
                    "onReportServiceBinding must be called on the GoogleApiClient"
                    + " handler thread");
            client.b.lock();
            try {
                // Returning here still passes through the finally block, so client.b is unlocked
                // on every path, including this early exit.
                if (!l.access$3100(client, 0)) {
                    return;
                }
                if (!result.isSuccess()) {
                    client.b(result, api, index);
                }
                if (client.d()) {
                    client.e();
                }
            } finally {
                client.b.unlock();
            }
        }
    }
}
