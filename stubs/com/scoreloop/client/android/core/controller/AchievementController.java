// Stand-in for the Scoreloop client SDK's achievement controller (outside code; the Scoreloop game server no longer
// exists).
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;

public final class AchievementController extends Controller {
    private Achievement achievement;

    public AchievementController(Observer observer) {
        super(observer);
    }

    public void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    // Sends the achievement to the service; only an achieved one is taken.
    public void submitAchievement() {
        if (!achievement.isAchieved()) {
            answer(new IllegalStateException("not achieved: " + achievement.getTitle()));
            return;
        }
        // Only marks it submitted; the Scoreloop SDK sent the achievement to its server.
        achievement.setSubmitted();
        answer(null);
    }
}
