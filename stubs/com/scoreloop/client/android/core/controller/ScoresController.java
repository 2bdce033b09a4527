// Stand-in for the Scoreloop client SDK's scores controller (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Scores are ranked in memory from the session's stored scores rather than requested from the
 * Scoreloop server: each call keeps one best score per user for the current mode and list, and
 * ranks them from 1. The page is set before the observer's answer is posted.
 */
public final class ScoresController extends Controller {
    private static final int PAGE = 10;

    private SearchList filter = SearchList.global();
    private int mode;
    private int offset;
    private int total;
    private List<Score> scores = new ArrayList<Score>();

    public ScoresController(Observer observer) {
        super(observer);
    }

    public void setSearchList(SearchList filter) {
        this.filter = filter;
        offset = 0;
    }

    public void setMode(Integer mode) {
        this.mode = mode.intValue();
        offset = 0;
    }

    // Back to the first page.
    public void firstPage() {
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
    public void loadPage() {
        load(ranking());
        answer(null);
    }

    // Requests the page that holds this user's best score.
    public void loadPageOf(User user) {
        List<Score> ranking = ranking();
        for (Score score : ranking) {
            if (score.getUser() == user) {
                offset = (score.getRank() - 1) / PAGE * PAGE;
                load(ranking);
                answer(null);
                return;
            }
        }
        answer(new IllegalStateException("no score of " + user + " in this list"));
    }

    public List<Score> getScores() {
        return scores;
    }

    private void load(List<Score> ranking) {
        total = ranking.size();
        scores = new ArrayList<Score>(ranking.subList(Math.min(offset, total), Math.min(offset + PAGE, total)));
    }

    // Each user's best score of the mode in the list, best first, ranked from 1.
    private List<Score> ranking() {
        Session session = Session.getCurrent();
        List<Score> best = new ArrayList<Score>();
        for (Score score : session.getScores()) {
            if (score.getMode() != mode || !filter.accepts(score, session)) {
                continue;
            }
            Score kept = null;
            for (Score other : best) {
                if (other.getUser() == score.getUser()) {
                    kept = other;
                }
            }
            if (kept == null || kept.getResult() < score.getResult()) {
                best.remove(kept);
                best.add(new Score(score.getUser(), mode, score.getResult()));
            }
        }
        Collections.sort(best, new Comparator<Score>() {
            @Override
            public int compare(Score s1, Score s2) {
                return s2.getResult().compareTo(s1.getResult());
            }
        });
        for (int r = 0; r < best.size(); r++) {
            best.get(r).setRank(r + 1);
        }
        return best;
    }
}
