package game;

import com.evvitix.radioball.MenuActivity;

/**
 * sort 0 starts the game from a MenuActivity target. Any other sort expects an AdLoadCallback and
 * reloads its interstitial.
 */
public final class MenuRunnable implements Runnable {
    public final Object target;
    public final int sort;

    public MenuRunnable(int sort, Object target) {
        this.sort = sort;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.sort) {
            case 0:
                MenuActivity.startGame((MenuActivity) this.target);
                return;
            default:
                ((AdLoadCallback) this.target).activity.loadInterstitial();
                return;
        }
    }
}
