package game;

import android.os.RemoteException;

import com.evvitix.radioball.MenuActivity;

import adsruntime.AdapterCreator;
import adsruntime.BackgroundExecutors;
import adsruntime.Flag;
import adsruntime.FlagRegistry;
import adsruntime.FlagSet;
import adsruntime.InitStatusCallback;
import adsruntime.InitTask;
import adsruntime.MobileAdsSettingManager;
import adsruntime.StartupHelper;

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
                final MenuActivity menuActivity = this.activity;
                final MobileAdsSettingManager mobileAds = MobileAdsSettingManager.get();
                BaseInitListener baseInitListener = new BaseInitListener();
                initialization:
                {
                    synchronized (mobileAds.listenerLock)
                    {
                        // If initStarted is already set, only the listener is queued. If initFinished
                        // is set, notifyListeners() runs instead. Either way the block below is skipped,
                        // but actions 1 and 2 are still posted.
                        if (mobileAds.initStarted)
                        {
                            mobileAds.listeners.add(baseInitListener);
                            break initialization;
                        }
                        if (mobileAds.initFinished)
                        {
                            mobileAds.notifyListeners();
                            break initialization;
                        }
                        mobileAds.initStarted = true;
                        mobileAds.listeners.add(baseInitListener);
                    }
                    synchronized (mobileAds.lock)
                    {
                        try
                        {
                            mobileAds.attach(menuActivity);
                            mobileAds.service.setStatusCallback(new InitStatusCallback(1, mobileAds));
                            mobileAds.service.setAdapterCreator(new AdapterCreator());
                        }
                        catch (RemoteException e)
                        {
                            // A RemoteException is only logged, and initialization continues.
                            ads.AdsLog.e("MobileAdsSettingManager initialization failed", e);
                        }
                        FlagSet.load(menuActivity);
                        // Both background paths also need the FlagSet.backgroundInit flag. Otherwise
                        // initialization runs on the calling thread.
                        if ((((Boolean)Flag.a.defaultValue()).booleanValue()) && (((Boolean)FlagRegistry.instance.flags.get(FlagSet.backgroundInit)).booleanValue()))
                        {
                            ads.AdsLog.d("Initializing on bg thread");
                            BackgroundExecutors.a.execute(new InitTask(mobileAds, 0));
                        }
                        else if ((((Boolean)Flag.b.defaultValue()).booleanValue()) && (((Boolean)FlagRegistry.instance.flags.get(FlagSet.backgroundInit)).booleanValue()))
                        {
                            BackgroundExecutors.b.execute(new InitTask(mobileAds, 1));
                        }
                        else
                        {
                            ads.AdsLog.d("Initializing on calling thread");
                            mobileAds.initialize();
                        }
                        new StartupHelper(menuActivity);
                        new StartupHelper(menuActivity);
                        new StartupHelper(menuActivity);
                    }
                }
                // Both tasks are posted in this order, so the banner is built before loadInterstitial
                // runs.
                menuActivity.runOnUiThread(new MenuInitTask(menuActivity, 1));
                menuActivity.runOnUiThread(new MenuInitTask(menuActivity, 2));
                return;
            case 1:
                MenuActivity menu = this.activity;
                menu.adController = new ads.AdView(menu);
                menu.adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                menu.adController.setAdSize(ads.AdSize.BANNER);
                // Clearing the container first means a rerun replaces the banner rather than
                // stacking a second one.
                menu.adContainer.removeAllViews();
                menu.adContainer.addView(menu.adController);
                ads.AdRequestBuilder adRequestBuilder = new ads.AdRequestBuilder(0);
                ads.AdRequest adRequest = new ads.AdRequest(adRequestBuilder);
                menu.adController.loadAd(adRequest);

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
