// Stand-in for the Scoreloop client SDK's list of the game's achievements (outside code; the Scoreloop game server
// no longer exists).
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Session;

import java.util.List;

public final class AchievementStore {
    public List<Achievement> getAchievements() {
        return Session.getCurrent().getAchievements();
    }
}
