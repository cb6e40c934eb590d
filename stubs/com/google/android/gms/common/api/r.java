// Stand-in for the play-services client's connection-failed listener (client internals, not
// rebuilt).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {
    void a(ConnectionResult result);
}
