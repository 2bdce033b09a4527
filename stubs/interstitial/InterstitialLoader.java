// Stand-in for the Google Mobile Ads interstitial loader (InterstitialAd.load, outside code): nothing is fetched; the answer comes on the main thread.
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.nm;

public class InterstitialLoader {
    /** Test switch: true makes every load fail with "no fill". Default false: loads succeed. */
    public static boolean fail;

    public static void load(Context context, String adUnitId, ads.LoadRequest request, o2.b_2 callback) {
        final boolean failed = fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) {
                callback.b(new c2.m_2(3, "No fill."));
            } else {
                callback.d(new nm());
            }
        });
    }
}
