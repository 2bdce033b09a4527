// Stand-in for the Scoreloop client SDK's challenge (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.b;

import java.math.BigDecimal;

public final class i {
    public enum Status { OPEN, ACCEPTED, REJECTED }

    private final ad contender;
    private ad contestant;
    private q stake = new q(BigDecimal.ZERO);
    private int mode;
    private Status status = Status.OPEN;

    // A null contestant makes a challenge open to anyone.
    public i(ad contender, ad contestant) {
        this.contender = contender;
        this.contestant = contestant;
    }

    // The user who made the challenge.
    public ad a() {
        return contender;
    }

    public ad getContestant() {
        return contestant;
    }

    public void setContestant(ad contestant) {
        this.contestant = contestant;
    }

    // Stake.
    public q h() {
        return stake;
    }

    public void setStake(q stake) {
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
    public boolean l() {
        return status == Status.OPEN && contestant != null && contestant == x.a().h();
    }
}
