/*
 * Forwards connection callbacks to an l client: a successful connect is passed to client.k wrapped
 * in an r, a suspension is ignored, and a failure is handled while client.b is held.
 */
package com.google.android.gms.common.api.a;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class t implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    final l client;

    t(l client) {
        this.client = client;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // On connect, the work is handed to client.k as a new r instead of running inline.
        client.k.a(new r(client));
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        client.b.lock();
        try {
            // When access$3300 accepts the result, client.h() runs before client.e(); otherwise
            // the result goes to access$2600, and the finally block unlocks either way.
            if (l.access$3300(client, result)) {
                client.h();
                client.e();
            } else {
                l.access$2600(client, result);
            }
        } finally {
            client.b.unlock();
        }
    }
}
