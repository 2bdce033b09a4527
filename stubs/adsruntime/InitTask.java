// Stand-in for the Google Mobile Ads background-initialisation task (outside code).
package adsruntime;

public class InitTask implements Runnable {
    private final MobileAdsSettingManager runtime;

    public InitTask(MobileAdsSettingManager runtime, int kind) {
        this.runtime = runtime;
    }

    @Override
    public void run() {
        runtime.initialize();
    }
}
