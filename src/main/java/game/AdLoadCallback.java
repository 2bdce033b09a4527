package game;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.evvitix.radioball.MenuActivity;
import com.google.android.gms.internal.ads.nm;

import j2.l0_2;

public final class AdLoadCallback extends o2.b_2 {
    public final MenuActivity activity;

    public AdLoadCallback(MenuActivity menuActivity) {
        this.activity = menuActivity;
    }

    // Loading failed: drop the ad and retry after 15 seconds.
    @Override
    public final void b(c2.m_2 error) {
        MenuActivity menuActivity = this.activity;
        menuActivity.interstitialAd = null;
        // Each failure installs a fresh Handler. Success removes every pending post on the current
        // one, so a late retry cannot reload over a loaded ad.
        menuActivity.pendingHandler = new Handler(Looper.getMainLooper());
        menuActivity.pendingHandler.postDelayed(new MenuRunnable(1, this), 15000L);
    }

    // Loading succeeded: cancel a pending retry and attach the full-screen callback.
    @Override
    public final void d(Object obj) {
        o2.a_2 ad = (o2.a_2) obj;
        MenuActivity menuActivity = this.activity;
        Handler handler = menuActivity.pendingHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            menuActivity.pendingHandler = null;
        }
        // The ad is stored even if attaching the callback throws. The RemoteException is only
        // logged.
        nm interstitial = (nm) ad;
        menuActivity.interstitialAd = interstitial;
        com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this);
        try {
            l0_2 service = interstitial.c;
            if (service != null) {
                service.l3(new j2.t_2(contentCallback));
            }
        } catch (RemoteException e) {
            n2.k_2.k("#007 Could not call remote method.", e);
        }
    }
}
