package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.AdapterView;

import com.scoreloop.client.android.core.b.t;
import com.scoreloop.client.android.core.b.x;

// A tapped score row of another user chooses that user as the opponent of a new challenge.
final class ah implements AdapterView.OnItemClickListener {
    private final HighscoreActivity activity;

    ah(HighscoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        t score = (t) parent.getItemAtPosition(position);
        if (score.getUser() == null || score.getUser() == x.a().h()) {
            return;
        }
        au.challenge(activity, score.getUser());
        activity.finish();
    }
}
