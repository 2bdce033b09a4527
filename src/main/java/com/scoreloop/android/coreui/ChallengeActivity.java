/*
 * Runs the challenge screen: a TabHost with three tabs, each tagged by a ChallengeTab constant
 * name (NEW, OPEN, HISTORY), whose content views come from the static create*Tab helpers. Each
 * time switchTab() runs on the OPEN or HISTORY tab, it clears both lists and asks
 * challengeController for that list, and a ChallengesObserver holding this activity receives the
 * results. There are two managed dialogs. Dialog 10 accepts or rejects the challenge held by
 * Selection. Dialog 11 sets up an open challenge with stake, balance and game mode, and is shown
 * from onCreate or onNewIntent whenever Selection.pending() is non-null. onStakeChanged() keeps
 * dialog 11's start button in step with the session balance.
 */
package com.scoreloop.android.coreui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;

public class ChallengeActivity extends ScoreloopActivity {

    /**
     * Tab last loaded by switchTab(); onResume() reselects it by name and loads it again.
     */
    private ChallengeTab currentTab;

    TabHost tabHost;

    CharSequence[] gameModeNames;

    com.scoreloop.client.android.core.controller.ChallengesController challengeController;

    /**
     * False until the first onResume() has run, so the first resume loads nothing; each later
     * resume reselects currentTab and reloads it.
     */
    private boolean resumed;

    /**
     * Assigned by createOpenTab and createHistoryTab, so each list stays null until its tab
     * content is built.
     */
    ListView openList;

    ListView historyList;

    /**
     * The tag given here is what isOpenTabShown, isHistoryTabShown and switchTab compare against,
     * so it must be a ChallengeTab name.
     */
    private void addTab(TabHost tabhost, String tag, android.widget.TabHost.TabContentFactory tabcontentfactory, int labelId) {
        android.widget.TabHost.TabSpec tabspec = tabhost.newTabSpec(tag);
        tabspec.setIndicator(getString(labelId));
        tabspec.setContent(tabcontentfactory);
        tabhost.addTab(tabspec);
    }

    static boolean isOpenTabShown(ChallengeActivity activity) {
        // The tag compared here is the ChallengeTab constant name given to the tab in onCreate.
        return activity.tabHost.getCurrentTabTag().equals(ChallengeTab.OPEN.name());
    }

    static boolean isHistoryTabShown(ChallengeActivity activity) {
        return activity.tabHost.getCurrentTabTag().equals(ChallengeTab.HISTORY.name());
    }

    /**
     * Removing the adapters makes the old rows disappear while a new request is pending; the null
     * checks cover a list whose tab content is not built yet.
     */
    private void clearListAdapters() {
        if (openList != null) {
            openList.setAdapter(null);
        }
        if (historyList != null) {
            historyList.setAdapter(null);
        }
    }

    final void switchTab() {
        // valueOf throws IllegalArgumentException for a tag that is not a ChallengeTab constant.
        // Every tag added in onCreate is a ChallengeTab name.
        ChallengeTab tab = ChallengeTab.valueOf(tabHost.getCurrentTabTag());
        // Only OPEN and HISTORY send a request, each after showing progress; NEW falls through to
        // default and just becomes currentTab.
        switch (tab) {

        default:
            break;
        case OPEN:
            showProgress(true);
            clearListAdapters();
            challengeController.loadOpenChallenges();
            break;

        case HISTORY:
            showProgress(true);
            clearListAdapters();
            challengeController.loadChallengeHistory();
            break;
        }

        currentTab = tab;
    }

    // Content of the "new challenge" tab.
    static View createNewTab(ChallengeActivity activity) {
        NewChallengeClickListener clickListener = new NewChallengeClickListener(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.sl_challenge_new, null);
        Button anyoneButton = (Button) view.findViewById(R.id.anyone);
        anyoneButton.setTypeface(activity.font);
        anyoneButton.setOnClickListener(clickListener);
        Button directButton = (Button) view.findViewById(R.id.direct);
        directButton.setTypeface(activity.font);
        directButton.setOnClickListener(clickListener);
        return view;
    }

    // Content of the "open challenges" tab.
    static View createOpenTab(ChallengeActivity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.sl_challenges_open_list, null);
        ((TextView) view.findViewById(R.id.name)).setTypeface(activity.font);
        ((TextView) view.findViewById(R.id.mode)).setTypeface(activity.font);
        ((TextView) view.findViewById(R.id.stake)).setTypeface(activity.font);
        // Kept on the activity so clearListAdapters() can reach it; item clicks go to an
        // OpenChallengeClickListener.
        activity.openList = (ListView) view.findViewById(R.id.challenges_list);
        activity.openList.setOnItemClickListener(new OpenChallengeClickListener(activity));
        return view;
    }

    // Content of the "history" tab.
    static View createHistoryTab(ChallengeActivity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.sl_challenges_history_list, null);
        ((TextView) view.findViewById(R.id.name)).setTypeface(activity.font);
        ((TextView) view.findViewById(R.id.mode)).setTypeface(activity.font);
        ((TextView) view.findViewById(R.id.stake)).setTypeface(activity.font);
        ((TextView) view.findViewById(R.id.status)).setTypeface(activity.font);
        // Unlike the open list, history rows get no click listener here.
        activity.historyList = (ListView) view.findViewById(R.id.challenges_list);
        return view;
    }

    /**
     * Nothing to do here: loading happens per tab through switchTab().
     */
    @Override
    protected final void reload() {
    }

    @Override
    protected final void onStakeChanged() {
        // Example: with a balance of 100, a stake of 100 keeps the button enabled and the label
        // shows the formatted stake; a stake of 150 disables it and the label shows the
        // low-balance text instead.
        com.scoreloop.client.android.core.model.Money stake = getStake();
        com.scoreloop.client.android.core.model.Money balance = com.scoreloop.client.android.core.model.Session.getCurrent().getBalance();
        boolean affordable = true;
        // Only a stake strictly greater than the balance disables the start button. Equal values keep
        // it enabled.
        if (stake.getAmount().compareTo(balance.getAmount()) > 0) {
            affordable = false;
        }
        startButton.setEnabled(affordable);
        CharSequence stakeText;
        if (affordable) {
            stakeText = formatMoney(this, stake);
        } else {
            stakeText = getText(R.string.sl_error_balance_to_low);
        }
        stakeLabel.setText(stakeText);
    }

    protected void onCreate(Bundle bundle) {
        int i = 0;
        super.onCreate(bundle);
        setContentView(R.layout.sl_challenge);
        gameModeNames = getResources().getTextArray(R.array.sl_game_modes);
        // Created once per activity; its results come back through a ChallengesObserver that holds
        // this activity.
        challengeController = new com.scoreloop.client.android.core.controller.ChallengesController(new ChallengesObserver(this));
        ((TextView)findViewById(R.id.title)).setTypeface(font);
        tabHost = (TabHost) findViewById(R.id.tabhost);
        // A TabHost found by id needs setup() before any addTab call.
        tabHost.setup();
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        addTab(tabHost, ChallengeTab.NEW.name(), new NewTabFactory(this), R.string.sl_challenge_tab_new);
        addTab(tabHost, ChallengeTab.OPEN.name(), new OpenTabFactory(this), R.string.sl_challenge_tab_open);
        addTab(tabHost, ChallengeTab.HISTORY.name(), new HistoryTabFactory(this), R.string.sl_challenge_tab_history);
        // The tab indicators exist only after the addTab calls above, so their title fonts can
        // only be set here.
        while (i < tabHost.getTabWidget().getChildCount())  {
            ((TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title))
                .setTypeface(font);
            i++;
        }
        if (Selection.pending() != null) {
            showDialog(11);
        }
    }

    // The screen is brought back to the top (SINGLE_TOP) with a direct challenge to post.
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        if (Selection.pending() != null) {
            showDialog(11);
        }
    }

    /**
     * The managed-dialog mechanism calls this once per id and then reuses the dialog, so text that
     * can change between shows is set again in onPrepareDialog.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog result = null;
        switch (id) {

        // Accept (positive) and reject (neutral) share one ChallengeConfirmListener; cancel has no
        // listener and only closes the dialog.
        case 10:
            View view = LayoutInflater.from(this).inflate(R.layout.sl_challenge_confirm, null);
            ChallengeConfirmListener listener = new ChallengeConfirmListener(this);
            dialog.DialogBuilder builder = new dialog.DialogBuilder(this);
            builder.setTitle(R.string.sl_challenge);
            builder.setView(view);
            builder.setPositiveButton(R.string.sl_accept, listener);
            builder.setNeutralButton(R.string.sl_reject, listener);
            builder.setNegativeButton(R.string.cancel, null);
            result = builder.create();
            break;

        case 11:
            View dialogView = LayoutInflater.from(this).inflate(R.layout.sl_open_challenge, null);
            bindStakeWidgets(dialogView);
            ((TextView)dialogView.findViewById(R.id.balance))
                .setText(
                    String.format(
                        getString(R.string.sl_new_challenge_balance),
                        new Object[] { formatMoney(this, com.scoreloop.client.android.core.model.Session.getCurrent().getBalance()) }));
            // Start goes to a StartChallengeListener and spinner changes go to a
            // ModeSelectedListener; cancel only closes the dialog.
            StartChallengeListener startListener = new StartChallengeListener(this);
            ((Spinner)dialogView.findViewById(R.id.mode)).
                setOnItemSelectedListener(new ModeSelectedListener(this));
            dialog.DialogBuilder openBuilder = new dialog.DialogBuilder(this);
            openBuilder.setTitle(R.string.sl_open_challenge);
            openBuilder.setView(dialogView);
            openBuilder.setPositiveButton(R.string.start, startListener);
            openBuilder.setNegativeButton(R.string.cancel, null);
            dialog.CustomDialog openDialog = openBuilder.create();
            // This dialog's button1 is kept in startButton so that onStakeChanged() can enable or
            // disable it.
            startButton = (Button)openDialog.findViewById(R.id.button1);
            updateStake();
            showProgress(false);
            result = openDialog;
            break;

        default:
            result = super.onCreateDialog(id);
            break;
        }
        return result;
    }

    /**
     * Runs before every show of a managed dialog, so values that change between shows are
     * refreshed here.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {

        case 10:
            // Needs a challenge held by Selection. Its contender's login, the stake, the win
            // ratio, wins and losses fill the format string; the ratio is multiplied by 100, so
            // 0.25 becomes 25.0.
            com.scoreloop.client.android.core.model.Challenge challenge = Selection.getChallenge();
            com.scoreloop.client.android.core.model.User contender = challenge.getContender();
            String info = getString(R.string.sl_challenge_confirmation_format, new Object[] {
                contender.getLogin(), formatMoney(this, challenge.getStake()), Double.valueOf(contender.getStats().getWinRatio().doubleValue() * 100D), contender.getStats().getWins(), contender.getStats().getLosses()
            });
            ((TextView)dialog.findViewById(R.id.challenge_info))
                .setText(info);
            // The dialog is reused, so button3 (reject) is shown or hidden on every show, as the
            // challenge's isRejectable() says.
            dialog.findViewById(R.id.button3).setVisibility(challenge.isRejectable() ? View.VISIBLE : View.GONE);
            break;

        case 11:
            // contentPanel leads back to the layout inflated in onCreateDialog; its stake widgets
            // are bound again and its balance line shows the current session balance.
            View dialogView = dialog.findViewById(R.id.contentPanel);
            bindStakeWidgets(dialogView);
            ((TextView)dialogView.findViewById(R.id.balance))
                .setText(
                    String.format(
                        getString(R.string.sl_new_challenge_balance),
                        new Object[] {
                            formatMoney(this, com.scoreloop.client.android.core.model.Session.getCurrent().getBalance())
                        }));
            updateStake();
            Spinner spinner = (Spinner)dialogView.findViewById(R.id.mode);
            // Each show resets the spinner to the game's current mode, so an earlier choice in the
            // dialog is not kept.
            spinner.setSelection(com.evvitix.radioball.GameSettings.getGameMode());
            showProgress(false);
            break;

        default:
            super.onPrepareDialog(id, dialog);
            break;
        }
    }

    /**
     * The first call only sets resumed; each later call restores currentTab and reloads it.
     */
    protected void onResume() {
        super.onResume();
        if (resumed) {
            tabHost.setCurrentTabByTag(currentTab.name());
            switchTab();
        }
        resumed = true;
    }
}
