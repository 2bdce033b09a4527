// Stand-in for the Google Mobile Ads banner view the menu creates (AdView, outside code); built on ads.AdBanner.
package ads;

import android.content.Context;

public class AdView extends AdBanner {
    public AdView(Context context) {
        super(context);
    }
}
