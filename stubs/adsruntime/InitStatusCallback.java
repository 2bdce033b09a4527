// Stand-in for the Google Mobile Ads initialisation-status callback (outside code).
package adsruntime;

public class InitStatusCallback {
    public InitStatusCallback(int kind, MobileAdsSettingManager runtime) {
    }
}
