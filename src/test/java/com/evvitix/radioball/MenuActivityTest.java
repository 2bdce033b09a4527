/*
 * Launches MenuActivity under Robolectric and drives the menu flow through views, media completion
 * callbacks and lifecycle steps. Before each test, reset clears the static switches of the games,
 * ads and consent classes and the shared menu state, because these outlive an activity. start then
 * waits until the consent request and ad start-up have produced adController. Tests read the
 * menu's state through its fields and the started intents through the activity shadow.
 */
package com.evvitix.radioball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;

import consent.ConsentInformation;
import game.ConsentManager;
import game.GameState;
import games.GamesSdk;
import games.GamesClient;
import interstitial.InterstitialLoader;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    ActivityController<MenuActivity> controller;

    @Before
    public void setUp() {
        reset();
    }

    /** Clears the stand-ins' switches and the shared state a test may have changed. */
    static void reset() {
        // Every clip reports 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GamesSdk.signedIn = false;
        InterstitialLoader.fail = false;
        // Consent status 1, no saved consent holder and no active menu, so each launch starts from
        // the same consent and menu state.
        ConsentInformation.status = 1;
        ConsentManager.instance = null;
        MenuActivity.activeInstance = null;
        GamesClient.scores.clear();
        GamesClient.achievementSteps.clear();
    }

    MenuActivity launch() throws InterruptedException {
        controller = start();
        return controller.get();
    }

    /** Starts the launcher as Android does and lets the consent request and the ads start-up finish. */
    static ActivityController<MenuActivity> start() throws InterruptedException {
        ActivityController<MenuActivity> started = Robolectric.buildActivity(MenuActivity.class).setup();
        // Polls up to 400 times at 5 ms, about 2 s of real time, idling the main looper each round
        // so callbacks posted by the consent and ad work can run. If adController never appears,
        // the loop just ends and the tests fail on their asserts.
        for (int i = 0; i < 400 && started.get().adController == null; i++) {
            Thread.sleep(5);
            idle();
        }
        idle();
        return started;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays a game and comes back to the menu, as Android does. */
    MenuActivity playAndReturn(MenuActivity menu) {
        menu.findViewById(R.id.main_menu_play).performClick();
        idle();
        // Completing voice clip 1 starts the game, as in the play test.
        shadowOf(menu.voiceClips[1]).invokeCompletionListener();
        // The menu reads these back as the finished game's score and best combo.
        GameState.score = 1234;
        GameState.comboLimit = 567;
        // Pause, stop, restart, start and resume is the sequence the menu goes through when the
        // game activity above it closes.
        controller.pause().stop().restart().start().resume();
        idle();
        return menu;
    }

    @Test
    public void launchesMainMenu() throws Exception {
        MenuActivity menu = launch();
        // State 1 is the main menu here; later tests expect 3 while the start voice plays and 4
        // once the game is launched.
        assertEquals(1, menu.menuState);
        assertTrue(menu.menuMusic[0].isPlaying());
        assertTrue(menu.voiceClips[0].isPlaying());
        assertTrue(menu.findViewById(R.id.versionNotes).isSelected());
        // reset leaves the player signed out, so the games buttons stay disabled.
        assertFalse(menu.findViewById(R.id.main_menu_leaderboards).isEnabled());
        assertFalse(menu.findViewById(R.id.main_menu_achievements).isEnabled());
        assertSame(menu.adController, menu.adContainer.getChildAt(0));
        // Laid out at 480×800 px, the banner keeps to its 50 dp and leaves the buttons their room.
        View window = menu.getWindow().getDecorView();
        window.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        // 50 dp in pixels at the test density; at density 1.5 that would be round(75.0) = 75 px.
        assertEquals(Math.round(50 * menu.getResources().getDisplayMetrics().density), menu.adController.getHeight());
        assertTrue(menu.findViewById(R.id.main_menu_buttons).getHeight() > 0);
        assertNotNull(menu.interstitialAd);
        // The intro hands over to the loop.
        shadowOf(menu.menuMusic[0]).invokeCompletionListener();
        assertEquals(1, menu.currentTrack);
        assertTrue(menu.menuMusic[1].isPlaying());
    }

    @Test
    public void playOffersInstructionsOnceThenStartsGameAfterStartVoice() throws Exception {
        MenuActivity menu = launch();
        menu.findViewById(R.id.main_menu_play).performClick();
        // button1 accepts the instructions offer: InstructionsActivity opens and show_instructions
        // is stored as false, so the next play skips the offer.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertEquals(InstructionsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("show_instructions", true));

        menu.findViewById(R.id.main_menu_play).performClick();
        // State 3 while start voice clip 1 plays; the game starts only when the clip completes,
        // and the state then becomes 4.
        assertEquals(3, menu.menuState);
        assertTrue(menu.voiceClips[1].isPlaying());
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(menu.voiceClips[1]).invokeCompletionListener();
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, game.getIntExtra("mode", -1));
        assertEquals(4, menu.menuState);
    }

    @Test
    public void withVoicesOffNoToInstructionsStartsGameAfterOneSecond() throws Exception {
        MenuActivity menu = launch();
        // Without voices, declining the instructions waits 1 s of looper time instead of a clip.
        menu.voiceEnabled = false;
        menu.findViewById(R.id.main_menu_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(GameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromGameShowsAdThenPostGameBlockAndSubmitsScores() throws Exception {
        GamesSdk.signedIn = true;
        MenuActivity menu = launch();
        menu.showInstructions = false;
        // The interstitial loaded at launch is shown and cleared when the game returns, and then
        // the post-game block runs.
        assertNotNull(menu.interstitialAd);
        playAndReturn(menu);
        assertNull(menu.interstitialAd);
        assertPostGameBlock(menu);
        // When signed in, the score and best combo go to their two leaderboards and an achievement
        // step is recorded.
        assertEquals(Long.valueOf(1234), GamesClient.scores.get(menu.getString(R.string.leaderboard_uranium_run)));
        assertEquals(Long.valueOf(567), GamesClient.scores.get(menu.getString(R.string.leaderboard_chain_reaction)));
        assertTrue(GamesClient.achievementSteps.containsKey("CgkIhL6axvQcEAIQBw"));
    }

    @Test
    public void backFromGameWithoutAdRunsPostGameBlockAtOnce() throws Exception {
        // A failed interstitial load leaves no ad to show, so the post-game block runs at once;
        // since the player is not signed in, nothing is submitted.
        InterstitialLoader.fail = true;
        MenuActivity menu = launch();
        menu.showInstructions = false;
        playAndReturn(menu);
        assertNull(menu.interstitialAd);
        assertPostGameBlock(menu);
        assertTrue(GamesClient.scores.isEmpty() && GamesClient.achievementSteps.isEmpty());
    }

    static void assertPostGameBlock(MenuActivity menu) {
        // After a game the menu is in state 1 with music track 2 playing, voices are loaded, and a
        // dialog message holds the 1234 score and the 567 combo.
        assertEquals(1, menu.menuState);
        assertEquals(2, menu.currentTrack);
        assertTrue(menu.menuMusic[2].isPlaying());
        assertNotNull(menu.voiceClips);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.contains("1234") && message.contains("567"));
    }

    @Test
    public void leaderboardsAchievementsAndGetMoreOpenTheirScreens() throws Exception {
        GamesSdk.signedIn = true;
        MenuActivity menu = launch();
        assertTrue(menu.findViewById(R.id.main_menu_leaderboards).isEnabled());
        menu.findViewById(R.id.main_menu_leaderboards).performClick();
        idle();
        // Each screen opens for a result with its own request code, 9004 for leaderboards and 9003
        // for achievements.
        assertEquals(9004, shadowOf(menu).getNextStartedActivityForResult().requestCode);
        menu.findViewById(R.id.main_menu_achievements).performClick();
        idle();
        assertEquals(9003, shadowOf(menu).getNextStartedActivityForResult().requestCode);
        menu.findViewById(R.id.main_menu_get_more).performClick();
        Intent market = shadowOf(menu).getNextStartedActivity();
        // Get more opens a view intent with the market scheme.
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
    }

    @Test
    public void menuMusicPausesWhenLeavingAndResumesOnFocus() throws Exception {
        MenuActivity menu = launch();
        controller.pause();
        // Pausing stops the intro music. Resume alone is not checked; a focus gain after a focus
        // loss starts the music again.
        assertFalse(menu.menuMusic[0].isPlaying());
        controller.resume();
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        assertTrue(menu.menuMusic[0].isPlaying());
    }
}
