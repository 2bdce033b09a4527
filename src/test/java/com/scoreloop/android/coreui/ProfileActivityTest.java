/*
 * Robolectric tests of ProfileActivity, driven through the process-wide Session that
 * Session.getCurrent() returns. setUp gives every test the same fresh state. That is a reset
 * session whose user has an email, a 3–1 record and a balance of 1234, plus two other users, bob
 * and ann, of whom only bob is a friend. It also builds a resumed activity whose queued work
 * idle() has already run. The tests act through views, menu items and the latest dialog, and run
 * idle() after each action the activity answers later. They check both the widgets and the Session
 * model, so every expected count and login follows from setUp.
 */
package com.scoreloop.android.coreui;

import static com.scoreloop.android.coreui.HighscoreActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.model.Money;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private User bob;
    private User ann;
    private ProfileActivity activity;

    @Before
    public void setUp() {
        // Session is shared static state, so it is reset first; without this the login change and
        // friend edits of one test would still be there in the next, and the counts below would be
        // off.
        Session.reset();
        Session.getCurrent().getUser().setEmail("me@example.com");
        Session.getCurrent().getUser().setRecord(3, 1);
        Session.getCurrent().setBalance(new Money(BigDecimal.valueOf(1234)));
        // The logins are chosen for the tests: only "annie" matches the search "ANN", and "bob" is
        // the taken login that the save test tries in capitals.
        bob = new User("bob", "bob@example.com");
        ann = new User("annie", "ann@example.com");
        Session.getCurrent().getUsers().add(bob);
        Session.getCurrent().getUsers().add(ann);
        Session.getCurrent().getFriends().add(bob);
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what was queued meanwhile, so the views already show the loaded user.
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
    }

    /**
     * Works for EditText fields too, since EditText is a TextView; an id naming another kind of
     * view throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Dialog buttons are found on the dialog itself, not the activity; idle() lets the answer to
     * the click reach the views before the caller asserts.
     */
    private void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        idle();
    }

    @Test
    public void loadsTheUserAndSavesOrRestoresEdits() {
        // No login is set in setUp, so "player" is the reset session user's login, shown in both
        // the edit field and the title.
        assertEquals("player", text(R.id.login_edit));
        assertEquals("me@example.com", text(R.id.email_edit));
        assertEquals("player", text(R.id.title_login));
        // The balance of 1234 is expected in hundredths, 1234 / 100 = 12.34, formatted with two
        // decimals by String.format, so the decimal sign follows the default locale.
        assertEquals(String.format("%.2f", 12.34f), text(R.id.balance_value));
        assertEquals("3", text(R.id.won_value));
        assertEquals("1", text(R.id.lost_value));
        assertEquals(1, activity.friendsList.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.save).isEnabled());

        ((EditText) activity.findViewById(R.id.login_edit)).setText(" neo ");
        activity.findViewById(R.id.save).performClick();
        idle();
        assertEquals("neo", Session.getCurrent().getUser().getLogin());
        assertEquals("neo", text(R.id.title_login));

        // A taken login is refused: the stored values come back, with the error dialog.
        ((EditText) activity.findViewById(R.id.login_edit)).setText("BOB");
        activity.findViewById(R.id.save).performClick();
        idle();
        assertEquals("neo", Session.getCurrent().getUser().getLogin());
        assertEquals("neo", text(R.id.login_edit));
        assertEquals(activity.getString(R.string.sl_error_request),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // Save stays enabled after the refusal, so the login can be corrected and saved again.
        assertTrue(activity.findViewById(R.id.save).isEnabled());
    }

    @Test
    public void searchAddsFriendsAndFriendRowsRemoveOrChallenge() {
        shadowOf(activity).clickMenuItem(R.id.search);
        ((EditText) activity.findViewById(R.id.search_edit)).setText("ANN");
        // "ANN" finds only "annie", not "bob" or "player", so the search is expected to ignore
        // case and match part of a login.
        activity.findViewById(R.id.search_btn).performClick();
        idle();
        assertEquals(2, activity.animator.getDisplayedChild());
        assertEquals(activity.getString(R.string.sl_found_users), text(R.id.results_error));
        assertEquals(1, activity.resultsList.getAdapter().getCount());
        // Position 0 is the only result, ann, who is not a friend yet, so the first dialog button
        // offers to add her.
        activity.resultsList.performItemClick(null, 0, 0);
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sl_add_friend), ((TextView) add.findViewById(R.id.button1)).getText().toString());
        click(add, R.id.button1);
        assertEquals(2, activity.friendsList.getAdapter().getCount());
        assertTrue(Session.getCurrent().getFriends().contains(ann));

        ((EditText) activity.findViewById(R.id.search_edit)).setText("zzz");
        activity.findViewById(R.id.search_btn).performClick();
        idle();
        assertEquals(activity.getString(R.string.sl_found_no_user), text(R.id.results_error));

        // Friends keep the order they were added in, so row 0 is still bob; for a friend the first
        // button removes instead of adds.
        activity.friendsList.performItemClick(null, 0, 0);
        Dialog remove = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sl_remove), ((TextView) remove.findViewById(R.id.button1)).getText().toString());
        click(remove, R.id.button1);
        assertEquals(1, activity.friendsList.getAdapter().getCount());
        assertFalse(Session.getCurrent().getFriends().contains(bob));

        // With bob gone, row 0 is ann, and the third button challenges her: Selection's challenge
        // gets her as contestant and ChallengeActivity is started.
        activity.friendsList.performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog(), R.id.button3);
        assertEquals(ann, Selection.getChallenge().getContestant());
        assertEquals(ChallengeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpGetMoreAndMenu() {
        shadowOf(activity).clickMenuItem(R.id.help);
        assertEquals(activity.getString(R.string.sl_help_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());

        activity.findViewById(R.id.get_bqs).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Session.getCurrent().getCurrencyUrl(), view.getDataString());

        // Opening the high scores also finishes this activity, as isFinishing shows.
        shadowOf(activity).clickMenuItem(R.id.highscore);
        assertEquals(HighscoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Robolectric only records started intents and never launches them, so HighscoreActivity
        // is built separately to check its title and its menu path back here.
        HighscoreActivity scores = Robolectric.buildActivity(HighscoreActivity.class).setup().get();
        assertEquals(activity.getString(R.string.sl_highscore), ((TextView) scores.findViewById(R.id.title)).getText().toString());
        shadowOf(scores).clickMenuItem(R.id.sl_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
    }
}
