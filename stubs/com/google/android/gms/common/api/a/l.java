// Stand-in for the play-services API client (client internals, not rebuilt): holds the fields and
// answers the calls that n and t make, recording what they report.
package com.google.android.gms.common.api.a;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class l {
    public final Host a;
    public final Lock b = new ReentrantLock();
    public final Steps k = new Steps();
    public int stage;
    public int pending;
    public ConnectionResult failure;
    public boolean resolving;
    public boolean finished;

    public l(Looper looper, int stage, int pending) {
        a = new Host(looper);
        this.stage = stage;
        this.pending = pending;
    }

    /** Records the first failed binding. */
    public void b(ConnectionResult result, Api api, int index) {
        if (failure == null) {
            failure = result;
        }
    }

    /** One more api has reported; true when none is left. */
    public boolean d() {
        return --pending <= 0;
    }

    public void e() {
        finished = true;
    }

    public void h() {
        resolving = true;
    }

    static boolean access$3100(l client, int stage) {
        return client.stage == stage;
    }

    /** A failure can be resolved while none is recorded yet. */
    static boolean access$3300(l client, ConnectionResult result) {
        return client.failure == null;
    }

    static void access$2600(l client, ConnectionResult result) {
        client.failure = result;
    }

    public static class Host {
        public final LooperHandler g;

        Host(Looper looper) {
            g = new LooperHandler(looper);
        }
    }

    public static class LooperHandler extends Handler {
        LooperHandler(Looper looper) {
            super(looper);
        }

        public Looper a() {
            return getLooper();
        }
    }

    /** Runs the client's steps on its handler thread. */
    public class Steps {
        public void a(r step) {
            a.g.post(step);
        }
    }
}
