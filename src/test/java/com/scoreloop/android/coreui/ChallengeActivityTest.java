/*
 * Exercises the challenge screens against an in-memory Session that holds the player, bob and a
 * balance of 500, plus any challenges a test adds. The tests switch the tab host between its OPEN
 * and HISTORY tabs and drive the new-challenge dialog through its stake bar, mode spinner and
 * buttons. They also follow the flow that leaves for HighscoreActivity or ProfileActivity to
 * choose an opponent and comes back with an intent that reopens the dialog. The main looper is
 * idled after every action because list refreshes and session calls are posted rather than run at
 * once.
 */
package com.scoreloop.android.coreui;

import static com.scoreloop.android.coreui.HighscoreActivityTest.idle;
import static com.scoreloop.android.coreui.HighscoreActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvitix.radioball.GameSettings;
import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Money;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {
    private User bob;
    private ChallengeActivity activity;
    private ActivityController<ChallengeActivity> controller;

    @Before
    public void setUp() {
        // Selection and the game mode are static, so they are cleared along with the session
        // before every test.
        Session.reset();
        Selection.setChallenge(null);
        GameSettings.setGameMode(0);
        Session.getCurrent().setBalance(new Money(BigDecimal.valueOf(500)));
        bob = new User("bob", null);
        bob.setRecord(1, 3);
        Session.getCurrent().getUsers().add(bob);
    }

    /**
     * Adds the challenge straight to the session list, so the activity sees it as soon as it
     * loads; a null target means open to anyone.
     */
    private Challenge challenge(User from, User to, int stake, int mode) {
        Challenge challenge = new Challenge(from, to);
        challenge.setStake(new Money(BigDecimal.valueOf(stake)));
        challenge.setMode(mode);
        Session.getCurrent().getChallenges().add(challenge);
        return challenge;
    }

    /**
     * The controller is kept so a later step can deliver a new intent to this same activity.
     */
    private void start() {
        controller = Robolectric.buildActivity(ChallengeActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void tab(String tag) {
        activity.tabHost.setCurrentTabByTag(tag);
        idle();
    }

    @Test
    public void tabsListOpenAndHistoryChallenges() {
        // Four challenges: bob to anyone, bob to the player, bob to carl, and the player's own
        // open one; only the first two are for the player to answer.
        challenge(bob, null, 100, 1);
        challenge(bob, Session.getCurrent().getUser(), 200, 0);
        challenge(bob, new User("carl", null), 300, 0);
        challenge(Session.getCurrent().getUser(), null, 150, 2);
        start();
        tab("OPEN");
        ListView open = activity.openList;
        // carl's challenge is left out and the player's own goes to history, so OPEN holds two
        // rows; the stake of 200 shows as 2.00.
        assertEquals(2, open.getAdapter().getCount());
        assertEquals("bob", row(open, 0, R.id.name));
        assertEquals(activity.gameModeNames[1].toString(), row(open, 0, R.id.mode));
        assertEquals("2.00", row(open, 1, R.id.stake));
        tab("HISTORY");
        ListView history = activity.historyList;
        assertEquals(1, history.getAdapter().getCount());
        // With no contestant, the name column shows the anyone string and the status stays OPEN.
        assertEquals(activity.getString(R.string.sl_anyone), row(history, 0, R.id.name));
        assertEquals("OPEN", row(history, 0, R.id.status));
    }

    @Test
    public void anyoneDialogChecksTheStakeAndPostsTheChallenge() {
        start();
        // The anyone button lives in the current tab's view, not in the activity root.
        activity.tabHost.getCurrentView().findViewById(R.id.anyone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The balance of 500 appears as 5.00 inside the formatted header.
        assertEquals(String.format(activity.getString(R.string.sl_new_challenge_balance), "5.00"),
                ((TextView) dialog.findViewById(R.id.balance)).getText().toString());
        View startButton = dialog.findViewById(R.id.button1);
        TextView stake = (TextView) dialog.findViewById(R.id.stake);
        SeekBar bar = (SeekBar) dialog.findViewById(R.id.stake_bar);
        // Progress 5 asks for more than the balance of 500: start is disabled and the stake label
        // shows the error instead of an amount.
        bar.setProgress(5);
        assertFalse(startButton.isEnabled());
        assertEquals(activity.getString(R.string.sl_error_balance_to_low), stake.getText().toString());
        // Progress 4 is the largest allowed step, and its stake equals the whole 5.00 balance.
        bar.setProgress(4);
        assertTrue(startButton.isEnabled());
        assertEquals("5.00", stake.getText().toString());
        // Progress 2 with mode 4 must post a stake of 300 in mode 4, as checked below; the spinner
        // change needs an idle to reach its listener.
        bar.setProgress(2);
        ((Spinner) dialog.findViewById(R.id.mode)).setSelection(4);
        idle();
        startButton.performClick();
        idle();
        // Index 0 is the posted challenge because setUp left the list empty.
        Challenge posted = Session.getCurrent().getChallenges().get(0);
        assertEquals(null, posted.getContestant());
        assertEquals(300, posted.getStake().getAmount().intValue());
        assertEquals(4, posted.getMode());
    }

    @Test
    public void directChallengeGoesToTheChosenOpponent() {
        start();
        // Direct leaves for the highscore list, which also serves as the opponent picker.
        activity.tabHost.getCurrentView().findViewById(R.id.direct).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(HighscoreActivity.class.getName(), choose.getComponent().getClassName());
        HighscoreActivity scores = Robolectric.buildActivity(HighscoreActivity.class, choose).setup().get();
        assertEquals(activity.getString(R.string.sl_choose_opponent), ((TextView) scores.findViewById(R.id.title)).getText().toString());
        // The scores are added after the picker started, so top is clicked to reload them; bob
        // ranks first with 10.0 and the player second with 5.0.
        Session.getCurrent().getScores().add(new com.scoreloop.client.android.core.model.Score(bob, 0, 10.0));
        Session.getCurrent().getScores().add(new com.scoreloop.client.android.core.model.Score(Session.getCurrent().getUser(), 0, 5.0));
        scores.findViewById(R.id.top).performClick();
        idle();
        // The player's own row chooses no one.
        scores.scoreList.performItemClick(null, 1, 1);
        assertFalse(scores.isFinishing());
        // Picking bob finishes the picker and starts ChallengeActivity for the chosen user.
        scores.scoreList.performItemClick(null, 0, 0);
        assertTrue(scores.isFinishing());
        // The challenge screen below comes back to the top with the new-challenge dialog.
        Intent back = shadowOf(scores).getNextStartedActivity();
        assertEquals(ChallengeActivity.class.getName(), back.getComponent().getClassName());
        // newIntent reuses the existing activity instead of building a second one.
        controller.newIntent(back);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.stake_bar) != null);
        // Start with the bar untouched still posts, and the contestant is the user picked from the
        // list.
        dialog.findViewById(R.id.button1).performClick();
        idle();
        assertEquals(bob, Session.getCurrent().getChallenges().get(0).getContestant());
    }

    @Test
    public void directChallengeFromProfileOpensItsDialogAndAnyoneMeansAnyone() {
        Session.getCurrent().getFriends().add(bob);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        // Row 0 is bob; button3 in his dialog starts the challenge screen for him.
        profile.friendsList.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
        idle();
        // Built from the profile's intent, the challenge screen opens its dialog on start.
        activity = Robolectric.buildActivity(ChallengeActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.stake_bar) != null);
        dialog.findViewById(R.id.button2).performClick();
        idle();
        // Backed out: Anyone now posts a challenge open to anyone, not to the friend.
        activity.tabHost.getCurrentView().findViewById(R.id.anyone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        idle();
        // Exactly one challenge means the backed-out dialog posted nothing and the friend was not
        // carried over into the anyone dialog.
        assertEquals(1, Session.getCurrent().getChallenges().size());
        assertEquals(null, Session.getCurrent().getChallenges().get(0).getContestant());
    }

    @Test
    public void openChallengeIsConfirmedByAcceptOrReject() {
        // Both come from bob with a stake of 100, so the confirm text shows 1.00; the first is
        // open to anyone, the second is addressed to the player.
        Challenge first = challenge(bob, null, 100, 2);
        Challenge second = challenge(bob, Session.getCurrent().getUser(), 100, 0);
        start();
        tab("OPEN");
        activity.openList.performItemClick(null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        String info = ((TextView) confirm.findViewById(R.id.challenge_info)).getText().toString();
        assertTrue(info, info.startsWith("bob") && info.contains("1.00") && info.contains("25%"));
        // Open to anyone: it cannot be rejected.
        assertEquals(View.GONE, confirm.findViewById(R.id.button3).getVisibility());
        // button1 accepts, and the accepted challenge leaves the open list.
        confirm.findViewById(R.id.button1).performClick();
        idle();
        assertEquals(Challenge.Status.ACCEPTED, first.getStatus());
        assertEquals(1, activity.openList.getAdapter().getCount());

        // The dialog is shown again for the next challenge and acts on that one.
        activity.openList.performItemClick(null, 0, 0);
        // Row 0 is now the second challenge; button3 rejects it and leaves the first one's status
        // unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
        idle();
        assertEquals(Challenge.Status.REJECTED, second.getStatus());
        assertEquals(Challenge.Status.ACCEPTED, first.getStatus());
        assertEquals(0, activity.openList.getAdapter().getCount());
    }

    @Test
    public void rejectShowsAgainForAChallengeAddressedToMe() {
        challenge(bob, null, 100, 0);
        challenge(bob, Session.getCurrent().getUser(), 100, 0);
        start();
        tab("OPEN");
        activity.openList.performItemClick(null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The first row is open to anyone, so reject is hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.button3).getVisibility());
        confirm.findViewById(R.id.button2).performClick();
        idle();
        // Android prepares the reused dialog on every show; Robolectric only on the first.
        activity.openList.performItemClick(null, 1, 1);
        // Dialog id 10 is prepared by hand on the dialog shown before; the challenge addressed to
        // the player must make reject visible again.
        activity.onPrepareDialog(10, confirm);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.button3).getVisibility());
    }
}
