// Stand-in for the play-services client's ConnectionResult (client internals, not rebuilt):
// code 0 is success.
package com.google.android.gms.common;

public class ConnectionResult {
    private final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
