// Stand-in for the play-services client's precondition checks (client internals, not rebuilt).
package com.google.android.gms.common.internal;

public class Preconditions {
    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
