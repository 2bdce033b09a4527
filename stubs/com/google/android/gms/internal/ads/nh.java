// Stand-in for the Google Mobile Ads flag set (outside code).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class nh {
    public static final pi rb = new pi(Boolean.FALSE);

    /** Loads the flags for this context: the stand-in keeps the defaults. */
    public static void a(Context context) {
    }
}
