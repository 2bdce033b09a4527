// Stand-in for the Google Mobile Ads interstitial ad (InterstitialAd, outside code).
package o2;

import android.app.Activity;

public abstract class a_2 {
    /** Show. */
    public abstract void b(Activity activity);
}
