/*
 * Turns presses of the two jump buttons and two fire buttons into game actions by writing shared
 * GameState fields and sending messages. Only ACTION_DOWN acts, and every event is reported as
 * consumed.
 */
package game;

import android.view.MotionEvent;
import android.view.View;

import com.gamesoulstudio.free.radioball3d.R;

public final class ControlTouchListener implements View.OnTouchListener {
   public boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         switch(view.getId()) {
         default:
            break;
         case R.id.jump_button_left:
         case R.id.jump_button_right:
            // A press while already flying does nothing.
            if(!GameState.flying) {
               if(GameState.swinging) {
                  // Leaving a swing starts with a small fixed downward speed and stops the
                  // rotation.
                  GameState.fallVelocity = -0.005F;
                  GameState.rotDelta = 0.0F;
                  GameState.flying = true;
                  GameState.swinging = false;
               } else {
                  // Launch speed is sqrt(2.6e-4 × |delayedY + 13 − heightY|); a gap of 10 gives
                  // about 0.051.
                  float distance = GameState.getDelayedY() + 13.0F - GameState.heightY;
                  if(distance < 0.0F) {
                     distance *= -1.0F;
                  }

                  GameState.fallVelocity = (float)Math.sqrt(distance * 2.6E-4F);
                  GameState.flying = true;
               }

               // Both jump paths share the sound, the timer restart and message 13.
               GameState.playSound(1);
               GameState.timerValue = 0;
               GameState.timerActive = true;
               GameState.sendMessage(13, 0);
            }
            break;
         case R.id.fire_button_left:
         case R.id.fire_button_right:
            // Firing needs a power charge. Cooldown starts only without a bonus, and message 11
            // follows when the last charge is used.
            if(GameState.powerCharges > 0) {
               --GameState.powerCharges;
               GameState.fastMode = false;
               GameState.playSound(3);
               if(!GameState.bonusActive) {
                  GameState.cooldown = true;
                  GameState.cooldownTimer = 0;
               }

               // Message 5 carries the number of charges left after this shot.
               GameState.collectTargets();
               GameState.sendMessage(5, GameState.powerCharges);
               if(GameState.powerCharges < 1) {
                  GameState.sendMessage(11, 0);
               }
            }
         }
      }

      return true;
   }
}
