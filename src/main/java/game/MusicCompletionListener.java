package game;

import android.media.MediaPlayer;

import com.evvitix.radioball.MenuActivity;
import com.gamesoulstudio.free.radioball3d.R;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object param;
    public final int sort;

    public MusicCompletionListener(int sort, Object param) {
        this.sort = sort;
        this.param = param;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Case 0 and the default case do the same handover. The default case is reached through
        // the wrapper built in case 1, so it unwraps param twice to get the activity.
        switch (this.sort) {
            case 0:
                MenuActivity menuActivity = (MenuActivity) this.param;
                menuActivity.currentTrack = 1;
                // The loop is started before the intro player is released, so the music has no
                // gap.
                menuActivity.menuMusic[1].start();
                menuActivity.menuMusic[0].release();
                menuActivity.menuMusic[0] = null;
                return;
            case 1:
                MenuActivity menuActivity2 = (MenuActivity) this.param;
                menuActivity2.menuMusic[0] = MediaPlayer.create(menuActivity2, R.raw.menu_intro);
                // The listener gets this listener as param rather than the activity, so it takes
                // the default branch.
                menuActivity2.menuMusic[0].setOnCompletionListener(new MusicCompletionListener(3, this));
                menuActivity2.menuMusic[1] = MediaPlayer.create(menuActivity2, R.raw.menu_loop);
                menuActivity2.menuMusic[1].setLooping(true);
                // Slot 2 is freed only after both new players exist, then playback restarts from
                // the intro as track 0.
                menuActivity2.menuMusic[2].release();
                menuActivity2.menuMusic[2] = null;
                menuActivity2.currentTrack = 0;
                menuActivity2.menuMusic[0].start();
                return;
            case 2:
                MenuActivity.startGame((MenuActivity) this.param);
                return;
            default:
                MusicCompletionListener musicCompletionListener = (MusicCompletionListener) this.param;
                MenuActivity menuActivity3 = (MenuActivity) musicCompletionListener.param;
                menuActivity3.currentTrack = 1;
                menuActivity3.menuMusic[1].start();
                ((MenuActivity) musicCompletionListener.param).menuMusic[0].release();
                ((MenuActivity) musicCompletionListener.param).menuMusic[0] = null;
                return;
        }
    }
}
