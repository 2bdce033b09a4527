/*
 * Shows the session user's profile, with login, email, coin balance and win/loss counts, and also
 * hosts a friends list and a user search. A ViewAnimator switches between three pages: child 0 is
 * friends, child 1 is search input and child 2 is search results. onCreate builds a user
 * controller and a search controller, passing each an observer given this activity, and leaves
 * inputs disabled with progress shown. onStart then loads the user and friends. Save snapshots the
 * old login and email with loadUserFields, copies the trimmed edits onto the session user and
 * calls saveUser, so restoreAfterError can write the snapshot back. Menu items and buttons move
 * the animator and keep the friends and search menu items in step.
 */
package com.scoreloop.android.coreui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import dialog.DialogBuilder;
import com.gamesoulstudio.free.radioball3d.R;

public class ProfileActivity extends ScoreloopActivity implements View.OnClickListener {
	/**
	 * Dialog ids are passed to showDialog and matched in onCreateDialog; any other id goes to the
	 * superclass.
	 */
	private final static int	DIALOG_HELP		= 11;
	final static int			DIALOG_ADD_FRIEND	= 12;
	final static int			DIALOG_REMOVE_FRIEND	= 13;
	/**
	 * MODE_FRIENDS doubles as the animator child index of the friends page.
	 */
	static final int			MODE_FRIENDS	= 0;
	private static final int	MODE_INPUT		= 1;
	/**
	 * Snapshot of the session user's login and email, taken by loadUserFields and written back by
	 * saveUserFields.
	 */
	private String				login;
	private String				email;
	private EditText			loginEdit;
	private EditText			emailEdit;
	private TextView			loginTitle;

	ListView					friendsList;
	ListView					resultsList;
	com.scoreloop.client.android.core.controller.UserController	friendsController;
	com.scoreloop.client.android.core.controller.UserSearchController	searchController;
	ViewAnimator				animator;
	/**
	 * Assigned only in onCreateOptionsMenu; the search and back cases in onClick dereference it,
	 * so they rely on the menu having been created.
	 */
	Menu						menu;

	boolean						resumed;
	/**
	 * Set to MODE_FRIENDS by onStart and to MODE_INPUT by reload, recording which load was started
	 * last.
	 */
	int							mode;

	static void disableActions( ProfileActivity activity ) {
		activity.setActionsEnabled( false );
	}

	/**
	 * The back button and the error text are shown or hidden together; the search button passes
	 * false and 0 to hide both while keeping the old text.
	 */
	private void setResultsState( boolean enabled, int errorId ) {
		final int state = enabled ? View.VISIBLE : View.INVISIBLE;
		findViewById( R.id.results_back ).setVisibility( state );
		final TextView error = (TextView) findViewById( R.id.results_error );
		error.setVisibility( state );
		// An errorId of 0 keeps whatever error text was there before.
		if ( 0 != errorId ) {
			error.setText( errorId );
		}
	}

	// Restores the stored user fields after a failed request, reporting the error only while the activity is visible.
	static void restoreAfterError( ProfileActivity activity, int errorId ) {
		activity.showProgress( false );
		activity.setInputsEnabled( true );
		// resumed is true from onStart until onStop, so errors are not reported on a screen that
		// is off display.
		if ( activity.resumed ) {
			activity.showError( errorId );
		}
		activity.saveUserFields();
		activity.refreshProfileViews();
	}

	/**
	 * Only the save and get_bqs buttons change, so disableActions leaves the edit fields usable.
	 */
	final void setActionsEnabled( boolean isEnabled ) {
		( (Button) findViewById( R.id.save ) ).setEnabled( isEnabled );
		( (Button) findViewById( R.id.get_bqs ) ).setEnabled( isEnabled );
	}

	static void showResultsError( ProfileActivity activity, int errorId ) {
		activity.setResultsState( true, errorId );
	}

	final void setInputsEnabled( boolean isEnabled ) {
		setActionsEnabled( isEnabled );
		( (EditText) findViewById( R.id.login_edit ) ).setEnabled( isEnabled );
		( (EditText) findViewById( R.id.email_edit ) ).setEnabled( isEnabled );
	}

	/**
	 * Called in onCreate and again before every save, so the snapshot holds the values from before
	 * the edit.
	 */
	private void loadUserFields() {
		final com.scoreloop.client.android.core.model.User user = com.scoreloop.client.android.core.model.Session.getCurrent().getUser();
		login = user.getLogin();
		email = user.getEmail();
	}

	/**
	 * Undoes a failed save by putting the snapshot back onto the session user, since save
	 * overwrites its fields before the request.
	 */
	final void saveUserFields() {
		final com.scoreloop.client.android.core.model.User user = com.scoreloop.client.android.core.model.Session.getCurrent().getUser();
		user.setLogin( login );
		user.setEmail( email );
	}

	final void refreshProfileViews() {
		final com.scoreloop.client.android.core.model.User user = com.scoreloop.client.android.core.model.Session.getCurrent().getUser();

		final String interim_login = user.getLogin();

		loginEdit.setText( interim_login );
		emailEdit.setText( user.getEmail() );
		loginTitle.setText( interim_login );

		// The amount is divided by 100 to give two decimals; an amount of 1234 shows as "12.34".
		// The format uses the default locale, so the separator may be a comma.
		final float balance = com.scoreloop.client.android.core.model.Session.getCurrent().getBalance().getAmount().intValue() / 100.0f;
		( (TextView) findViewById( R.id.balance_value ) ).setText( String.format( "%.2f", balance ) );

		// Counts stay 0 when user.getStats() yields null. If only the second call fails, the losses
		// already read are kept and wins stays 0.
		int losses = 0;
		int wins = 0;
		try {
			losses = user.getStats().getLosses();
			try {
				wins = user.getStats().getWins();
			} catch ( NullPointerException e ) {
			}
		} catch ( NullPointerException e ) {
		}
		( (TextView) findViewById( R.id.lost_value ) ).setText( losses + "" );
		( (TextView) findViewById( R.id.won_value ) ).setText( wins + "" );

	}

	static void enableInputs( ProfileActivity activity ) {
		activity.setInputsEnabled( true );
	}

	@Override
	protected final void reload() {
		// Inputs are disabled and progress shown before the request; re-enabling them is left to
		// the controller's callbacks.
		setInputsEnabled( false );
		showProgress( true );
		mode = MODE_INPUT;
		friendsController.loadUserDetails();
	}

	/** {@inheritDoc} */
	@Override
	public void onClick( View view ) {
		switch ( view.getId() ) {
			case R.id.get_bqs:
				// Opens the session's currency URL with the VIEW action, which hands it to
				// whatever app handles that URI.
				startActivity( new Intent( "android.intent.action.VIEW", Uri.parse( com.scoreloop.client.android.core.model.Session.getCurrent().getCurrencyUrl() ) ) );
				break;

			case R.id.save:
				// Snapshot first, because the session user is overwritten a few lines below.
				loadUserFields();
				final String nuLogin = loginEdit.getText().toString().trim();
				final String nuEmail = emailEdit.getText().toString().trim();
				// The trimmed text is written back so the fields show exactly what is sent; " bob
				// " becomes "bob".
				loginEdit.setText( nuLogin );
				emailEdit.setText( nuEmail );

				final com.scoreloop.client.android.core.model.User user = com.scoreloop.client.android.core.model.Session.getCurrent().getUser();
				user.setLogin( nuLogin );
				user.setEmail( nuEmail );

				// Only the buttons are disabled here, unlike reload, so the edit fields stay
				// editable while the save runs.
				setActionsEnabled( false );
				showProgress( true );
				friendsController.saveUser();
				break;

			case R.id.search_btn:
				setResultsState( false, 0 );
				showProgress( true );
				// Unlike the save fields, the query is sent untrimmed.
				final String query = ( (EditText) findViewById( R.id.search_edit ) ).getText().toString();
				searchController.search( query );
				// Child 2 is the results page; both menu items are made visible so the user can go
				// to friends or back to search.
				animator.setDisplayedChild( 2 );
				menu.findItem( R.id.friends ).setVisible( true );
				menu.findItem( R.id.search ).setVisible( true );
				break;

			case R.id.results_back:
				// Back goes to the search input page, so the search item is hidden there and
				// friends is offered.
				animator.setDisplayedChild( 1 );
				findViewById( R.id.search_edit ).requestFocus();
				menu.findItem( R.id.search ).setVisible( false );
				menu.findItem( R.id.friends ).setVisible( true );
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.sl_profile );
		friendsController = new com.scoreloop.client.android.core.controller.UserController( new ProfileUserObserver( this ) );
		searchController = new com.scoreloop.client.android.core.controller.UserSearchController( new UserSearchObserver( this ) );
		searchController.setLoginSearch();
		searchController.setAllUsersRange();

		loginEdit = (EditText) findViewById( R.id.login_edit );
		emailEdit = (EditText) findViewById( R.id.email_edit );

		// One typeface is loaded from the assets and reused for every label and button below.
		final Typeface zero = Typeface.createFromAsset( getAssets(), "fonts/zero.ttf" );

		// Friends List View
		friendsList = (ListView) findViewById( R.id.friends_list );
		final TextView empty = (TextView) findViewById( R.id.empty_no_friends );
		empty.setTypeface( zero );
		friendsList.setEmptyView( empty );

		friendsList.setOnItemClickListener( new FriendClickListener( this ) );

		// Users Search List View
		resultsList = (ListView) findViewById( R.id.results_list );
		resultsList.setOnItemClickListener( new SearchResultClickListener( this ) );

		( (TextView) findViewById( R.id.title ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.name ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.email ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.balance ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.balance_value ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.won ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.won_value ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.lost ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.lost_value ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.friends ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.search ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.results ) ).setTypeface( zero );
		( (TextView) findViewById( R.id.results_error ) ).setTypeface( zero );

		loginTitle = (TextView) findViewById( R.id.title_login );
		// The title gets the login only for an authenticated session; otherwise it keeps its
		// layout text until refreshProfileViews runs.
		if ( com.scoreloop.client.android.core.model.Session.getCurrent().isAuthenticated() )
			loginTitle.setText( com.scoreloop.client.android.core.model.Session.getCurrent().getUser().getLogin() );

		final Button saveButton = (Button) findViewById( R.id.save );
		saveButton.setTypeface( zero );
		saveButton.setOnClickListener( this );

		final Button bqsButton = (Button) findViewById( R.id.get_bqs );
		bqsButton.setTypeface( zero );
		bqsButton.setOnClickListener( this );

		final Button searchButton = (Button) findViewById( R.id.search_btn );
		searchButton.setTypeface( zero );
		searchButton.setOnClickListener( this );

		final Button backButton = (Button) findViewById( R.id.results_back );
		backButton.setTypeface( zero );
		backButton.setOnClickListener( this );

		animator = (ViewAnimator) findViewById( R.id.animator );

		// Initial state: the snapshot is taken, and input stays locked behind progress until the
		// load started in onStart is answered.
		loadUserFields();
		setInputsEnabled( false );
		showProgress( true );
	}

	/** {@inheritDoc} */
	@Override
	protected Dialog onCreateDialog( int id ) {
		Dialog dialog;

		switch ( id ) {

			case DIALOG_HELP:
				dialog = new DialogBuilder( this ).setTitle( R.string.sl_help ).setMessage( R.string.sl_help_text ).setNeutralButton( R.string.close_button, null ).create();
				break;

			case DIALOG_ADD_FRIEND:
				// One listener serves both the add and challenge buttons, so it must tell them
				// apart by the button it receives.
				final AddFriendDialogListener addClickListener = new AddFriendDialogListener( this );
				dialog = new DialogBuilder( this ).setTitle( R.string.sl_user_action_t ).setMessage( R.string.sl_user_action_add_m ).setPositiveButton(
						R.string.sl_add_friend, addClickListener ).setNeutralButton( R.string.sl_challenge, addClickListener )
						.setNegativeButton( R.string.close_button, null ).create();
				break;

			case DIALOG_REMOVE_FRIEND:
				final RemoveFriendDialogListener removeClickListener = new RemoveFriendDialogListener( this );
				dialog = new DialogBuilder( this ).setTitle( R.string.sl_user_action_t ).setMessage( R.string.sl_user_action_remove_m ).setPositiveButton(
						R.string.sl_remove, removeClickListener )
						.setNeutralButton( R.string.sl_challenge, removeClickListener ).setNegativeButton( R.string.close_button, null ).create();
				break;

			default:
				// Unknown ids are left to the superclass, which may create its own dialogs.
				dialog = super.onCreateDialog( id );
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate( R.menu.profile, menu );
		// Kept so onClick can change item visibility outside the menu callbacks.
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		switch ( item.getItemId() ) {
			case R.id.help:
				showDialog( DIALOG_HELP );
				break;

			case R.id.highscore:
				// The highscore screen is set to local-only before it starts, and finish removes
				// this screen from the back stack.
				HighscoreActivity.setLocalOnly( true );
				startActivity( new Intent( this, HighscoreActivity.class ) );
				finish();
				break;

			case R.id.friends:
				// The friends page is shown, so its own item is hidden and search is offered.
				animator.setDisplayedChild( MODE_FRIENDS );
				item.setVisible( false );
				menu.findItem( R.id.search ).setVisible( true );
				break;

			case R.id.search:
				animator.setDisplayedChild( 1 );
				findViewById( R.id.search_edit ).requestFocus();
				item.setVisible( false );
				menu.findItem( R.id.friends ).setVisible( true );
				break;

			default:
				break;
		}
		return true;
	}

	@Override
	protected void onStop() {
		// Cleared before super.onStop so that errors arriving after this point are not shown.
		resumed = false;
		super.onStop();
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu ) {
		// Without an authenticated session both items stay hidden. Otherwise child 0 shows only
		// search, child 1 only friends and child 2 both, and any other index keeps the items'
		// current visibility.
		boolean friendsVisible = false;
		boolean searchVisible = false;

		if ( com.scoreloop.client.android.core.model.Session.getCurrent().isAuthenticated() ) {
			searchVisible = true;

			switch ( animator.getDisplayedChild() ) {
				case 0:
					searchVisible = true;
					break;

				case 1:
					friendsVisible = true;
					searchVisible = false;
					break;

				case 2:
					friendsVisible = true;
					break;

				default:
					friendsVisible = menu.findItem( R.id.friends ).isVisible();
					searchVisible = menu.findItem( R.id.search ).isVisible();
					break;
			}
		}

		menu.findItem( R.id.friends ).setVisible( friendsVisible );
		menu.findItem( R.id.search ).setVisible( searchVisible );

		return super.onPrepareOptionsMenu( menu );
	}

	@Override
	protected void onStart() {
		super.onStart();
		resumed = true;
		// The mode is set before the request so that callbacks for this load see MODE_FRIENDS.
		mode = MODE_FRIENDS;
		friendsController.loadUserAndFriends();
	}
}
