/*
 * Shows a paged help screen. A ViewAnimator holds the pages, stepped with next and prev buttons
 * using slide animations. A list of game objects is filled by InstructionsAdapter, and tapping HUD
 * elements puts their explanation into the info text view. The four static arrays run in parallel,
 * so index i in each gives the icon, name, type and description of one of thirteen objects.
 * onCreate fills the view references, page count and animations that onClick relies on. Music
 * follows MenuActivity's static active instance: it pauses in onPause and restarts in onResume
 * when music is enabled.
 */
package com.evvitix.radioball;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.gamesoulstudio.free.radioball3d.R;

import game.InstructionsAdapter;

/**
 * Help screen - shows game objects and using instructions.
 */
@SuppressWarnings("deprecation")
public class InstructionsActivity extends Activity {

    /** game objects textures **/
    public static final int[] objectIcons = {
        R.drawable.ic_barrel_red,
        R.drawable.ic_barrel_yellow,
        R.drawable.ic_life,
        R.drawable.ic_points,
        R.drawable.ic_container,
        R.drawable.ic_pipe,
        R.drawable.ic_fan,
        R.drawable.ic_concrete,
        R.drawable.ic_cube,
        R.drawable.ic_metal_cube,
        R.drawable.ic_sign,
        R.drawable.ic_takeoff,
        R.drawable.ic_human
    };

    /** game objects names **/
    public static final int[] objectNames = {
        R.string.inst_explosive,
        R.string.inst_radio_waste,
        R.string.inst_life,
        R.string.inst_points,
        R.string.inst_cargo,
        R.string.inst_pipe,
        R.string.inst_fan,
        R.string.inst_column,
        R.string.inst_box,
        R.string.inst_cube,
        R.string.inst_sign,
        R.string.inst_takeoff,
        R.string.inst_human
    };

    /** game objects types **/
    public static final int[] objectTypes = {
        R.string.inst_power_up,
        R.string.inst_power_up,
        R.string.inst_power_up,
        R.string.inst_bonus,
        R.string.inst_obstacle,
        R.string.inst_obstacle,
        R.string.inst_obstacle,
        R.string.inst_obstacle,
        R.string.inst_obstacle,
        R.string.inst_obstacle,
        R.string.inst_obstacle,
        R.string.inst_others,
        R.string.inst_others
    };

    /** game objects descriptions **/
    public static final int[] objectDescriptions = {
        R.string.inst_explosive_desc,
        R.string.inst_radio_waste_desc,
        R.string.inst_life_desc,
        R.string.inst_points_desc,
        R.string.inst_cargo_desc,
        R.string.inst_pipe_desc,
        R.string.inst_fan_desc,
        R.string.inst_column_desc,
        R.string.inst_box_desc,
        R.string.inst_cube_desc,
        R.string.inst_sign_desc,
        R.string.inst_takeoff_desc,
        R.string.inst_human_desc
    };

    /** reference to instructions Info text view **/
    public TextView infoText;

    /** reference to viewAnimator **/
    public ViewAnimator viewAnimator;

    /** pages count **/
    public int pageCount;

    /** current page index (start from zero) **/
    public int currentPage;

    /** slide in from right animation **/
    public Animation slideInNext;

    /** slide out to left animation **/
    public Animation slideOutNext;

    /** slide in from left animation **/
    public Animation slideInPrev;

    /** slide out to right animation **/
    public Animation slideOutPrev;

    /** shake animation **/
    public Animation shakeAnimation;

    /**
     * Buttons click listener.
     */
    public void onClick(final View view) {
        // HUD ids only change the info text and then reach the shake at the end; back, next and
        // prev return early, so they never shake.
        switch (view.getId()) {
            case R.id.score_view:
                infoText.setText(R.string.inst_info_score);
                break;
            case R.id.power_view:
                infoText.setText(R.string.inst_info_power);
                break;
            // Tapping the info view itself replaces its own text with the explanation of that
            // view.
            case R.id.info_view:
                infoText.setText(R.string.inst_info_view);
                break;
            case R.id.points_view:
                infoText.setText(R.string.inst_info_points);
                break;
            case R.id.life_view:
                infoText.setText(R.string.inst_info_life);
                break;
            case R.id.message_center_view:
                infoText.setText(R.string.inst_info_cmessage);
                break;
            case R.id.message_view:
                infoText.setText(R.string.inst_info_message);
                break;
            case R.id.fire_button:
                infoText.setText(R.string.inst_info_fire);
                break;
            case R.id.jump_button:
                infoText.setText(R.string.inst_info_jump);
                break;
            case R.id.back:
                // close Activity
                finish();
                // Returning here skips the shake after the activity is told to finish.
                return;
            case R.id.next:
                // switch to next page
                if (currentPage < (pageCount - 1)) {
                    // The animator is shared by both directions, so its in and out animations are
                    // set before every switch; next uses the leftward push pair.
                    viewAnimator.setInAnimation(slideInNext);
                    viewAnimator.setOutAnimation(slideOutNext);
                    // Pre-increment keeps the shown child equal to the updated index: with
                    // pageCount 3, page 0 becomes 1 and child 1 is shown, while on page 2 the
                    // guard blocks the step.
                    viewAnimator.setDisplayedChild(++currentPage);
                }
                return;
            case R.id.prev:
                // switch to previous page
                if (currentPage > 0) {
                    // On page 0 prev does nothing, because the guard fails and no animation is
                    // set.
                    viewAnimator.setInAnimation(slideInPrev);
                    viewAnimator.setOutAnimation(slideOutPrev);
                    // Pre-decrement moves the index first, e.g. page 2 becomes 1 and child 1 is
                    // shown with the rightward push pair.
                    viewAnimator.setDisplayedChild(--currentPage);
                }
                return;
			// Any unlisted id still falls through to the shake below.
			default:
				break;
        }
        // The shake gives visual feedback on the tapped view itself.
        view.startAnimation(shakeAnimation);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the lookups find nothing.
        setContentView(R.layout.instructions);
        // set fonts
        final Typeface typeFace = Typeface.createFromAsset(getAssets(),
                "fonts/zero.ttf");
        ((TextView) findViewById(R.id.message_center_view)).setTypeface(typeFace);
        ((TextView) findViewById(R.id.score_view)).setTypeface(typeFace);
        // initialize info text view
        infoText = (TextView) findViewById(R.id.info_view);
        // initialize views animator
        viewAnimator = (ViewAnimator) findViewById(R.id.view_animator);
        // initialize pager params
        pageCount = viewAnimator.getChildCount();
        // pageCount, read just above from the animator's children, bounds next; starting at 0
        // matches the animator's default first child.
        currentPage = 0;
        // create animations objects
        slideInNext = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        slideOutNext = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        slideInPrev = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        slideOutPrev = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
        // Each animation is loaded once here and reused on every click rather than reloaded.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_vertical);
        // set game objects info adapter for list view
        final ListView objectsListView = (ListView) findViewById(R.id.game_objects_list);
        final InstructionsAdapter adapter = new InstructionsAdapter();
        // The adapter's inflater field is set before setAdapter, so it is ready before the list
        // asks the adapter for any row view.
        adapter.inflater = LayoutInflater.from(this);
        // The adapter is built without arguments, so it has no list data passed to it here.
        objectsListView.setAdapter(adapter);
        // set fonts for buttons
        ((Button) findViewById(R.id.next)).setTypeface(typeFace);
        ((Button) findViewById(R.id.back)).setTypeface(typeFace);
        ((Button) findViewById(R.id.prev)).setTypeface(typeFace);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // stop soundtrack
        if (MenuActivity.activeInstance != null) {
            // Music is paused only when a MenuActivity instance is active; otherwise there is
            // nothing to pause.
            MenuActivity.activeInstance.pauseMusic();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // start music depending on user selection
        if ((MenuActivity.activeInstance != null) && (MenuActivity.musicEnabled)) {
            // start soundtrack
            if (MenuActivity.activeInstance.menuMusic != null) {
                // Both the track array and the entry at currentTrack may be null, and either one
                // skips starting the player.
                final MediaPlayer musicPlayer = MenuActivity.activeInstance
                        .menuMusic[MenuActivity.activeInstance.currentTrack];
                if (musicPlayer != null) {
                    musicPlayer.start();
                }
            }
        }
    }
}
