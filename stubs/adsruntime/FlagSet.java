// Stand-in for the Google Mobile Ads flag set (outside code).
package adsruntime;

import android.content.Context;

public class FlagSet {
    /** Needed by both background initialisation paths. */
    public static final Flag backgroundInit = new Flag(Boolean.FALSE);

    /** Loads the flags for this context: the stand-in keeps the defaults. */
    public static void load(Context context) {
    }
}
