// Stand-in for the image loader's queue order under its short name: Universal Image Loader's
// QueueProcessingType.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class h {
    public static final QueueProcessingType FIFO = QueueProcessingType.FIFO;
}
