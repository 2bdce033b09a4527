// Stand-in for the Google Mobile Ads interstitial ad (InterstitialAd, outside code).
package interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
