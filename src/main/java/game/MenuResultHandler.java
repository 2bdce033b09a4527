package game;

import com.evvitix.radioball.MenuActivity;

import f4.r0_2;

public final class MenuResultHandler implements l4.a_2
{
    public MenuResultHandler(MenuAuthCallback owner) {
        this.owner = owner;
    }
    @Override
    public final void a(c1.a_2 perf) {
        MenuActivity menuActivity = this.owner.activity;
        // initAds runs only when the holder's a() is true. b() is called on it in every case,
        // after initAds.
        if (((r0_2)menuActivity.consentManager.consentStore).a())
        {
            menuActivity.initAds();
        }
        ((r0_2)menuActivity.consentManager.consentStore).b();
    }
    public final MenuAuthCallback owner;
}
