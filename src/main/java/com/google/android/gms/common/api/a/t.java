package com.google.android.gms.common.api.a;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

class t implements com.google.android.gms.common.api.q, com.google.android.gms.common.api.r {
    final l a;

    t(l client) {
        a = client;
    }

    @Override
    public void a(Bundle bundle) {
        // On connect, the work is handed to a.k as a new r instead of running inline.
        a.k.a(new r(a));
    }

    @Override
    public void a(int cause) {
    }

    @Override
    public void a(ConnectionResult result) {
        a.b.lock();
        try {
            // Runs entirely under the client lock.
            if (l.access$3300(a, result)) {
                a.h();
                a.e();
            } else {
                l.access$2600(a, result);
            }
        } finally {
            a.b.unlock();
        }
    }
}
