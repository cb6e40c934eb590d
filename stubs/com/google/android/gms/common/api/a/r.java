// Stand-in for the play-services client's connected step (client internals, not rebuilt): ends
// the client's connection step when it runs.
package com.google.android.gms.common.api.a;

class r implements Runnable {
    private final l client;

    r(l client) {
        this.client = client;
    }

    public void run() {
        client.e();
    }
}
