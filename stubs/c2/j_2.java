// Stand-in for the Google Mobile Ads banner view under its obfuscated name (outside code); the same thing as ads.AdBanner.
package c2;

import android.content.Context;

public class j_2 extends ads.AdBanner {
    public j_2(Context context) {
        super(context);
    }
}
