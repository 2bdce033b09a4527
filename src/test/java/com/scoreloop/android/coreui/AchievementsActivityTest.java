/*
 * Checks the achievements screen against an in-memory Session: the balance header, one list row
 * per achievement in insertion order, and the sync button, which submits every achieved entry and
 * then clears its busy state.
 */
package com.scoreloop.android.coreui;

import static com.scoreloop.android.coreui.HighscoreActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Money;
import com.scoreloop.client.android.core.model.Session;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementsActivityTest {
    @Test
    public void listsAchievementsWithBalanceAndSyncSubmitsEachPendingOne() {
        // Session.reset gives a fresh session; a balance of 250 is expected on screen as 2.50.
        Session.reset().setBalance(new Money(BigDecimal.valueOf(250)));
        Achievement first = new Achievement("First jump");
        Achievement second = new Achievement("Long run");
        Achievement open = new Achievement("Never hit");
        first.setAchieved();
        second.setAchieved();
        Session.getCurrent().getAchievements().add(first);
        // The unachieved entry sits between the achieved ones, so row 1 checks the not-achieved
        // status text and sync must skip an item in the middle.
        Session.getCurrent().getAchievements().add(open);
        Session.getCurrent().getAchievements().add(second);
        AchievementsActivity activity = Robolectric.buildActivity(AchievementsActivity.class).setup().get();
        // Posted loads run only when the main looper is idled.
        idle();
        assertEquals("2.50", ((TextView) activity.findViewById(R.id.balance)).getText().toString());
        ListView list = activity.listView;
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Never hit", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(activity.getString(R.string.sl_not_achieved), ((TextView) row.findViewById(R.id.status)).getText().toString());

        activity.findViewById(R.id.sync).performClick();
        idle();
        // Both achieved entries no longer need submitting and counter reaches 2, one per
        // submission; the unachieved entry is not counted.
        assertFalse(first.needsSubmit());
        assertFalse(second.needsSubmit());
        assertEquals(2, activity.counter);
        assertFalse(activity.syncing);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
