/*
 * Builds the achievements screen once the user request answers. It shows the session balance and
 * creates a store and a controller whose AchievementSyncObserver runs the sync. It then turns the
 * stored achievements into two-column rows for the list. A failed request only hides the progress
 * and shows the error dialog.
 */
package com.scoreloop.android.coreui;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.controller.Controller;
import com.scoreloop.client.android.core.controller.Observer;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Answer of the achievements screen's user request: shows the balance and the achievements.
final class AchievementsObserver implements Observer {
    private final AchievementsActivity activity;

    AchievementsObserver(AchievementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSucceeded(Controller controller) {
        activity.showProgress(false);
        activity.balanceView.setText(ScoreloopActivity.formatMoney(activity, Session.getCurrent().getBalance()));
        activity.achievementStore = new com.scoreloop.client.android.core.controller.AchievementStore();
        // The controller is created only after the user is known, and its observer reports back to
        // this same activity.
        activity.achievementController = new com.scoreloop.client.android.core.controller.AchievementController(new AchievementSyncObserver(activity));
        activity.achievements = activity.achievementStore.getAchievements();
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Each achievement becomes one map keyed by name and status. SimpleAdapter copies the keys
        // into the views by position, so the keys array and the id array below must stay in the
        // same order.
        for (Object item : activity.achievements) {
            Achievement achievement = (Achievement) item;
            Map<String, String> row = new HashMap<String, String>();
            row.put("name", achievement.getTitle());
            // The status is stored as localized text rather than a flag, because the row shows it
            // as it is.
            row.put("status", activity.getString(achievement.isAchieved() ? R.string.sl_achieved : R.string.sl_not_achieved));
            rows.add(row);
        }
        activity.listView = (ListView) activity.findViewById(R.id.achievements_list);
        activity.listView.setAdapter(new SimpleAdapter(activity, rows, R.layout.sl_achievement_row,
                new String[] { "name", "status" }, new int[] { R.id.name, R.id.status }));
    }

    @Override
    public void requestFailed(Controller controller, Exception error) {
        activity.showProgress(false);
        activity.showError(R.string.sl_error_request);
    }
}
