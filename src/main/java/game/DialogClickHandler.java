/*
 * Routes dialog button presses by buttonKind to the menu or game activity. Kind 0 acts only on the
 * positive button, calling changeState(2). Kind 1 calls changeState(3) on negative and opens
 * InstructionsActivity on positive. Any other kind finishes the game activity on negative. On
 * positive it clears GameState.paused, resets the frame count and resumes the game thread. Other
 * buttons do nothing.
 */
package game;

import android.content.DialogInterface;
import android.content.Intent;

import com.evvitix.radioball.GameActivity;
import com.evvitix.radioball.InstructionsActivity;
import com.evvitix.radioball.MenuActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener
{
    public final compat.CompatActivity target;
    public final int buttonKind;

    public DialogClickHandler(compat.CompatActivity target, int buttonKind)
    {
        this.buttonKind = buttonKind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        // Kinds 0 and 1 need a MenuActivity target; every other kind needs a GameActivity.
        switch (this.buttonKind)
        {
            case 0:
                if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    MenuActivity confirmedActivity = (MenuActivity) this.target;
                    confirmedActivity.changeState(2);
                }
                break;

            case 1:
                // The cast runs before the button is checked, so a wrong target throws even on a
                // neutral press.
                MenuActivity menuActivity = (MenuActivity) this.target;

                if (which == DialogInterface.BUTTON_NEGATIVE)
                {
                    menuActivity.changeState(3);
                }
                else if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    Intent intent = new Intent(menuActivity, InstructionsActivity.class);
                    menuActivity.startActivity(intent);
                }
                break;
            default:
                GameActivity gameActivity = (GameActivity) this.target;

                if (which == DialogInterface.BUTTON_NEGATIVE)
                {
                    gameActivity.finish();
                }
                else if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    // The thread's loop clears GameState.paused only when it first starts, and
                    // resumeThread leaves it alone, so resuming after a pause relies on these
                    // lines.
                    GameState.paused = false;
                    GameRenderer.frameCount = 0;
                    gameActivity.gameThread.resumeThread();
                }
                break;
        }
    }
}
