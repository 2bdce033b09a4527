/*
 * When the dialog is cancelled, clears the pause flag, zeroes the renderer's frame count and
 * resumes the activity's game thread, in that order.
 */
package game;

import android.content.DialogInterface;

import com.evvitix.radioball.GameActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
   public final GameActivity activity;

   public CancelListener(GameActivity activity) {
      this.activity = activity;
   }

   public void onCancel(DialogInterface dialog) {
      GameState.paused = false;
      GameRenderer.frameCount = 0;
      this.activity.gameThread.resumeThread();
   }
}
