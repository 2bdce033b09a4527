// Stand-in for the Google Mobile Ads settings singleton (MobileAdsSettingManager, outside code); the same thing as adsruntime.AdsRuntime.
package adsruntime;

public class MobileAdsSettingManager extends AdsRuntime {
    private static MobileAdsSettingManager instance;

    public static synchronized MobileAdsSettingManager get() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }
}
