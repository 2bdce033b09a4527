/*
 * Receives the outcome of an interstitial load for the menu activity and keeps the activity's
 * interstitialAd field and retry handler in step. A failure clears the ad and schedules a
 * MenuRunnable that calls loadInterstitial again. A success cancels that retry, stores the ad and
 * registers a content callback on the ad's remote service.
 */
package game;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.evvitix.radioball.MenuActivity;
import com.google.ads.mediation.InterstitialContentCallback;

import interstitial.ContentCallbackWrapper;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdImpl;
import interstitial.InterstitialAdLoadCallback;
import interstitial.InterstitialService;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MenuActivity activity;

    public AdLoadCallback(MenuActivity activity) {
        this.activity = activity;
    }

    // Loading failed: drop the ad and retry after 15 seconds.
    @Override
    public final void onAdFailedToLoad(ads.LoadAdError error) {
        MenuActivity menuActivity = this.activity;
        menuActivity.interstitialAd = null;
        menuActivity.pendingHandler = new Handler(Looper.getMainLooper());
        // MenuRunnable with sort 1 calls activity.loadInterstitial, so failures keep retrying
        // every 15000 ms until a load succeeds.
        menuActivity.pendingHandler.postDelayed(new MenuRunnable(1, this), 15000L);
    }

    // Loading succeeded: cancel a pending retry and attach the full-screen callback.
    @Override
    public final void onAdLoaded(Object loadedAd) {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        MenuActivity menuActivity = this.activity;
        Handler handler = menuActivity.pendingHandler;
        if (handler != null) {
            // Passing null removes every queued callback on this handler, so a retry scheduled by
            // an earlier failure can't start a second load.
            handler.removeCallbacksAndMessages(null);
            menuActivity.pendingHandler = null;
        }
        InterstitialAdImpl interstitial = (InterstitialAdImpl) ad;
        menuActivity.interstitialAd = interstitial;
        InterstitialContentCallback contentCallback = new InterstitialContentCallback(this);
        try {
            InterstitialService service = interstitial.service;
            // With no service the ad is still stored but gets no content callback; a
            // RemoteException is only logged.
            if (service != null) {
                service.setContentCallback(new ContentCallbackWrapper(contentCallback));
            }
        } catch (RemoteException e) {
            ads.AdsLog.w("#007 Could not call remote method.", e);
        }
    }
}
