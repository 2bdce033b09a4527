// Stand-in for the Google Mobile Ads interstitial loader (InterstitialAd.load, outside code): nothing is fetched; the answer comes on the main thread.
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialLoader {
    /** Test switch: true makes every load fail with "no fill". Default false: loads succeed. */
    public static boolean fail;

    /**
     * Nothing is fetched and the ad unit id and request are ignored; the real loader sends them in
     * its ad request.
     */
    public static void load(Context context, String adUnitId, ads.AdRequest request, InterstitialAdLoadCallback callback) {
        final boolean failed = fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) {
                callback.onAdFailedToLoad(new ads.LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new InterstitialAdImpl());
            }
        });
    }
}
