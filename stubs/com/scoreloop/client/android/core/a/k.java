// Stand-in for the Scoreloop client SDK's challenges controller (outside code; the Scoreloop game server no longer
// exists).
package com.scoreloop.client.android.core.a;

import com.scoreloop.client.android.core.b.ad;
import com.scoreloop.client.android.core.b.i;
import com.scoreloop.client.android.core.b.q;
import com.scoreloop.client.android.core.b.x;

import java.util.ArrayList;
import java.util.List;

public final class k extends Controller {
    private boolean history;
    private List<i> challenges = new ArrayList<i>();

    public k(Observer observer, byte unused) {
        super(observer);
    }

    // Requests the challenge history: the session user's own challenges and those it answered.
    public void b() {
        history = true;
        reload();
        answer(null);
    }

    // Requests the open challenges that the session user can take.
    public void c() {
        history = false;
        reload();
        answer(null);
    }

    // Takes the challenge; the stake is paid from the balance. The list loaded last is reloaded.
    public void accept(i challenge) {
        if (challenge.getStatus() != i.Status.OPEN || !pay(challenge.h())) {
            answer(new IllegalStateException("challenge cannot be accepted"));
            return;
        }
        challenge.setContestant(x.a().h());
        challenge.setStatus(i.Status.ACCEPTED);
        reload();
        answer(null);
    }

    public void reject(i challenge) {
        if (!challenge.l()) {
            answer(new IllegalStateException("challenge cannot be rejected"));
            return;
        }
        challenge.setStatus(i.Status.REJECTED);
        reload();
        answer(null);
    }

    // Posts the session user's new challenge; the stake is paid from the balance.
    public void submit(i challenge) {
        if (!pay(challenge.h())) {
            answer(new IllegalStateException("balance too low"));
            return;
        }
        x.a().getChallenges().add(challenge);
        reload();
        answer(null);
    }

    public List<i> getChallenges() {
        return challenges;
    }

    private boolean pay(q stake) {
        q balance = x.a().b();
        if (stake.b().compareTo(balance.b()) > 0) {
            return false;
        }
        x.a().setBalance(new q(balance.b().subtract(stake.b())));
        return true;
    }

    private void reload() {
        ad me = x.a().h();
        challenges = new ArrayList<i>();
        for (i challenge : x.a().getChallenges()) {
            boolean open = challenge.getStatus() == i.Status.OPEN && challenge.a() != me
                    && (challenge.getContestant() == null || challenge.getContestant() == me);
            boolean mine = challenge.a() == me || (challenge.getContestant() == me && !open);
            if (history ? mine : open) {
                challenges.add(challenge);
            }
        }
    }
}
