// Stand-in for the Scoreloop client SDK's scores controller (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.a;

import com.scoreloop.client.android.core.b.t;
import com.scoreloop.client.android.core.b.w;
import com.scoreloop.client.android.core.b.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ad extends Controller {
    private static final int PAGE = 10;

    private w filter = w.d();
    private int mode;
    private int offset;
    private int total;
    private List<t> scores = new ArrayList<t>();

    public ad(Observer observer) {
        super(observer);
    }

    public void a(w filter) {
        this.filter = filter;
        offset = 0;
    }

    public void a(Integer mode) {
        this.mode = mode.intValue();
        offset = 0;
    }

    // Back to the first page.
    public void o() {
        offset = 0;
    }

    public void nextPage() {
        if (offset + PAGE < total) {
            offset += PAGE;
        }
    }

    public void previousPage() {
        offset = Math.max(0, offset - PAGE);
    }

    // Requests the current page.
    public void n() {
        load(ranking());
        answer(null);
    }

    // Requests the page that holds this user's best score.
    public void a(com.scoreloop.client.android.core.b.ad user) {
        List<t> ranking = ranking();
        for (t score : ranking) {
            if (score.getUser() == user) {
                offset = (score.getRank() - 1) / PAGE * PAGE;
                load(ranking);
                answer(null);
                return;
            }
        }
        answer(new IllegalStateException("no score of " + user + " in this list"));
    }

    public List<t> getScores() {
        return scores;
    }

    private void load(List<t> ranking) {
        total = ranking.size();
        scores = new ArrayList<t>(ranking.subList(Math.min(offset, total), Math.min(offset + PAGE, total)));
    }

    // Each user's best score of the mode in the list, best first, ranked from 1.
    private List<t> ranking() {
        x session = x.a();
        List<t> best = new ArrayList<t>();
        for (t score : session.getScores()) {
            if (score.getMode() != mode || !filter.accepts(score, session)) {
                continue;
            }
            t kept = null;
            for (t other : best) {
                if (other.getUser() == score.getUser()) {
                    kept = other;
                }
            }
            if (kept == null || kept.getResult() < score.getResult()) {
                best.remove(kept);
                best.add(new t(score.getUser(), mode, score.getResult()));
            }
        }
        Collections.sort(best, new Comparator<t>() {
            @Override
            public int compare(t s1, t s2) {
                return s2.getResult().compareTo(s1.getResult());
            }
        });
        for (int r = 0; r < best.size(); r++) {
            best.get(r).setRank(r + 1);
        }
        return best;
    }
}
