package game;

import android.media.MediaPlayer;

import com.evvitix.radioball.MenuActivity;
import com.gamesoulstudio.free.radioball3d.R;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object target;
    public final int sort;

    public MusicCompletionListener(int sort, Object target) {
        this.sort = sort;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Case 0 and the default case do the same handover. The default case is reached through
        // the wrapper built in case 1, so it unwraps target twice to get the activity.
        switch (this.sort) {
            case 0:
                MenuActivity menuActivity = (MenuActivity) this.target;
                menuActivity.currentTrack = 1;
                // The loop is started before the intro player is released, so the music has no
                // gap.
                menuActivity.menuMusic[1].start();
                menuActivity.menuMusic[0].release();
                menuActivity.menuMusic[0] = null;
                return;
            case 1:
                MenuActivity menu = (MenuActivity) this.target;
                menu.menuMusic[0] = MediaPlayer.create(menu, R.raw.menu_intro);
                // The listener gets this listener as target rather than the activity, so it takes
                // the default branch.
                menu.menuMusic[0].setOnCompletionListener(new MusicCompletionListener(3, this));
                menu.menuMusic[1] = MediaPlayer.create(menu, R.raw.menu_loop);
                menu.menuMusic[1].setLooping(true);
                // Slot 2 is freed only after both new players exist, then playback restarts from
                // the intro as track 0.
                menu.menuMusic[2].release();
                menu.menuMusic[2] = null;
                menu.currentTrack = 0;
                menu.menuMusic[0].start();
                return;
            case 2:
                MenuActivity.startGame((MenuActivity) this.target);
                return;
            default:
                MusicCompletionListener wrapper = (MusicCompletionListener) this.target;
                MenuActivity wrappedMenu = (MenuActivity) wrapper.target;
                wrappedMenu.currentTrack = 1;
                wrappedMenu.menuMusic[1].start();
                ((MenuActivity) wrapper.target).menuMusic[0].release();
                ((MenuActivity) wrapper.target).menuMusic[0] = null;
                return;
        }
    }
}
