/*
 * On playback completion, type 0 sends message 1, shows notice 0 and marks the session started;
 * any other type only sends message 3.
 */
package game;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
   public final int type;

   public CompletionListener(int type) {
      this.type = type;
   }

   public void onCompletion(MediaPlayer player) {
      switch (this.type) {
         case 0:
            GameState.sendMessage(1, 0);
            GameState.showNotice(0);
            GameState.sessionStarted = true;
            break;
         default:
            GameState.sendMessage(3, 0);
      }

   }
}
