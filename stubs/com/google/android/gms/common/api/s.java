// Stand-in for the play-services client's service-binding report (client internals, not rebuilt).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface s {
    void onReportServiceBinding(ConnectionResult result);
}
