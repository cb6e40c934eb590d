// Stand-in for the play-services client's Api (client internals, not rebuilt).
package com.google.android.gms.common.api;

public class Api {
}
