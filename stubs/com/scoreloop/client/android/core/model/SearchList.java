// Stand-in for the Scoreloop client SDK's score search lists (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.model;

public final class SearchList {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final SearchList GLOBAL = new SearchList(0);
    private static final SearchList COUNTRY = new SearchList(1);
    private static final SearchList DAILY = new SearchList(2);
    private static final SearchList FRIENDS = new SearchList(3);

    private final int kind;

    private SearchList(int kind) {
        this.kind = kind;
    }

    public static SearchList global() {
        return GLOBAL;
    }

    public static SearchList country() {
        return COUNTRY;
    }

    public static SearchList daily() {
        return DAILY;
    }

    public static SearchList friends() {
        return FRIENDS;
    }

    // Whether the list holds this score, seen from the session.
    public boolean accepts(Score score, Session session) {
        User me = session.getUser();
        switch (kind) {
        case 1:
            return me.getCountry() != null && me.getCountry().equals(score.getUser().getCountry());
        case 2:
            return score.getTime() >= System.currentTimeMillis() - DAY;
        case 3:
            return score.getUser() == me || session.getFriends().contains(score.getUser());
        default:
            return true;
        }
    }
}
