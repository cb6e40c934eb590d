// Stand-in for the image loader's fail reason under its short name: Universal Image Loader's
// FailReason.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b {
    private final FailReason reason;

    public b(FailReason reason) {
        this.reason = reason;
    }

    public FailReason.FailType a() {
        return reason.getType();
    }
}
