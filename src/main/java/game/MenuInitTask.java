package game;

import android.os.RemoteException;

import com.evvitix.radioball.MenuActivity;
import com.google.android.gms.internal.ads.na0;
import com.google.android.gms.internal.ads.nh;
import com.google.android.gms.internal.ads.pi;
import com.google.android.gms.internal.ads.sn;

import j2.g2_2;
import j2.h2_2;
import j2.i2_2;

/**
 * action 0 initializes the mobile ads SDK and then posts actions 1 and 2 to the UI thread. Action
 * 1 builds and loads the banner. Any other value calls loadInterstitial.
 */
public final class MenuInitTask implements Runnable
{
    public MenuInitTask(MenuActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (this.action)
        {
            case 0:
                final MenuActivity menuActivity2 = this.activity;
                final i2_2 mobileAds = i2_2.e();
                BaseInitListener baseInitListener = new BaseInitListener();
                initialization:
                {
                    synchronized (mobileAds.a)
                    {
                        // If c is already set, only the listener is queued. If d is set, d() runs
                        // instead. Either way the block below is skipped, but actions 1 and 2 are
                        // still posted.
                        if (mobileAds.c)
                        {
                            mobileAds.b.add(baseInitListener);
                            break initialization;
                        }
                        if (mobileAds.d)
                        {
                            mobileAds.d();
                            break initialization;
                        }
                        mobileAds.c = true;
                        mobileAds.b.add(baseInitListener);
                    }
                    synchronized (mobileAds.e)
                    {
                        try
                        {
                            mobileAds.c(menuActivity2);
                            mobileAds.f.w2(new na0(1, mobileAds));
                            mobileAds.f.S(new sn());
                        }
                        catch (RemoteException localRemoteException1)
                        {
                            // A RemoteException is only logged, and initialization continues.
                            n2.k_2.j("MobileAdsSettingManager initialization failed", localRemoteException1);
                        }
                        nh.a(menuActivity2);
                        // Both background paths also need the nh.rb flag. Otherwise initialization
                        // runs on the calling thread.
                        if ((((Boolean)pi.a.s()).booleanValue()) && (((Boolean)j2.s_2.d.c.a(nh.rb)).booleanValue()))
                        {
                            n2.k_2.d("Initializing on bg thread");
                            n2.c_2.a.execute(new h2_2(mobileAds, 0));
                        }
                        else if ((((Boolean)pi.b.s()).booleanValue()) && (((Boolean)j2.s_2.d.c.a(nh.rb)).booleanValue()))
                        {
                            n2.c_2.b.execute(new h2_2(mobileAds, 1));
                        }
                        else
                        {
                            n2.k_2.d("Initializing on calling thread");
                            mobileAds.b();
                        }
                        new g2_2(menuActivity2);
                        new g2_2(menuActivity2);
                        new g2_2(menuActivity2);
                    }
                }
                // Both tasks are posted in this order, so the banner is built before loadInterstitial
                // runs.
                menuActivity2.runOnUiThread(new MenuInitTask(menuActivity2, 1));
                menuActivity2.runOnUiThread(new MenuInitTask(menuActivity2, 2));
                return;
            case 1:
                MenuActivity menuActivity1 = this.activity;
                menuActivity1.adController = new c2.j_2(menuActivity1);
                menuActivity1.adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                menuActivity1.adController.setAdSize(c2.i_2.h);
                // Clearing the container first means a rerun replaces the banner rather than
                // stacking a second one.
                menuActivity1.adContainer.removeAllViews();
                menuActivity1.adContainer.addView(menuActivity1.adController);
                c2.g_2 adRequestBuilder = new c2.g_2(0);
                c2.h_2 adRequest = new c2.h_2(adRequestBuilder);
                menuActivity1.adController.b(adRequest);

                return;
            default:
                this.activity.loadInterstitial();
                return;
        }
    }

    public final int action;
    public final MenuActivity activity;

    /**
     * Listener for the end of the ads SDK initialization; nothing waits for it.
     */
    public static final class BaseInitListener implements adsruntime.InitListener
    {
        @Override
        public void onInitialized()
        {
        }
    }
}
