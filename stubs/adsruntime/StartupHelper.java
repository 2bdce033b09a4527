// Stand-in for a Google Mobile Ads start-up helper built from a Context (outside code); it does nothing here.
package adsruntime;

import android.content.Context;

public class StartupHelper {
    public StartupHelper(Context context) {
    }
}
