/*
 * Builds InstructionsActivity after clearing the shared state that MenuActivityTest resets. It
 * then walks the pages, one info tap, the object list and the back button.
 */
package com.evvitix.radioball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.gamesoulstudio.free.radioball3d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsActivityTest {
    @Test
    public void pagesHelpTextsAndObjectList() {
        MenuActivityTest.reset();
        InstructionsActivity help = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        ViewAnimator pages = help.findViewById(R.id.view_animator);
        help.findViewById(R.id.next).performClick();
        assertEquals(1, pages.getDisplayedChild());
        // Next on page 1 does not move on, so page 1 is the last page.
        help.findViewById(R.id.next).performClick();
        assertEquals(1, pages.getDisplayedChild());
        help.findViewById(R.id.prev).performClick();
        assertEquals(0, pages.getDisplayedChild());

        View power = help.findViewById(R.id.power_view);
        // Tapping an object shows its info text and animates only the tapped view; the next button
        // gets no animation.
        power.performClick();
        assertEquals(help.getString(R.string.inst_info_power), help.infoText.getText().toString());
        assertNotNull(power.getAnimation());
        assertNull(help.findViewById(R.id.next).getAnimation());

        ListView list = help.findViewById(R.id.game_objects_list);
        ListAdapter objects = list.getAdapter();
        // 13 entries; the last one, index 12, is the human, listed under the others type.
        assertEquals(13, objects.getCount());
        View row = objects.getView(12, null, list);
        assertEquals(help.getString(R.string.inst_human), ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(help.getString(R.string.inst_others), ((TextView) row.findViewById(R.id.type)).getText().toString());

        help.findViewById(R.id.back).performClick();
        // Back finishes the activity.
        assertTrue(help.isFinishing());
    }
}
