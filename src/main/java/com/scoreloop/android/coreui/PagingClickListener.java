/*
 * Moves the score controller to another page and reloads the list. The me button instead loads the
 * page around the player through its own path and skips the shared reload.
 */
package com.scoreloop.android.coreui;

import android.view.View;

import com.gamesoulstudio.free.radioball3d.R;

// The previous, top, me and next buttons of the score list.
final class PagingClickListener implements View.OnClickListener {
    private final HighscoreActivity activity;

    PagingClickListener(HighscoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.me:
            HighscoreActivity.loadOwnPage(activity);
            return;
        case R.id.top:
            activity.scoreController.firstPage();
            break;
        case R.id.previous:
            activity.scoreController.previousPage();
            break;
        case R.id.next:
            activity.scoreController.nextPage();
            break;
        default:
            return;
        }
        // This is reached only after a paging call, so the request fetches the page just chosen.
        activity.loadScores(true);
    }
}
