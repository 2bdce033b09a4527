// Stand-in for the Google Mobile Ads interstitial ad implementation (outside code): showing it displays nothing and reports "dismissed" to the attached content callback on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class nm extends o2.a_2 {
    public final j2.l0_2 c = new j2.l0_2();

    @Override
    public void b(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            j2.t_2 wrapper = c.callback;
            if (wrapper != null) {
                wrapper.callback.onAdShowedFullScreenContent();
                wrapper.callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
