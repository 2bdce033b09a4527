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
    public final void onSuccess(Object obj) {
        // Kind 0 uses request code 9003 and every other kind uses 9004. onActivityResult must
        // match these codes. obj must be an Intent or the cast throws.
        switch(requestKind) {
            case 0:
                Intent intent1 = (Intent)obj;
                activity.startActivityForResult(intent1, 9003);
                break;
            default:
                Intent intent2 = (Intent)obj;
                activity.startActivityForResult(intent2, 9004);
        }
    }
    public final int requestKind;
    public final MenuActivity activity;


}
