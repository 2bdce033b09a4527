/*
 * Draws each score as rank, name and result in the activity's font, reusing recycled rows. It asks
 * HighscoreActivity to highlight the row that belongs to the session user.
 */
package com.scoreloop.android.coreui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.List;

// Rows of the score list; the session user's row is highlighted.
final class ScoreAdapter extends ArrayAdapter<Score> {
    private final HighscoreActivity activity;

    ScoreAdapter(HighscoreActivity activity, Context context, List scores) {
        super(context, R.layout.sl_score_row, scores);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A null row means there is no recycled view, so one is inflated. Passing false leaves
        // attaching the row to the list.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.sl_score_row, parent, false);
        }
        Score score = getItem(position);
        User user = score.getUser();
        // Local entries have no rank and no user: their place is the row, and they are the player's.
        int rank = score.getRank() == 0 ? position + 1 : score.getRank();
        setText(row, R.id.rank, String.valueOf(rank));
        setText(row, R.id.login, user == null ? activity.getString(R.string.sl_you) : user.getLogin());
        setText(row, R.id.score, String.valueOf(score.getResult().longValue()));
        // A recycled row may already carry a highlight, so the flag is set on every call, both to
        // true and to false.
        HighscoreActivity.setRowHighlighted(row, user != null && user == Session.getCurrent().getUser());
        return row;
    }

    private void setText(View row, int id, String text) {
        TextView view = (TextView) row.findViewById(id);
        view.setTypeface(activity.typeface);
        view.setText(text);
    }
}
