// Stand-in for the Scoreloop client SDK's score search lists (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.b;

public final class w {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final w GLOBAL = new w(0);
    private static final w COUNTRY = new w(1);
    private static final w DAILY = new w(2);
    private static final w FRIENDS = new w(3);

    private final int kind;

    private w(int kind) {
        this.kind = kind;
    }

    public static w d() {
        return GLOBAL;
    }

    public static w g() {
        return COUNTRY;
    }

    public static w f() {
        return DAILY;
    }

    public static w a() {
        return FRIENDS;
    }

    // Whether the list holds this score, seen from the session.
    public boolean accepts(t score, x session) {
        ad me = session.h();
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
