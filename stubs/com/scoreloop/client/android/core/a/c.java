// Stand-in for the Scoreloop client SDK's list of the game's achievements (outside code; the Scoreloop game server
// no longer exists).
package com.scoreloop.client.android.core.a;

import com.scoreloop.client.android.core.b.x;

import java.util.List;

public final class c {
    public List<com.scoreloop.client.android.core.b.a> a() {
        return x.a().getAchievements();
    }
}
