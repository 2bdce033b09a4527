// Stand-in for the Scoreloop client SDK's challenge (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.model;

import java.math.BigDecimal;

public final class Challenge {
    public enum Status { OPEN, ACCEPTED, REJECTED }

    private final User contender;
    private User contestant;
    private Money stake = new Money(BigDecimal.ZERO);
    private int mode;
    private Status status = Status.OPEN;

    // A null contestant makes a challenge open to anyone.
    public Challenge(User contender, User contestant) {
        this.contender = contender;
        this.contestant = contestant;
    }

    // The user who made the challenge.
    public User getContender() {
        return contender;
    }

    public User getContestant() {
        return contestant;
    }

    public void setContestant(User contestant) {
        this.contestant = contestant;
    }

    public Money getStake() {
        return stake;
    }

    public void setStake(Money stake) {
        this.stake = stake;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    // True when the challenge is open and addressed to the session user, who may then reject it.
    public boolean isRejectable() {
        return status == Status.OPEN && contestant != null && contestant == Session.getCurrent().getUser();
    }
}
