// Stand-in for the Google Mobile Ads initialisation-status callback (outside code).
package com.google.android.gms.internal.ads;

import j2.i2_2;

public class na0 {
    public na0(int kind, i2_2 runtime) {
    }
}
