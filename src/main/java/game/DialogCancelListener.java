/*
 * Ignores dialog cancellation, so cancelling a dialog triggers no game action.
 */
package game;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
    }
}
