/*
 * Turns the challenge controller's current list into rows for whichever challenge tab is visible.
 * A success hides the progress and rebuilds the open list, the history list, or both, using the
 * same four columns. A failure shows the error dialog.
 */
package com.scoreloop.android.coreui;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.controller.Controller;
import com.scoreloop.client.android.core.controller.Observer;
import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Answers of the challenge requests: fills the list of the tab shown.
final class ChallengesObserver implements Observer {
    /**
     * The two arrays are matched by position: name goes to R.id.name, mode goes to R.id.mode, and
     * so on.
     */
    private static final String[] COLUMNS = { "name", "mode", "stake", "status" };
    private static final int[] VIEWS = { R.id.name, R.id.mode, R.id.stake, R.id.status };

    private final ChallengeActivity activity;

    ChallengesObserver(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSucceeded(Controller controller) {
        activity.showProgress(false);
        if (ChallengeActivity.isOpenTabShown(activity)) {
            show(activity.openList, false);
        }
        if (ChallengeActivity.isHistoryTabShown(activity)) {
            show(activity.historyList, true);
        }
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        activity.showProgress(false);
        activity.showError(R.string.sl_error_request);
    }

    // Each row names the other side, or "anyone" for an open challenge of the session user's.
    private void show(ListView list, boolean history) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Challenge challenge : activity.challengeController.getChallenges()) {
            // Users are compared by reference. If the session user is the contender, the other
            // side is the contestant; otherwise it is the contender. An open challenge has no
            // contestant, so other is null.
            User other = challenge.getContender() == Session.getCurrent().getUser() ? challenge.getContestant() : challenge.getContender();
            Map<String, Object> row = new HashMap<String, Object>();
            // The row keeps the challenge itself under a key that no column shows, so a tap can
            // get it back from the list item.
            row.put("challenge", challenge);
            row.put("name", other == null ? activity.getString(R.string.sl_anyone) : other.getLogin());
            row.put("mode", activity.gameModeNames[challenge.getMode()]);
            row.put("stake", ScoreloopActivity.formatMoney(activity, challenge.getStake()));
            // Only the history tab shows a status; open rows get an empty string.
            row.put("status", history ? challenge.getStatus().name() : "");
            rows.add(row);
        }
        list.setAdapter(new SimpleAdapter(activity, rows, R.layout.sl_challenge_row, COLUMNS, VIEWS));
    }
}
