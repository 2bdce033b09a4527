// Stand-in for the Google Mobile Ads interstitial ad implementation (outside code): showing it displays nothing and reports "dismissed" to the attached content callback on the main thread.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdImpl extends InterstitialAd {
    public final InterstitialService service = new InterstitialService();

    @Override
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ContentCallbackWrapper wrapper = service.callback;
            if (wrapper != null) {
                // Both callbacks run back to back in one posted task; a real ad waits for the user
                // to close it.
                wrapper.callback.onAdShowedFullScreenContent();
                wrapper.callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
