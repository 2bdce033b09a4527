/*
 * Runs the game's main menu. onCreate starts games-services authentication and a
 * consent-information update, then changeState(0) builds the layout, loads preferences into static
 * GameState, GraphicsOptions and GameRenderer fields, and prepares MediaPlayers for the music and
 * voice clips. menuState is the state machine that every path shares: 0 is setup, 1 the menu, 2
 * the options screen, 3 a game starting and 4 a game running. The lifecycle callbacks read it to
 * decide when to pause or resume music. Clicks go through onClick into changeState, dialogs or
 * games-services screens. startGame releases every player before it launches GameActivity, and a
 * return to state 1 from state 4 submits scores and then either shows an interstitial or rebuilds
 * the audio and shows the results dialog.
 */
package com.evvitix.radioball;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdView;
import ads.RequestConfig;

import adsruntime.MobileAdsSettingManager;

import com.gamesoulstudio.free.radioball3d.R;

import common.Checks;

import compat.CompatActivity;

import consent.ConsentComponent;
import consent.ConsentInfoUpdateRequest;
import consent.ConsentInformation;
import consent.ConsentRequestParameters;

import dialog.CustomDialog;
import dialog.DialogBuilder;

import game.AdLoadCallback;
import game.ConsentManager;
import game.MenuLoadAction;
import game.DialogCancelListener;
import game.DialogClickHandler;
import game.GameRenderer;
import game.GameState;
import game.MenuAuthCallback;
import game.MenuInitTask;
import game.MenuIntentLauncher;
import game.MenuRunnable;
import game.MusicCompletionListener;

import games.AchievementUpdate;
import games.GamesAuthClient;
import games.GamesClient;
import games.GamesSdk;
import games.GamesServices;
import games.ScoreSubmission;
import games.ShowScreenCall;

import interstitial.InterstitialAdImpl;
import interstitial.InterstitialLoader;

import listeners.ErrorCallbackAdapter;

import options.GraphicsOptions;

import playgames.GamesApi;

import tasks.SuccessListenerEntry;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lifecycle callbacks, click handling and the game start all depend on menuState and on whether
 * the menuMusic and voiceClips arrays are currently allocated.
 */
public class MenuActivity extends CompatActivity 
{	
	/**
	 * Defaults to true until loadSettings reads the menu-voice preference, and it gates both
	 * creating and playing voice clips.
	 */
	public boolean voiceEnabled = true;
	
    /**
     * The last focus value seen, so that music is restarted only when focus goes from false to
     * true.
     */
    public boolean windowFocused;
    
    /** Sound */
    public MediaPlayer[] menuMusic;
    /**
     * Index into menuMusic of the track that pauseMusic and onWindowFocusChanged act on: 0 intro,
     * 1 loop, 2 game end.
     */
    public int currentTrack;
    /**
     * Six slots indexed by the clipIndex given to playVoiceClip: 0 title, 1 start, 2 leaderboards,
     * 3 achievements, 4 instructions, 5 settings.
     */
    public MediaPlayer[] voiceClips;

    /** Main menu state */
    public int menuState;
    
    /**
     * Set in setUpLayout and cleared in onDestroy, so it is null before the layout is built and
     * after destruction.
     */
    public static MenuActivity activeInstance;
    
    /**
     * When false, prepareMenuMusic allocates no players, so every use of menuMusic checks this
     * flag or checks for null first.
     */
    public static boolean musicEnabled;
    /**
     * True until the first press of Play, and persisted under "show_instructions" so the prompt is
     * shown only once per install.
     */
    public boolean showInstructions;
    
    public FrameLayout adContainer;
    /**
     * This class never assigns it, so every use is null-checked.
     */
    public AdView adController;
    /**
     * When non-null at the return from a game, it is shown instead of rebuilding the audio and
     * showing the results dialog.
     */
    public InterstitialAdImpl interstitialAd;
    
    /**
     * Created together with the activity, so the callbacks it posts run on that thread's looper.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Its callbacks are cleared and the reference dropped in onDestroy, so nothing it posted runs
     * against a destroyed activity.
     */
    public Handler pendingHandler;
    
    /**
     * The canRequestAds answer from this manager gates both initAds and loadInterstitial.
     */
    public ConsentManager consentManager;
    
    /**
     * getAndSet makes the body of initAds run once, however many times or from however many
     * threads it is called.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    
    /**
     * The order matters: the content view must exist before findViewById and setUpLayout run, and
     * the consent request is queued before the ad check so it is already under way.
     */
    @Override
  	public final void onCreate(Bundle savedInstanceState) 
  	{
  		super.onCreate(savedInstanceState);
  		
  		// Cleared before authentication starts, and every games-services call in this class checks
  		// this flag.
  		GraphicsOptions.gamesSignedIn = false;
  		
  		/*---------------------------	Leaderboards SDK ----------------------------*/
  		GamesSdk.initialize(this);
  		
  		setContentView(R.layout.main);

  		// Checks that GamesSdk.application is present before GamesServices is asked for a client.
  		Checks.notNull("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", GamesSdk.application);
  		GamesAuthClient gamesClient = GamesServices.get(GamesSdk.getApplication());
  		GamesServices.get(GamesSdk.getApplication());
  		TaskToken token = (TaskToken) gamesClient.tokenHolder.get();
  		Task authTask = GamesAuthClient.checkAuthentication(gamesClient.api, token);
  		MenuAuthCallback authCallback = new MenuAuthCallback(this);
  		// The success listener runs MenuAuthCallback on the main-thread executor, and it is added
  		// before notifyListeners so that it is part of that dispatch.
  		authTask.listeners.add(new SuccessListenerEntry(TaskExecutors.mainThread, authCallback));
  		authTask.notifyListeners();
  		
  		/*-----------------------------------------------------------------------------------------*/
  		
  		/*---------------------------	AdMob Consent Dialog	----------------------------*/
  		adContainer = findViewById(R.id.ad_view_container);
  		
  		Context applicationContext = getApplicationContext();
  		// The instance is created lazily, once per process, from the application context, so it
  		// does not hold a reference to this activity.
  		if (ConsentManager.instance == null)
  		{
  			ConsentManager.instance = new ConsentManager(applicationContext);
  		}
  		ConsentManager manager = ConsentManager.instance;
  		consentManager = manager;
  		
  		MenuAuthCallback consentCallback = new MenuAuthCallback(this);
  		ConsentRequestParameters requestParameters = new ConsentRequestParameters(29);
  		ConsentInformation store = manager.consentInformation;
  		MenuLoadAction updateListener = new MenuLoadAction(manager, this, consentCallback);
  		ErrorCallbackAdapter errorListener = new ErrorCallbackAdapter(consentCallback);
  		// The request is marked pending under the store's lock before it is queued, so readers
  		// that take the same lock see the flag.
  		synchronized (store.lock)
  		{
  			store.requestPending = true;
  		}
  		store.parameters = requestParameters;
  		ConsentComponent client = store.component;
  		ConsentInfoUpdateRequest consentRequest = new ConsentInfoUpdateRequest(client, this, requestParameters, updateListener, errorListener);
  		// The update runs on the component's executor, so onCreate does not wait; its outcome
  		// arrives later through updateListener or errorListener.
  		client.executor.execute(consentRequest);
  		
  		// This is checked at once, while the queued update may still be running, so it uses
  		// whatever consent state the store already holds.
  		if (consentManager.consentInformation.canRequestAds())
	  	{
	  		initAds();
	  	}
  		
  		/*-----------------------------------------------------------------------------------------*/
  		
  		setVolumeControlStream(AudioManager.STREAM_MUSIC);
  		
  		// Starting as true means the first focus gain does not start a second track, because
  		// setUpLayout already starts the intro.
  		windowFocused = true;
        
  		// setUpLayout ends by setting menuState to 1 directly, so none of the case 1 logic runs at
  		// startup.
  		changeState(0);
  	}
  	
  	public final void initAds()
  	{
  		// Once the flag is true, later calls return here.
  		if (initialized.getAndSet(true)) return; // The ads SDK is initialized only once
  		
  		List<String> testDeviceIds = new ArrayList<>();
        
  		// An empty test-device list, stored under the runtime lock so that threads reading
  		// requestConfiguration see a complete object.
  		RequestConfig requestConfig = new RequestConfig(testDeviceIds);
  		MobileAdsSettingManager runtime = MobileAdsSettingManager.get();
  		synchronized (runtime.lock)
  		{
  			runtime.requestConfiguration = requestConfig;
  		}
        
        // MenuInitTask runs on a new thread, away from the UI thread.
        new Thread(new MenuInitTask(this, 0)).start();
  	}
  	
  	/**
	   * Switches the menu to a new state.
	   * 
	   */
  	public final void changeState(final int newState)
  	{
  		// The previous state is kept because state 1 behaves differently depending on where the
  		// menu was entered from.
  		final int lastState = menuState;
  		menuState = newState;
  		
  		switch (menuState)
    	{
    		case 0:
    			setUpLayout();
    			break;
    		case 1:
    			// Entering state 1 from state 2 reloads preferences, and entering it from state 4
    			// handles the end of a game; entering it from any other state does nothing.
    			if (lastState == 2)
    				// Coming back from the options menu, the
    				// user preferences are reloaded.
    				loadSettings();
    			
    			// Coming back from a finished game
    			else if (lastState == 4)
    			{
					// Scores go out only when signed in, and each value only when positive, so a
					// run with score 0 and combo 0 submits nothing.
					if (GraphicsOptions.gamesSignedIn)
					{
						final int score = GameState.score;
		    			final int bestCombo = GameState.comboLimit;
		    			
		    			if (score > 0)
		    			{
		    				Checks.notNull("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", GamesSdk.application);
		    		        Application application = GamesSdk.getApplication();
			        	    GamesClient gamesClient = new GamesClient(9, GamesServices.get(application));
			        	    final String uraniumLeaderboard = getString(R.string.leaderboard_uranium_run);
			        	    gamesClient.execute(new ScoreSubmission(uraniumLeaderboard, score));
		    			}
		    			
		    			if (bestCombo > 0)
		    			{
		    				Checks.notNull("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", GamesSdk.application);
		    		        Application application = GamesSdk.getApplication();
			        	    GamesClient gamesClient = new GamesClient(9, GamesServices.get(application));
			        	    final String chainLeaderboard = getString(R.string.leaderboard_chain_reaction);
			        	    gamesClient.execute(new ScoreSubmission(chainLeaderboard, bestCombo));
		    			}
					} // Leaderboards submission
    				
    				/*------------------------- AdMob Intersticial Ad -------------------------*/  
    				if (interstitialAd != null)
    				{
    					// This branch leaves menuMusic and voiceClips released, as startGame left
    					// them, and does not show the results dialog.
    					interstitialAd.show(this);
    				}
    				/*-------------------------------------------------------------------------*/
    				else 
    				{
    					// Prepares the menu music again
    			    	prepareMenuMusic();
    			    	// Prepares menu voices again
    			    	prepareVoiceClips();
    			    	// Plays the game end sound
    			    	playGameEndSound();
    			    	// Reports Google Games achievements of the recently finished game
    			    	if (GraphicsOptions.gamesSignedIn)
    			    	{
    			    		unlockAchievements();
    			    	}
    			    	// The framework builds dialog 1 once through onCreateDialog, and
    			    	// onPrepareDialog fills in the current score on every show.
    			    	showDialog(1);
    				}
    			}
    			break;   		
    		// Voice clip 5 is the settings clip, and request code 1 is the one onActivityResult
    		// matches when the options screen closes.
    		case 2:
    			// Plays the corresponding voice clip
    			playVoiceClip(5);
    			// Opens the options menu
    			startActivityForResult(new Intent().setClass(getApplicationContext(), GamePrefs.class), 1);
    			break;    		
    		// Voice clip 1 carries the completion listener tagged 2 that prepareVoiceClips
    		// attached; with voices off, a MenuRunnable is posted 1000 ms later instead.
    		case 3:
    			// Prepares a full page ad
    			loadInterstitial();
    			// If voices are enabled, plays the corresponding clip
    			if (voiceEnabled)
    				playVoiceClip(1);
    			else
    			{
    				MenuRunnable startRunnable = new MenuRunnable(0, this);
					uiHandler.postDelayed(startRunnable, 1000);
    			}
    			break;
    		default:
    			break;
    	}
  	}
  	
  	@Override
  	public final void onPostCreate(Bundle savedInstanceState)
  	{
  		super.onPostCreate(savedInstanceState);
  		
		// Runs after onCreate, by which time setUpLayout has prepared voiceClips, so the title
		// clip at index 0 can play.
		playVoiceClip(0);
  	}
    
  	@Override
  	public final void onPrepareDialog(final int dialog, final Dialog preparedDialog)
  	{
  		switch (dialog)
  		{
	  		case 1:
	  			// For example, a score of 1200 and a combo of 35 fill the two arguments of the
	  			// format string; Html.fromHtml then turns any tags in the text into styling.
	  			final int score = GameState.score;
	  			final int combo = GameState.comboLimit;
	  			// Formats the submission message to include the score and the best combo
	  			final String messageText = getString(R.string.sl_submit_score_message_format, score, combo);
	  			// Shows the formatted message on the custom dialog
	  			final Spanned message = Html.fromHtml(messageText);
	  			// Assumes the dialog built for id 1 is a CustomDialog whose layout holds
	  			// R.id.message.
	  			final TextView textView = (TextView) ((CustomDialog) preparedDialog).findViewById(R.id.message);
				textView.setText(message);
				break;
  		}
  		
  		super.onPrepareDialog(dialog, preparedDialog);
  	}
  	
  	// Handle the result of startActivityForResult when returning from Options Menu
  	@Override
  	public final void onActivityResult(int requestCode, int resultCode, Intent data) 
  	{
  		super.onActivityResult(requestCode, resultCode, data);
  		// Request code 1 is the options screen; the result code is ignored, so preferences are
  		// reloaded even when the user backs out.
  		if (requestCode == 1) 
  		{
  			// Reloads preferences
  			changeState(1);
  		}
  	}
  	     
  	@Override
    public final void onDestroy() 
    {
		// The players are released before super.onDestroy so that no MediaPlayer outlives the
		// activity.
		releaseMenuMusic();
    	releaseVoiceClips();
    	
    	activeInstance = null;
    	
    	if (adController != null)
    	{
    		adController.destroy();
    	}
    	
    	if (pendingHandler != null)
    	{
    		// A null token removes every callback and message, whatever it was posted with.
    		pendingHandler.removeCallbacksAndMessages(null); // null means remove both pending messages and callbacks
    		pendingHandler = null;
    	}
    	
        super.onDestroy();
    }
  	
  	@Override
  	public final void onPause()
  	{
  		if (adController != null)
        {
        	adController.pause();
        }
  		
        // Music is paused only in the menu state; in state 4 startGame has already released the
        // players.
        if (menuState == 1)
        {
        	pauseMusic();
        }
        
        super.onPause();
    }
	
	@Override
	public final void onResume() 
	{
		super.onResume();
		
		// A resume while menuState is still 4 means the user is back from GameActivity, so the
		// game-end path of changeState(1) runs.
		if (menuState == 4)
		{
			changeState(1);
		}
		
		if (adController != null)
        {
        	adController.resume();
        }
	}
	
	@Override
  	public final void onStop()
  	{
		super.onStop();
		
		// Pauses the music unless the menu is switching to the options, to the game start or to the game
		if (menuState != 2 && menuState != 3 && menuState != 4)
		{
			pauseMusic();
		}
  	}
	
	public static void unlockAchievements() 
	{
		// Counters from the finished run are reported as achievement progress; the identifiers are
		// used as they stand.
		if (GraphicsOptions.gamesSignedIn)
		{
			GameState.logEvent("CgkIhL6axvQcEAIQAw", GameState.pickupsTaken);
			GameState.logEvent("CgkIhL6axvQcEAIQBA", GameState.fansDestroyed);
			GameState.logEvent("CgkIhL6axvQcEAIQBQ", GameState.containerLandings);
			GameState.logEvent("CgkIhL6axvQcEAIQBg", GameState.pipePasses);
			
			final int humanSteps = GameState.humansHit;
			if (GraphicsOptions.gamesSignedIn)
			{
				GamesClient games = GamesApi.get();
				// Each human hit counts as a step of this achievement, so 12 hits sends a step
				// count of 12.
				AchievementUpdate update = new AchievementUpdate(humanSteps, 1, "CgkIhL6axvQcEAIQBw");
				((GamesClient) games.delegate).execute(update);
			}
			
			final int rampSteps = GameState.rampJumps;
			if (GraphicsOptions.gamesSignedIn)
			{
				GamesClient games = GamesApi.get();
				AchievementUpdate update = new AchievementUpdate(rampSteps, 1, "CgkIhL6axvQcEAIQCA");
				((GamesClient) games.delegate).execute(update);
			}
			
			GameState.logEvent("CgkIhL6axvQcEAIQCQ", GameState.wastePickups);
			GameState.logEvent("CgkIhL6axvQcEAIQCg", GameState.objectsDestroyed);
   	    	
	   	    // The thresholds are independent ifs, so a score of 300000 reports both the 100000 and
	   	    // the 250000 achievements.
	   	    if (GameState.score >= 100000)
	   	    {
	   	    	GameState.logMessage("CgkIhL6axvQcEAIQCw"); 
	   	    }
	   	    
	   	    if (GameState.score >= 250000)
	   	    {
	   	    	GameState.logMessage("CgkIhL6axvQcEAIQDA");
	   	    }
	   	    
	   	    if (GameState.score >= 500000)
	   	    {
	   	    	GameState.logMessage("CgkIhL6axvQcEAIQDQ"); 
	   	    }
	   	    
	   	    // The combo thresholds work the same way: a combo of 60000 reports the 20000 and 50000
	   	    // achievements.
	   	    if (GameState.comboLimit >= 20000)
	   	    {
	   	    	GameState.logMessage("CgkIhL6axvQcEAIQDg"); 
	   	    }
	   	    
	   	    if (GameState.comboLimit >= 50000)
	   	    {
	   	    	GameState.logMessage("CgkIhL6axvQcEAIQDw");
	   	    }
	   	    
	   	    if (GameState.comboLimit >= 100000)
	   	    {
	   	    	GameState.logMessage("CgkIhL6axvQcEAIQEA"); 
	   	    }
		}
  	}
	
	public void onClick(View view) 
	{
		switch (view.getId())
		{
			case R.id.main_menu_play:
		    	// Instructions are offered once, before the first game.
		    	if (showInstructions)
		    	{
		    		// On the first press, the instructions prompt is shown instead, and this press
		    		// does not call changeState(3) itself.
		    		showDialog(3);
		    		// Instructions will not be shown again
		    		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		    		showInstructions = false;
		    		// commit writes the preference synchronously, so the flag survives even if the
		    		// process ends soon after.
		    		sharedPrefs.edit().putBoolean("show_instructions", showInstructions).commit();
		    	}
		    	// Otherwise starts the game
		    	else if (menuState != 4 && menuState != 3)
		    	{
		    		changeState(3);
		    	}
				break;		
			case R.id.main_menu_settings:
				changeState(2);
				break;			
			case R.id.main_menu_instructions:
				playVoiceClip(4);
		    	startActivity(new Intent(this, InstructionsActivity.class));
				break;
			case R.id.main_menu_leaderboards:
				playVoiceClip(2);
			    if (GraphicsOptions.gamesSignedIn)
			    {
			    	Checks.notNull("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", GamesSdk.application);
			        Application application = GamesSdk.getApplication();
					// Builds a new games client for the leaderboard screen; the task's result
					// reaches MenuIntentLauncher tagged 1 on the main thread.
					Task showLeaderboardIntentTask = new GamesClient(9, GamesServices.get(application)).execute(ShowScreenCall.ALL_LEADERBOARDS);
					MenuIntentLauncher leaderboardLauncher = new MenuIntentLauncher(this, 1);
					showLeaderboardIntentTask.listeners.add(new SuccessListenerEntry(TaskExecutors.mainThread, leaderboardLauncher));
					showLeaderboardIntentTask.notifyListeners();
			    }
				break;
			case R.id.main_menu_achievements:
				playVoiceClip(3);
			    if (GraphicsOptions.gamesSignedIn)
			    {
			    	// Goes through the GamesApi delegate instead of a new client; the result
			    	// reaches MenuIntentLauncher tagged 0.
			    	Task showAchievementsIntentTask = ((GamesClient) GamesApi.get().delegate).execute(ShowScreenCall.ACHIEVEMENTS);
			    	MenuIntentLauncher achievementsLauncher = new MenuIntentLauncher(this, 0);
			    	showAchievementsIntentTask.listeners.add(new SuccessListenerEntry(TaskExecutors.mainThread, achievementsLauncher));
			    	showAchievementsIntentTask.notifyListeners();
			    }
				break;
			case R.id.main_menu_get_more:
		    	// The market: scheme makes the view intent open a store search for the publisher.
		    	final Uri uri = Uri.parse("market://search?q=pub:\"Example Publisher\"");
		    	startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;
		}
	}

  	@Override
  	public final Dialog onCreateDialog(int id)
  	{
  		switch (id)
  		{
	  		// Called once per id; the results dialog has only a neutral OK button, and its text is
	  		// set later in onPrepareDialog.
	  		case 1:
	  			final DialogBuilder submitBuilder = new DialogBuilder(this);
	  			submitBuilder.title = (String) getText(R.string.sl_submit_title);
	  			submitBuilder.neutralButtonText = (String) getText(R.string.ok);
	  			submitBuilder.cancelListener = new DialogCancelListener();
	  			return submitBuilder.create();
	  		case 2:  		
	  			// One DialogClickHandler serves both the Yes and No buttons; its tag, 0 here and 1
	  			// for the instructions dialog, tells the two dialogs apart.
	  			final DialogClickHandler settingsHandler = new DialogClickHandler(this, 0);
	  			final DialogBuilder settingsBuilder = new DialogBuilder(this);
	  			settingsBuilder.title = (String) getText(R.string.menu_settings);
	  			settingsBuilder.message = (String) getText(R.string.dialog_settings_message);
	  			settingsBuilder.positiveButtonText = (String) getText(R.string.yes);
	  			settingsBuilder.positiveListener = settingsHandler;
	  			settingsBuilder.negativeButtonText = (String) getText(R.string.no);
	  			settingsBuilder.negativeListener = settingsHandler;
	  			return settingsBuilder.create();
	  		case 3:  		
	  			final DialogClickHandler instructionsHandler = new DialogClickHandler(this, 1);
	  			final DialogBuilder instructionsBuilder = new DialogBuilder(this);
	  			instructionsBuilder.title = (String) getText(R.string.dialog_instructions_title);
	  			instructionsBuilder.message = (String) getText(R.string.dialog_instructions_message);
	  			instructionsBuilder.positiveButtonText = (String) getText(R.string.yes);
	  			instructionsBuilder.positiveListener = instructionsHandler;
	  			instructionsBuilder.negativeButtonText = (String) getText(R.string.no);
	  			instructionsBuilder.negativeListener = instructionsHandler;
	  			return instructionsBuilder.create();
	  		default
	  			:return super.onCreateDialog(id);
  		}
  	}
  	
  	@Override
    public final void onWindowFocusChanged(final boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);
    	
    	// Resumes the music when the window gets the focus back
    	if (!windowFocused && hasFocus)
    	{
    		// Resumes only on a focus gain after a loss, and not in the options or game states,
    		// which manage music separately.
    		if (menuState != 2 && menuState != 4 && musicEnabled)
    		{
    			// The null checks cover players that were released by startGame or never created
    			// because music was off.
    			if (menuMusic != null && menuMusic[currentTrack] != null)
    			{
    				menuMusic[currentTrack].start();
    			}
    		}
    	}
    	
    	windowFocused = hasFocus;
    }
    
    private void setUpLayout()
    {
    	// Sets the reference of this Activity
    	activeInstance = this;
    	
    	// Stores the visible screen size
    	final View view = findViewById(R.id.main_menu_layout).getRootView();
    	
    	final Rect visibleRect = new Rect();
    	// The visible frame leaves out system decorations such as the status bar, so these sizes
    	// can be smaller than the display.
    	view.getWindowVisibleDisplayFrame(visibleRect);    	
    	
    	GraphicsOptions.screenHeight = visibleRect.height();
    	
    	GraphicsOptions.screenWidth = visibleRect.width();
      	
    	// This must come before prepareMenuMusic and prepareVoiceClips, because musicEnabled and
    	// voiceEnabled decide whether any players are created.
    	loadSettings();
    	
    	// Applies the menu font to all buttons
    	final Typeface buttonFace = Typeface.createFromAsset( getAssets(), "fonts/zero.ttf" );
    	final View menuButtons = findViewById(R.id.main_menu_buttons);
    	// Only direct Button children of the buttons container receive the font; buttons nested
    	// deeper keep their own typeface.
    	if (menuButtons != null && menuButtons instanceof ViewGroup)
    	{
    		final ViewGroup viewGroup = (ViewGroup) menuButtons;
    		int count = viewGroup.getChildCount();
    		for (int i = 0; i < count; i++)
    		{
    			final View eachChild = viewGroup.getChildAt(i);
    			if (eachChild != null && eachChild instanceof Button)
    			{
    				((Button) eachChild).setTypeface(buttonFace);
    			}
    		}
    	}
        
        // Prepares the menu music to launch
      	prepareMenuMusic();
        // Prepares the menu voices
      	prepareVoiceClips();
        // Plays the menu intro if music is enabled
        if (musicEnabled)
        {
        	// The intro starts at once; prepareMenuMusic attached a completion listener tagged 0
        	// to it.
        	menuMusic[0].start();
        }
      
      	final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      	
      	final TextView notesView = (TextView) findViewById(R.id.versionNotes);
    	final int notesId = R.string.version_notes;
    	notesView.setText(notesId);
      	// A TextView runs its marquee only while it is selected, so this starts the scrolling
      	// version notes.
      	notesView.setSelected(true);
      	
        // Assigned directly instead of through changeState, so the state 1 reload and game-end
        // logic are skipped.
        menuState = 1;
    }
	
	public final void loadSettings()
	{
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
  		final Resources appResources = getResources();
  		// Every read has a default, so a fresh install gets music, sounds and voices on, vibration
  		// and FPS off.
  		showInstructions = sharedPrefs.getBoolean("show_instructions", true);
  		final boolean showSettings = sharedPrefs.getBoolean("show_settings", true);
  		// Enable Music from User preferences.
  		musicEnabled = sharedPrefs.getBoolean(getString(R.string.prefs_music_key), true);
  		final boolean soundsEnabled = sharedPrefs.getBoolean(getString(R.string.prefs_sound_key), true);
  		final boolean vibrationsEnabled = sharedPrefs.getBoolean(getString(R.string.prefs_vibra_key), false);
  		
  		// Enable Menu Voices from Preferences.
  		voiceEnabled = sharedPrefs.getBoolean(getString(R.string.prefs_mspeak_key), true);
  		// Enable In-Game Voices from User preferences.
  		final boolean gameVoicesEnabled = sharedPrefs.getBoolean(getString(R.string.prefs_gspeak_key), true);
  		// Enable showing FPS from User preferences.
  		final boolean showFPS = sharedPrefs.getBoolean(getString(R.string.prefs_fps_key), false);
  		// Input sensitivity level from User preferences.
  		final String[] sensitivityRange = appResources.getStringArray(R.array.sensitivity_list);
  		final String sensitivity = sharedPrefs.getString(getString(R.string.prefs_sensitivity_key), sensitivityRange[1]);
  		// Only an exact match picks 0 or 2; the default, an unknown string or sensitivityRange[1]
  		// all give 1, so a stored sensitivityRange[2] gives 2 and a tilt sensitivity of 2.5f.
  		final int inputSensitivity = sensitivity.equals(sensitivityRange[0]) ? 0 : 
  							   		 sensitivity.equals(sensitivityRange[2]) ? 2 : 1;
  		
  		// Define Buttons Position based on user's option
  		final String[] buttonsOptions = appResources.getStringArray(R.array.buttons_position);
		final String buttonsPosition = sharedPrefs.getString(getString(R.string.prefs_buttons_position_key), buttonsOptions[0]);
		// The default is buttonsOptions[0], so the flag is true unless another option was saved.
		GraphicsOptions.defaultButtonsPosition = buttonsPosition.equals(buttonsOptions[0]) ? true : false;
		
		// Define filtering method.
		final String[] filteringTypes = appResources.getStringArray(R.array.filtering);
		final String filteringOption = sharedPrefs.getString(getString(R.string.prefs_filtering_key), filteringTypes[2]);
		// The filtering, model, texture and resolution lists all default to index 2, and any
		// unmatched string also falls back to 2.
		GameRenderer.textureFilter = filteringOption.equals(filteringTypes[0]) ? 0 : 
								  	filteringOption.equals(filteringTypes[1]) ? 1 : 2;
		
		// Fog enabled from User preferences.
		GraphicsOptions.fogEnabled = sharedPrefs.getBoolean(getString(R.string.prefs_fog_key), true);
		
		GameRenderer.lightingEnabled = sharedPrefs.getBoolean(getString(R.string.prefs_lighting_key), true);
		
		// Define models quality based on selection.
		final String[] modelsQuality = appResources.getStringArray(R.array.models_quality);
		final String modelsOption = sharedPrefs.getString(getString(R.string.prefs_models_quality_key), modelsQuality[2]);
		GameRenderer.pendingState = modelsOption.equals(modelsQuality[0]) ? 0 : 
						 	modelsOption.equals(modelsQuality[1]) ? 1 : 2;
		// Define textures quality based on selection.
		final String[] type = appResources.getStringArray(R.array.textures_quality);
		final String texturesOption = sharedPrefs.getString(getString(R.string.prefs_textures_quality_key), type[2]);
		GraphicsOptions.textureQuality = texturesOption.equals(type[0]) ? 0 : 
							   	   texturesOption.equals(type[1]) ? 1 : 2;
		// Define resolution based on selection.
		final String[] resolution = appResources.getStringArray(R.array.resolution);
		final String resolutionOption = sharedPrefs.getString(getString(R.string.prefs_resolution_key), resolution[2]);
		GraphicsOptions.resolution = resolutionOption.equals(resolution[0]) ? 0 : 
							   	   resolutionOption.equals(resolution[1]) ? 1 : 2;
		
		// Safe mode from User preferences.
		GraphicsOptions.safeMode = sharedPrefs.getBoolean(getString(R.string.prefs_safe_mode_key), false);
		
		// The settings are applied to the static game fields only after all of them have been
		// read.
		GameState.soundsEnabled = soundsEnabled;

		GameState.vibrateEnabled = vibrationsEnabled;
		
		GameState.voicesEnabled = gameVoicesEnabled;
		
		GameState.showFps = showFPS;
		
		// Wall pitch value based on selected sensitivity
		if (inputSensitivity == 0)
			GameState.tiltSensitivity = 1.5f;
		else if (inputSensitivity == 1)
			GameState.tiltSensitivity = 2.0f;
		else 
			GameState.tiltSensitivity = 2.5f;
	}

	public final void prepareMenuMusic()
    {
    	if (musicEnabled)
	    {
    		// Each call allocates a new array, sets currentTrack back to the intro and leaves slot
    		// 2 free for playGameEndSound.
    		currentTrack = 0;
    		
    		menuMusic = new MediaPlayer[3];    		
    		menuMusic[0] = MediaPlayer.create(this, R.raw.menu_intro);
    		menuMusic[0].setOnCompletionListener(new MusicCompletionListener(0, this));
    		menuMusic[1] = MediaPlayer.create(this, R.raw.menu_loop);
    		// Only the loop repeats; the intro ends and fires its completion listener.
    		menuMusic[1].setLooping(true);
	    }
    }
    
	/**
	 * Plays the game end music.
	 */
    public final void playGameEndSound() 
    {
    	if (musicEnabled)
	    {    	
    		// currentTrack becomes 2, so pauseMusic and a focus resume act on this track while it
    		// plays.
    		menuMusic[2] = MediaPlayer.create(this, R.raw.game_end);
    		menuMusic[2].setOnCompletionListener(new MusicCompletionListener(1, this));
    		currentTrack = 2;
    		menuMusic[2].start();
	    }
	}
    
    public final void prepareVoiceClips()
    {
    	if (voiceEnabled)
	    {
    		voiceClips = new MediaPlayer[6];
    		voiceClips[0] = MediaPlayer.create(this, R.raw.title);
    		voiceClips[1] = MediaPlayer.create(this, R.raw.start);
    		// Only the start clip has a completion listener, which is how the voice path of
    		// changeState(3) continues.
    		voiceClips[1].setOnCompletionListener(new MusicCompletionListener(2, this));
    		voiceClips[2] = MediaPlayer.create(this, R.raw.leaderboards);
    		voiceClips[5] = MediaPlayer.create(this, R.raw.settings);
    		voiceClips[4] = MediaPlayer.create(this, R.raw.instructions);
    		voiceClips[3] = MediaPlayer.create(this, R.raw.achievements);
	    }
    }
    
    /**
     * Loads an interstitial ad when ad requests are allowed by the user's consent.
     */
    public final void loadInterstitial()
  	{ 
    	// Without consent to request ads, nothing is loaded and interstitialAd is left as it was.
    	if (!consentManager.consentInformation.canRequestAds()) return;
    	
    	final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    	
    	AdRequestBuilder requestBuilder = new AdRequestBuilder(0);
      	
		// The outcome of the load is delivered to AdLoadCallback.
		InterstitialLoader.load(this, AD_UNIT_ID, new AdRequest(requestBuilder), new AdLoadCallback(this));
  	}
    
    public final void pauseMusic() {
    	if (musicEnabled)
	    {
        	// Checking for null avoids touching a track that was released or never created.
        	if (menuMusic != null && menuMusic[currentTrack] != null)
        	{
        		menuMusic[currentTrack].pause();
        	}
	    }
    }

    public final void playVoiceClip(int clipIndex) {
    	if (voiceEnabled)
	    {
        	// clipIndex must lie in 0 to 5; a released or never-created array makes this call do
        	// nothing.
        	if (voiceClips != null && voiceClips[clipIndex] != null)
        	{
        		voiceClips[clipIndex].start();
        	}
	    }
	}
    
    public final void releaseMenuMusic()
	{
		// Release all MediaPlayer resources
    	if (menuMusic != null)
		{
			// Each player is stopped before release, and every slot and then the array are nulled
			// so that later null checks skip them.
			for (int i = 0; i < 3; i++)
			{
				if (menuMusic[i] != null)
				{
					menuMusic[i].stop();
					menuMusic[i].release();
					menuMusic[i] = null;
				}
			}
			
			menuMusic = null;
		}
	}
	
	public final void releaseVoiceClips()
    {
		// Release all MediaPlayer resources
    	if (voiceClips != null)
		{
			// Covers all six slots that prepareVoiceClips fills.
			for (int i = 0; i < 6; i++)
			{
				voiceClips[i].stop();
				voiceClips[i].release();
				voiceClips[i] = null;
			}
			
			voiceClips = null;
		}
    }
    
    public static void startGame(final MenuActivity menuActivity)
    {
    	// A second call while a game is running returns here, so GameActivity is not started
    	// twice.
    	if (menuActivity.menuState == 4) return;
    	
    	// The state is set before release, so the focus, pause and stop handlers skip the players
    	// being released.
    	menuActivity.menuState = 4;
    	
    	menuActivity.releaseVoiceClips();
    	menuActivity.releaseMenuMusic();
    	
    	// Asks the VM to collect the released players before the game loads its resources.
    	System.gc();
    	
    	final Intent intent = new Intent().setClass(menuActivity.getApplicationContext(), GameActivity.class);
    	// The game activity receives a mode extra of 0.
    	intent.putExtra("mode", 0);
		menuActivity.startActivity(intent);
    }
}
