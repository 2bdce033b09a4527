// Stand-in for the Scoreloop client SDK's achievement (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.b;

public final class a {
    private final String title;
    private boolean achieved;
    private boolean submitted;

    public a(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAchieved() {
        return achieved;
    }

    public void setAchieved() {
        achieved = true;
    }

    public void setSubmitted() {
        submitted = true;
    }

    // Achieved but not yet sent to the service.
    public boolean h() {
        return achieved && !submitted;
    }
}
