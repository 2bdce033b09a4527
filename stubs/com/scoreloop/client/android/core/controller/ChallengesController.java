// Stand-in for the Scoreloop client SDK's challenges controller (outside code; the Scoreloop game server no longer
// exists).
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Money;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

public final class ChallengesController extends Controller {
    private boolean history;
    private List<Challenge> challenges = new ArrayList<Challenge>();

    public ChallengesController(Observer observer) {
        super(observer);
    }

    // Requests the challenge history: the session user's own challenges and those it answered.
    public void loadChallengeHistory() {
        history = true;
        reload();
        answer(null);
    }

    // Requests the open challenges that the session user can take.
    public void loadOpenChallenges() {
        history = false;
        reload();
        answer(null);
    }

    // Takes the challenge; the stake is paid from the balance. The list loaded last is reloaded.
    public void accept(Challenge challenge) {
        if (challenge.getStatus() != Challenge.Status.OPEN || !pay(challenge.getStake())) {
            answer(new IllegalStateException("challenge cannot be accepted"));
            return;
        }
        challenge.setContestant(Session.getCurrent().getUser());
        challenge.setStatus(Challenge.Status.ACCEPTED);
        reload();
        answer(null);
    }

    public void reject(Challenge challenge) {
        if (!challenge.isRejectable()) {
            answer(new IllegalStateException("challenge cannot be rejected"));
            return;
        }
        challenge.setStatus(Challenge.Status.REJECTED);
        reload();
        answer(null);
    }

    // Posts the session user's new challenge; the stake is paid from the balance.
    public void submit(Challenge challenge) {
        if (!pay(challenge.getStake())) {
            answer(new IllegalStateException("balance too low"));
            return;
        }
        Session.getCurrent().getChallenges().add(challenge);
        reload();
        answer(null);
    }

    public List<Challenge> getChallenges() {
        return challenges;
    }

    private boolean pay(Money stake) {
        Money balance = Session.getCurrent().getBalance();
        if (stake.getAmount().compareTo(balance.getAmount()) > 0) {
            return false;
        }
        Session.getCurrent().setBalance(new Money(balance.getAmount().subtract(stake.getAmount())));
        return true;
    }

    /**
     * Unlike the Scoreloop SDK, which fetched these lists from its server, this stub filters the
     * challenges held in the local Session.
     */
    private void reload() {
        User me = Session.getCurrent().getUser();
        challenges = new ArrayList<Challenge>();
        for (Challenge challenge : Session.getCurrent().getChallenges()) {
            boolean open = challenge.getStatus() == Challenge.Status.OPEN && challenge.getContender() != me
                    && (challenge.getContestant() == null || challenge.getContestant() == me);
            boolean mine = challenge.getContender() == me || (challenge.getContestant() == me && !open);
            if (history ? mine : open) {
                challenges.add(challenge);
            }
        }
    }
}
