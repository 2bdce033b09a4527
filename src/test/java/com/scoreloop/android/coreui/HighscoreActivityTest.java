/*
 * Tests the high-score screen in two roles: a local table per game mode, kept in SharedPreferences
 * by recordScore, and server lists read from the in-memory Session and narrowed by menu filters,
 * time range and paging. Local or server display is chosen with the static setLocalOnly before the
 * activity is built. The static helpers idle, row and user are shared with the other Scoreloop
 * screen tests to flush the main looper, read one text view from a freshly built list row and add
 * a scored user.
 */
package com.scoreloop.android.coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.radioball.GameSettings;
import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighscoreActivityTest {
    /**
     * Application context used both for recordScore and for reading the stored tables directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Session.reset();
        // The game mode is static and decides which list is shown, so it is set to 0 every time.
        GameSettings.setGameMode(0);
    }

    static void idle() {
        // Runs every message queued on the main looper, including posted loads and list refreshes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the row view fresh from the adapter instead of reading a laid-out child, so any
     * position can be read.
     */
    static String row(ListView list, int position, int id) {
        android.view.View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Adds a user with one score in a mode.
    static User user(String login, int mode, double result) {
        User user = new User(login, login + "@example.com");
        // Registers the user in the session and adds its score to the shared score list in one
        // step.
        Session.getCurrent().getUsers().add(user);
        Session.getCurrent().getScores().add(new Score(user, mode, result));
        return user;
    }

    private HighscoreActivity start(boolean localOnly) {
        // The flag is static, so it must be set before setup reads it.
        HighscoreActivity.setLocalOnly(localOnly);
        HighscoreActivity activity = Robolectric.buildActivity(HighscoreActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void localListShowsTheRecordedTableOfTheMode() {
        HighscoreActivity.recordScore(context, 100, 2);
        HighscoreActivity.recordScore(context, 300, 2);
        HighscoreActivity.recordScore(context, 200, 2);
        HighscoreActivity activity = start(true);
        // sl_normal_hard switches to mode 2, and sl_local then shows the stored table.
        shadowOf(activity).clickMenuItem(R.id.sl_normal_hard);
        shadowOf(activity).clickMenuItem(R.id.sl_local);
        ListView list = activity.scoreList;
        // The table always has 25 rows; after the three real entries, the rest read 0.
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("300", row(list, 0, R.id.score));
        assertEquals("200", row(list, 1, R.id.score));
        assertEquals("100", row(list, 2, R.id.score));
        assertEquals("0", row(list, 3, R.id.score));
        assertEquals("2", row(list, 1, R.id.rank));
    }

    @Test
    public void recordScoreInsertsBestFirstInOneFilePerMode() {
        // recordScore returns the row the score went into: 50 lands at 0 in an empty table, then
        // 70 goes above it at 0.
        assertEquals(0, HighscoreActivity.recordScore(context, 50, 0));
        assertEquals(0, HighscoreActivity.recordScore(context, 70, 0));
        // An equal score goes above the stored one.
        assertEquals(1, HighscoreActivity.recordScore(context, 50, 0));
        // The table is now 70, 50, 50, with its slots stored as score0, score1 and so on in the
        // mode's file.
        assertEquals(70, context.getSharedPreferences("hse", 0).getInt("score0", -1));
        assertEquals(50, context.getSharedPreferences("hse", 0).getInt("score2", -1));
        // Fills mode 3's table to 25 entries, with 1024 ending on top.
        for (int i = 0; i < 25; i++) {
            HighscoreActivity.recordScore(context, 1000 + i, 3);
        }
        // 999 is below all 25 entries and is dropped with -1; 1000 ties the last entry and takes
        // row 24, pushing the old 1000 out.
        assertEquals(-1, HighscoreActivity.recordScore(context, 999, 3));
        assertEquals(24, HighscoreActivity.recordScore(context, 1000, 3));
        assertEquals(1024, context.getSharedPreferences("hsce", 0).getInt("score0", -1));
        assertEquals(1000, context.getSharedPreferences("hsce", 0).getInt("score24", -1));
        // Other modes' files stay untouched; modes out of range share "hsm".
        assertEquals(0, context.getSharedPreferences("hsch", 0).getInt("score0", 0));
        // Mode 9 is out of range and is stored in the shared hsm file.
        HighscoreActivity.recordScore(context, 5, 9);
        assertEquals(5, context.getSharedPreferences("hsm", 0).getInt("score0", 0));
    }

    @Test
    public void serverListsFollowFilterAndModeAndMeIsHighlighted() {
        User me = Session.getCurrent().getUser();
        me.setCountry("AT");
        Session.getCurrent().getScores().add(new Score(me, 0, 150.0));
        User friend = user("friend", 0, 300);
        Session.getCurrent().getFriends().add(friend);
        user("local", 0, 200).setCountry("AT");
        user("stranger", 0, 400);
        user("old", 0, 500);
        // Index 4 is old's score; moving it two days back puts it outside the daily range.
        Session.getCurrent().getScores().get(4).setTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        user("hard", 2, 900);
        HighscoreActivity activity = start(false);
        assertEquals("player", activity.loginView.getText().toString());
        assertEquals(activity.getString(R.string.sl_choose_opponent), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.scoreList;
        // Global mode 0 has five scores, since hard's is in mode 2; old's 500 tops the list and
        // the player's 150 sits last at row 4, in the highlight colour.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("old", row(list, 0, R.id.login));
        assertEquals(-16383, ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.login)).getCurrentTextColor());

        shadowOf(activity).clickMenuItem(R.id.sl_friends);
        idle();
        // Friends shows the friend and the player; country then shows the AT users, local and the
        // player.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("friend", row(list, 0, R.id.login));
        shadowOf(activity).clickMenuItem(R.id.sl_country);
        idle();
        assertEquals("local", row(list, 0, R.id.login));
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(activity).clickMenuItem(R.id.sl_daily);
        idle();
        // Daily drops only the two-day-old score, leaving four.
        assertEquals(4, list.getAdapter().getCount());
        shadowOf(activity).clickMenuItem(R.id.sl_global);
        shadowOf(activity).clickMenuItem(R.id.sl_normal_hard);
        idle();
        // Global in mode 2 holds only hard's 900.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("900", row(list, 0, R.id.score));
    }

    @Test
    public void pagingMovesByTenAndMeJumpsToThePlayersPage() {
        // 25 users score from 1000 down to 976, and the player's 1.0 comes last at rank 26.
        for (int i = 0; i < 25; i++) {
            user("u" + i, 0, 1000 - i);
        }
        Session.getCurrent().getScores().add(new Score(Session.getCurrent().getUser(), 0, 1.0));
        HighscoreActivity activity = start(false);
        ListView list = activity.scoreList;
        assertEquals("1", row(list, 0, R.id.rank));
        activity.findViewById(R.id.next).performClick();
        idle();
        // Pages hold ten rows: next moves to rank 11, and the third page holds the six that
        // remain, ranks 21 to 26.
        assertEquals("11", row(list, 0, R.id.rank));
        activity.findViewById(R.id.next).performClick();
        idle();
        assertEquals(6, list.getAdapter().getCount());
        activity.findViewById(R.id.previous).performClick();
        idle();
        assertEquals("11", row(list, 0, R.id.rank));
        activity.findViewById(R.id.top).performClick();
        idle();
        assertEquals("1", row(list, 0, R.id.rank));
        activity.findViewById(R.id.me).performClick();
        idle();
        // Me opens the player's page, ranks 21 to 26, and selects row 5; next stays enabled there.
        assertEquals("26", row(list, 5, R.id.rank));
        assertEquals(5, list.getSelectedItemPosition());
        assertTrue(activity.findViewById(R.id.next).isEnabled());
    }
}
