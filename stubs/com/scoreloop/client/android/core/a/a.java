// Stand-in for the Scoreloop client SDK's achievement controller (outside code; the Scoreloop game server no longer
// exists).
package com.scoreloop.client.android.core.a;

public final class a extends Controller {
    private com.scoreloop.client.android.core.b.a achievement;

    public a(Observer observer) {
        super(observer);
    }

    public void a(com.scoreloop.client.android.core.b.a achievement) {
        this.achievement = achievement;
    }

    // Sends the achievement to the service; only an achieved one is taken.
    public void a() {
        if (!achievement.isAchieved()) {
            answer(new IllegalStateException("not achieved: " + achievement.getTitle()));
            return;
        }
        achievement.setSubmitted();
        answer(null);
    }
}
