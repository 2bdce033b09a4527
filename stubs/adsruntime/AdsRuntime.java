// Stand-in for the Google Mobile Ads SDK settings singleton (MobileAds / its settings manager, outside code); also seen as j2.i2_2.
// Initialising fetches nothing: it only marks the SDK ready and tells the queued listeners.
package adsruntime;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdsRuntime {
    public final Object lock = new Object();
    public ads.RequestConfig requestConfiguration;

    /** Listener-list lock. */
    public final Object a = new Object();
    /** Listeners waiting for the end of initialisation. */
    public final List<InitListener> b = new ArrayList<>();
    /** Initialisation started. */
    public boolean c;
    /** Initialisation finished. */
    public boolean d;
    /** Settings lock (the same lock as {@link #lock}). */
    public final Object e = lock;
    public final AdsService f = new AdsService();

    public static AdsRuntime getInstance() {
        return j2.i2_2.e();
    }

    /** Binds the SDK to the application. */
    public void c(Context context) {
    }

    /** Initialises on the calling thread. */
    public void b() {
        synchronized (a) {
            d = true;
            c = false;
        }
        d();
    }

    /** Tells the queued listeners that initialisation is complete. */
    public void d() {
        List<InitListener> done;
        synchronized (a) {
            done = new ArrayList<>(b);
            b.clear();
        }
        for (InitListener listener : done) {
            listener.onInitialized();
        }
    }
}
