package game;

import com.evvitix.radioball.MenuActivity;
import com.gamesoulstudio.free.radioball3d.R;

import games.AuthenticationResult;

import tasks.OnCompleteListener;
import tasks.Task;

public final class MenuAuthCallback implements OnCompleteListener
{
    public final MenuActivity activity;

    public MenuAuthCallback(MenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task task) {
        // signedIn is true only when task.isSuccessful() holds and the result's authenticated is true.
        // Both menu buttons and GameServices.signedIn follow it.
        boolean signedIn = task.isSuccessful() && ((AuthenticationResult) task.getResult()).authenticated;
        options.GraphicsOptions.gamesSignedIn = signedIn;
        this.activity.findViewById(R.id.main_menu_achievements).setEnabled(signedIn);
        this.activity.findViewById(R.id.main_menu_leaderboards).setEnabled(signedIn);
    }
}
