package com.scoreloop.android.coreui;

import static com.scoreloop.android.coreui.HighscoreActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.b.a;
import com.scoreloop.client.android.core.b.q;
import com.scoreloop.client.android.core.b.x;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementsActivityTest {
    @Test
    public void listsAchievementsWithBalanceAndSyncSubmitsEachPendingOne() {
        x.reset().setBalance(new q(BigDecimal.valueOf(250)));
        a first = new a("First jump");
        a second = new a("Long run");
        a open = new a("Never hit");
        first.setAchieved();
        second.setAchieved();
        x.a().getAchievements().add(first);
        x.a().getAchievements().add(open);
        x.a().getAchievements().add(second);
        AchievementsActivity activity = Robolectric.buildActivity(AchievementsActivity.class).setup().get();
        idle();
        assertEquals("2.50", ((TextView) activity.findViewById(R.id.balance)).getText().toString());
        ListView list = activity.listView;
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Never hit", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(activity.getString(R.string.sl_not_achieved), ((TextView) row.findViewById(R.id.status)).getText().toString());

        activity.findViewById(R.id.sync).performClick();
        idle();
        assertFalse(first.h());
        assertFalse(second.h());
        assertEquals(2, activity.counter);
        assertFalse(activity.syncing);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
