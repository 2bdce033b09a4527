// Stand-in for a Google Mobile Ads feature flag (outside code); all flags are off, so initialisation runs on the calling thread.
package adsruntime;

public class Flag {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);

    private final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object defaultValue() {
        return value;
    }
}
