package game;

import android.content.Intent;

import com.evvitix.radioball.MenuActivity;

import tasks.OnSuccessListener;

public final class MenuIntentLauncher implements OnSuccessListener
{
    public MenuIntentLauncher(MenuActivity activity, int requestKind)
    {
        this.requestKind = requestKind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Kind 0 uses request code 9003 and every other kind uses 9004. onActivityResult must
        // match these codes. result must be an Intent or the cast throws.
        switch(requestKind) {
            case 0:
                Intent achievementsIntent = (Intent)result;
                activity.startActivityForResult(achievementsIntent, 9003);
                break;
            default:
                Intent leaderboardsIntent = (Intent)result;
                activity.startActivityForResult(leaderboardsIntent, 9004);
        }
    }
    public final int requestKind;
    public final MenuActivity activity;


}
