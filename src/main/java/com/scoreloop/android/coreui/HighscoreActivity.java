/*
 * Drives the high-score screen in two ways. Online, a ScoresController pages through server scores
 * for the current mode and search list. Both reload() and onCreate() first load the user through a
 * UserController when the session is not authenticated; otherwise they go to onUserReady(), which
 * starts from the first page with a forced load. Filter and mode changes then call
 * loadScores(false). Locally, recordScore() keeps the 25 best scores per mode in
 * SharedPreferences, highest first, and selectMode() shows them when the local filter is chosen
 * and localOnly is set. currentMode and localOnly are static, so every instance shares them.
 */
package com.scoreloop.android.coreui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;

import java.util.ArrayList;
import java.util.List;

public class HighscoreActivity extends ScoreloopActivity {

    /**
     * Set through setLocalOnly(); onCreate reads it to pick the title, and onCreateOptionsMenu
     * reads it to decide whether the local menu item is visible.
     */
    private static boolean localOnly;
    /**
     * Index 0 to 3 label the global, country, daily and friends filters and index 4 the local
     * list, matching the menu cases below.
     */
    private static final int filterNames[] = new int[] {
        R.string.sl_filter_global, R.string.sl_filter_country, R.string.sl_filter_daily, R.string.sl_filter_friends, R.string.sl_local
    };
    /**
     * Indexed by mode number 0 to 5; selectMode and onCreate index it directly, so a mode outside
     * that range throws.
     */
    private static final int modeNames[] = new int[] {
        R.string.mode_normal_easy, R.string.mode_normal_medium, R.string.mode_normal_hard, R.string.mode_combo_easy, R.string.mode_combo_medium, R.string.mode_combo_hard
    };

    /**
     * Inserts score into the 25-entry table in the mode's preferences and returns its new index,
     * or -1 when it is lower than every stored entry. Missing keys read as 0, so on a fresh table
     * any score of 0 or more lands at index 0.
     */
    public static int recordScore(Context context, int score, int mode) {
		int[] scores;
		SharedPreferences sharedPref;
		int j;
		scores = new int[25];
        sharedPref = context.getSharedPreferences(getPreferencesName(mode), Context.MODE_PRIVATE);
        for(j = 0; j < 25; j++) {
            scores[j] = sharedPref.getInt("score" + j, 0);
        }

        int indexOfAddingArr = -1;
        for(j = 0; j < 25; j++) {
            // The table is kept highest first, so the new score's slot is the first entry it
            // equals or beats; on a tie it goes ahead of the existing entry.
            if(score < scores[j]) continue;
            indexOfAddingArr = j;
            break;
        }

        if (indexOfAddingArr != -1) {
			//добавляемый счет
			int[] scoresForAdd = new int[25 - indexOfAddingArr + 1];
			scoresForAdd[0] = score;
			for (int i2 = indexOfAddingArr; i2 < 25; i2++) {
				scoresForAdd[i2 - indexOfAddingArr + 1] = scores[i2];
			}
			
			//приводим предыдущие счета в соответствие с нвоым массивом
			for(int i2 = indexOfAddingArr; i2 < 25; i2++) {
				scores[i2] = scoresForAdd[i2 - indexOfAddingArr];
			}

			// All 25 keys are rewritten, each with its own commit, including those above the
			// insertion index.
			for(int i3 = 0; i3 < 25; i3++) {
				sharedPref.edit().putInt((new StringBuilder("score")).append(i3).toString(), scores[i3]).commit();
			}
		}
		
        return indexOfAddingArr;
    }

    // Highlights a list row (own entry) or resets it to white.
    static void setRowHighlighted(View view, boolean highlighted) {
        int color;
        if (highlighted) {
            color = -16383;
        } else {
            color = Color.WHITE;
        }
        ((TextView) view.findViewById(R.id.rank)).setTextColor(color);
        ((TextView) view.findViewById(R.id.login)).setTextColor(color);
        ((TextView) view.findViewById(R.id.score)).setTextColor(color);
    }

    static void setControlsDisabled(HighscoreActivity activity, boolean disabled) {
        activity.setControlsDisabled(disabled);
    }

    /**
     * The mode is set again together with the new search list so the next page request uses both;
     * loadScores(false) sends that request only when needsRefresh is set.
     */
    private void setFilter(com.scoreloop.client.android.core.model.SearchList filter) {
        scoreController.setSearchList(filter);
        scoreController.setMode(Integer.valueOf(currentMode));
        loadScores(false);
    }

    static boolean markNeedsRefresh(HighscoreActivity activity) {
        // Always returns true. The flag lets the next loadScores(false) or loadOwnPage send a
        // request.
        activity.needsRefresh = true;
        return true;
    }

    private void selectMode(int mode) {
        currentMode = mode;
        ((TextView)findViewById(R.id.mode_view)).setText(modeNames[mode]);
        // With the local filter chosen, nothing is loaded unless localOnly is also set.
        if(localSelected) {
            if(localOnly) {
                // The 25 placeholder Score objects are made once and reused; later calls only
                // overwrite their results from the mode's preferences. Choosing an online filter
                // in the menu sets the list back to null.
                if(localScores == null) {
                    localScores = new ArrayList(25);
                    for(int j = 0; j < 25; j++) {
                        com.scoreloop.client.android.core.model.Score placeholder = new com.scoreloop.client.android.core.model.Score(Double.valueOf(0.0D));
                        localScores.add(placeholder);
                    }

                }
                SharedPreferences sharedPref = getSharedPreferences(getPreferencesName(currentMode), Context.MODE_PRIVATE);
                for(int k = 0; k < 25; k++) {
                    int score = sharedPref.getInt("score" + k, 0);
                    ((com.scoreloop.client.android.core.model.Score)localScores.get(k)).setResult(Double.valueOf(score));
                }

                // A new adapter is set on each call so the list shows the refreshed values.
                ScoreAdapter adapter = new ScoreAdapter(this, this, localScores);
                scoreList.setAdapter(adapter);
            }
        } else {
            scoreController.setMode(Integer.valueOf(mode));
            loadScores(false);
        }
    }

    public static void setLocalOnly(boolean localOnly) {
        HighscoreActivity.localOnly = localOnly;
    }

    /**
     * Maps a mode to its SharedPreferences file name. Modes 0, 2, 3, 4 and 5 each get their own
     * name, while mode 1 and any other value use the default, so recordScore and selectMode read
     * the same file for the same mode.
     */
    private static String getPreferencesName(int modeNo) {
        String name = "hsm";

        switch (modeNo)
        {
        default:
            break;

        case 0:
            name = "hse";
            break;

        case 2:
            name = "hsh";
            break;

        case 3:
            name = "hsce";
            break;

        case 4:
            name = "hscm";
            break;

        case 5:
            name = "hsch";
            break;
        }
        return name;
    }

    /**
     * Covers the list and all four paging buttons; the methods here disable them before each
     * request.
     */
    private void setControlsDisabled(boolean disabled) {
        findViewById(R.id.list_view).setEnabled(!disabled);
        findViewById(R.id.previous).setEnabled(!disabled);
        findViewById(R.id.top).setEnabled(!disabled);
        findViewById(R.id.me).setEnabled(!disabled);
        findViewById(R.id.next).setEnabled(!disabled);
    }

    /**
     * Without force, a request is only sent when needsRefresh is set. setFilter and selectMode
     * pass false.
     */
    void loadScores(boolean force) {
        if(force || needsRefresh) {
            // scope records which kind of request is pending: OTHER here, ME in loadOwnPage.
            scope = RequestScope.OTHER;
            setControlsDisabled(true);
            showProgress(true);
            scoreController.loadPage();
        }
    }

    static void showRequestError(HighscoreActivity activity) {
        activity.showProgress(false);
        // active is true only between onStart and onStop, so no dialog is shown while the screen
        // is hidden.
        if (activity.active) {
            activity.showDialog(0);
        }
    }

    // Jumps to the current user's position in the list.
    static void loadOwnPage(HighscoreActivity activity) {
        // Unlike loadScores there is no force flag, so nothing is sent unless needsRefresh is set.
        if (activity.needsRefresh) {
            activity.scope = RequestScope.ME;
            activity.setControlsDisabled(true);
            activity.showProgress(true);
            activity.scoreController.loadPageOf(com.scoreloop.client.android.core.model.Session.getCurrent().getUser());
        }
    }

    @Override
    protected final void reload() {
        // An unauthenticated session first loads the user and friends, and a LoginObserver
        // receives the answer; otherwise scores load at once through onUserReady().
        if(!com.scoreloop.client.android.core.model.Session.getCurrent().isAuthenticated()) {
            setControlsDisabled(true);
            showProgress(true);
            (new com.scoreloop.client.android.core.controller.UserController(new LoginObserver(this))).loadUserAndFriends();
        } else {
            onUserReady();
        }
    }

    @Override
    final void onUserReady() {
        // onUserReady() always forces a load, whatever needsRefresh is.
        scoreController.firstPage();
        setControlsDisabled(true);
        showProgress(true);
        loadScores(true);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sl_highscores);
        scoreController = new com.scoreloop.client.android.core.controller.ScoresController(new ScoresObserver(this));
        int mode;

		// The screen opens on the game's current mode, which must be 0 to 5 because modeNames is
		// indexed with it below.
		mode = com.evvitix.radioball.GameSettings.getGameMode();
        currentMode = mode;
        scoreController.setMode(Integer.valueOf(mode));

        typeface = Typeface.createFromAsset(getAssets(), "fonts/zero.ttf");
        TextView titleView = (TextView)findViewById(R.id.title);
        titleView.setTypeface(typeface);
        if (localOnly) {
            titleView.setText(R.string.sl_highscore);
        } else {
            titleView.setText(R.string.sl_choose_opponent);
        }
        TextView modeView = (TextView)findViewById(R.id.mode_view);
        modeView.setTypeface(typeface);
        modeView.setText(modeNames[mode]);
        TextView filterView = (TextView)findViewById(R.id.filter_view);
        filterView.setTypeface(typeface);
        filterView.setText(filterNames[0]);
        ((TextView)findViewById(R.id.list)).setTypeface(typeface);
        ((TextView)findViewById(R.id.difficulty)).setTypeface(typeface);
        loginView = (TextView)findViewById(R.id.title_login);
        // The login label is filled here only when the session is already authenticated.
        if (com.scoreloop.client.android.core.model.Session.getCurrent().isAuthenticated()) {
            loginView.setText(com.scoreloop.client.android.core.model.Session.getCurrent().getUser().getLogin());
        }
        // One PagingClickListener serves the previous, top, me and next buttons.
        PagingClickListener clickListener = new PagingClickListener(this);
        Button previousButton = (Button)findViewById(R.id.previous);
        previousButton.setTypeface(typeface);
        previousButton.setOnClickListener(clickListener);
        Button topButton = (Button)findViewById(R.id.top);
        topButton.setTypeface(typeface);
        topButton.setOnClickListener(clickListener);
        Button meButton = (Button)findViewById(R.id.me);
        meButton.setTypeface(typeface);
        meButton.setOnClickListener(clickListener);
        Button nextButton = (Button)findViewById(R.id.next);
        nextButton.setTypeface(typeface);
        nextButton.setOnClickListener(clickListener);
        scoreList = (ListView)findViewById(R.id.list_view);
        scoreList.setOnItemClickListener(new OpponentClickListener(this));
        // This is the same start-up as reload(): a UserController request when isAuthenticated() is
        // false, otherwise onUserReady().
        if (!com.scoreloop.client.android.core.model.Session.getCurrent().isAuthenticated()) {
            setControlsDisabled(true);
            showProgress(true);
            (new com.scoreloop.client.android.core.controller.UserController(new LoginObserver(this))).loadUserAndFriends();
        } else {
            onUserReady();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.highscores, menu);
        menu.findItem(R.id.sl_local).setVisible(localOnly);
        return true;
    }

    /**
     * Every branch, including an unknown id, returns true, so any item counts as handled.
     */
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        switch(menuitem.getItemId()) {
        case R.id.sl_global:
            // The paging controls are hidden only for the local list.
            findViewById(R.id.controls).setVisibility(View.VISIBLE);
            // Leaving the local list drops the placeholder scores, so selectMode builds them again
            // the next time the local filter is chosen.
            if(localSelected && localScores != null) {
                localScores.clear();
                localScores = null;
            }
            localSelected = false;
            setFilter(com.scoreloop.client.android.core.model.SearchList.global());
            ((TextView)findViewById(R.id.filter_view)).setText(filterNames[0]);
            break;

        case R.id.sl_country:
            findViewById(R.id.controls).setVisibility(View.VISIBLE);
            if(localSelected && localScores != null) {
                localScores.clear();
                localScores = null;
            }
            localSelected = false;
            setFilter(com.scoreloop.client.android.core.model.SearchList.country());
            ((TextView)findViewById(R.id.filter_view)).setText(filterNames[1]);
            break;

        case R.id.sl_daily:
            findViewById(R.id.controls).setVisibility(View.VISIBLE);
            if(localSelected && localScores != null) {
                localScores.clear();
                localScores = null;
            }
            localSelected = false;
            setFilter(com.scoreloop.client.android.core.model.SearchList.daily());
            ((TextView)findViewById(R.id.filter_view)).setText(filterNames[2]);
            break;

        case R.id.sl_friends:
            findViewById(R.id.controls).setVisibility(View.VISIBLE);
            if(localSelected && localScores != null) {
                localScores.clear();
                localScores = null;
            }
            localSelected = false;
            setFilter(com.scoreloop.client.android.core.model.SearchList.friends());
            ((TextView)findViewById(R.id.filter_view)).setText(filterNames[3]);
            break;

        // The local entry hides the paging controls and shows currentMode's stored table.
        case R.id.sl_local:
            findViewById(R.id.controls).setVisibility(View.GONE);
            localSelected = true;
            selectMode(currentMode);
            ((TextView)findViewById(R.id.filter_view)).setText(filterNames[4]);
            break;

        // Mode items map to modes 0 to 5 in modeNames order; with an online filter this reloads
        // only when needsRefresh is set.
        case R.id.sl_normal_easy:
            selectMode(0);
            break;

        case R.id.sl_normal_medium:
            selectMode(1);
            break;

        case R.id.sl_normal_hard:
            selectMode(2);
            break;

        case R.id.sl_combo_easy:
            selectMode(3);
            break;

        case R.id.sl_combo_medium:
            selectMode(4);
            break;

        case R.id.sl_combo_hard:
            selectMode(5);
            break;

        // Opens the profile screen and finishes this one, so this screen is no longer on the back
        // stack.
        case R.id.sl_profile:
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
            finish();
            break;

        default:
            break;
        }
        return true;
    }

    ListView scoreList;
    /**
     * Set by markNeedsRefresh(); it gates loadScores(false) and loadOwnPage().
     */
    boolean needsRefresh;
    /**
     * Kind of page request outstanding: OTHER from loadScores, ME from loadOwnPage.
     */
    RequestScope scope;
    com.scoreloop.client.android.core.controller.ScoresController scoreController;
    boolean active;
    TextView loginView;
    Typeface typeface;
    boolean localSelected;
    private List localScores;

    /**
     * Static, so the last selected mode is shared across instances; onCreate resets it from the
     * game settings.
     */
    private static int currentMode;

    protected void onStop() {
        // Cleared before the super call, so showRequestError shows no dialog from this point on.
        active = false;
        super.onStop();
    }

    protected void onStart() {
        super.onStart();
        active = true;
    }
}
