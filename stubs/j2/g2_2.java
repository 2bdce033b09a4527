// Stand-in for a Google Mobile Ads start-up helper built from a Context (outside code); it does nothing here.
package j2;

import android.content.Context;

public class g2_2 {
    public g2_2(Context context) {
    }
}
