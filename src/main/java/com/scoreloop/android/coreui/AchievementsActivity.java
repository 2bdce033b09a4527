/*
 * Shows the user's achievements screen. Each onStart() calls reload(), which shows the progress
 * indicator and asks a UserController for user details; an AchievementsObserver holding this
 * activity receives the answer. The sync button starts a second UserController request, for the
 * user and friends, which an AchievementSyncObserver receives. submitNextAchievement() hands at
 * most one pending achievement from achievementStore to achievementController per call, so
 * repeated calls send them one at a time until it returns false.
 */
package com.scoreloop.android.coreui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;

import java.util.List;

public class AchievementsActivity extends ScoreloopActivity {
    
    Button syncButton;

    ListView listView;

    TextView balanceView;

    List achievements;

    int counter;

    // Submits the first achievement that still has to be sent; returns false when there is none.
    static boolean submitNextAchievement(AchievementsActivity activity) {
        // Walks the store in its own order and sends the first entry whose needsSubmit() is true.
        // A later call moves on to the next entry only once this one no longer reports
        // needsSubmit().
        for (com.scoreloop.client.android.core.model.Achievement achievement : activity.achievementStore.getAchievements()) {
            // Only entries whose needsSubmit() is true are sent; all others are skipped.
            if (!achievement.needsSubmit()) {
                continue;
            }
            activity.showProgress(true);
            activity.achievementController.setAchievement(achievement);
            activity.achievementController.submitAchievement();
            return true;
        }
        return false;
    }

    @Override
    protected final void reload() {
        showProgress(true);
        new com.scoreloop.client.android.core.controller.UserController(new AchievementsObserver(this)).loadUserDetails();
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.sync: {
                showProgress(true);
                new com.scoreloop.client.android.core.controller.UserController(new AchievementSyncObserver(this)).loadUserAndFriends();
            }

        }
    }

    com.scoreloop.client.android.core.controller.AchievementController achievementController;

    boolean syncing;

    com.scoreloop.client.android.core.controller.AchievementStore achievementStore;

    Typeface typeface;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sl_achievements);
        // One Typeface is loaded here and shared by the title and the sync button.
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/zero.ttf");
        this.balanceView = (TextView) findViewById(R.id.balance);
        ((TextView) findViewById(R.id.title)).setTypeface(this.typeface);
        this.syncButton = (Button) findViewById(R.id.sync);
        this.syncButton.setTypeface(this.typeface);
    }

    @Override
    protected void onStart() {
        super.onStart();
        reload();
    }
}
