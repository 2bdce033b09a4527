// Stand-in for a Google Mobile Ads feature flag (outside code); all flags are off, so initialisation runs on the calling thread.
package com.google.android.gms.internal.ads;

public class pi {
    public static final pi a = new pi(Boolean.FALSE);
    public static final pi b = new pi(Boolean.FALSE);

    private final Object value;

    public pi(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
