// Stand-in for the Scoreloop client SDK's achievement (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.model;

public final class Achievement {
    private final String title;
    private boolean achieved;
    private boolean submitted;

    public Achievement(String title) {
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
    public boolean needsSubmit() {
        return achieved && !submitted;
    }
}
