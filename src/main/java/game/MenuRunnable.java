package game;

import com.evvitix.radioball.MenuActivity;

/**
 * sort 0 starts the game from a MenuActivity param. Any other sort expects an AdLoadCallback and
 * reloads its interstitial.
 */
public final class MenuRunnable implements Runnable {
    public final Object param;
    public final int sort;

    public MenuRunnable(int sort, Object param) {
        this.sort = sort;
        this.param = param;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.sort) {
            case 0:
                MenuActivity.startGame((MenuActivity) this.param);
                return;
            default:
                ((AdLoadCallback) this.param).activity.loadInterstitial();
                return;
        }
    }
}
