// Stand-in for the Google Mobile Ads SDK settings singleton (MobileAds / its settings manager, MobileAdsSettingManager, outside code).
// Initialising fetches nothing: it only marks the SDK ready and tells the queued listeners.
package adsruntime;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    /** Settings lock. */
    public final Object lock = new Object();
    public ads.RequestConfig requestConfiguration;

    public final Object listenerLock = new Object();
    /** Listeners waiting for the end of initialisation. */
    public final List<InitListener> listeners = new ArrayList<>();
    public boolean initStarted;
    public boolean initFinished;
    public final AdsService service = new AdsService();

    public static synchronized MobileAdsSettingManager get() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** Binds the SDK to the application. */
    public void attach(Context context) {
    }

    /** Initialises on the calling thread. */
    public void initialize() {
        synchronized (listenerLock) {
            initFinished = true;
            initStarted = false;
        }
        notifyListeners();
    }

    /** Tells the queued listeners that initialisation is complete. */
    public void notifyListeners() {
        List<InitListener> done;
        synchronized (listenerLock) {
            done = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitListener listener : done) {
            listener.onInitialized();
        }
    }
}
