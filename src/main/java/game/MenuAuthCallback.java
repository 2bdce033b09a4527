package game;

import com.evvitix.radioball.MenuActivity;
import com.gamesoulstudio.free.radioball3d.R;

public final class MenuAuthCallback implements k4.b_2
{
    public final MenuActivity activity;

    public MenuAuthCallback(MenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void h(k4.m_2 task) {
        // flag is true only when task.f() holds and the result's a is true. Both menu buttons and
        // GameServices.signedIn follow it.
        boolean flag = task.f() && ((s3.a_2) task.d()).a;
        options.GraphicsOptions.gamesSignedIn = flag;
        this.activity.findViewById(R.id.main_menu_achievements).setEnabled(flag);
        this.activity.findViewById(R.id.main_menu_leaderboards).setEnabled(flag);
    }
}
