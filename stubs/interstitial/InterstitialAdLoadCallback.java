// Stand-in for the Google Mobile Ads interstitial load callback (InterstitialAdLoadCallback, outside code).
package interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(ads.LoadAdError error) {
    }

    /** The argument is the interstitial ad (an interstitial.InterstitialAd). */
    public void onAdLoaded(Object ad) {
    }
}
