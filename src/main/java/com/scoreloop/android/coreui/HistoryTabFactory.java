/*
 * Builds the history tab's view for the TabHost by delegating to
 * ChallengeActivity.createHistoryTab; the tag is not used, since this factory serves one tab.
 */
package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.TabHost;

// Content of the "history" tab.
final class HistoryTabFactory implements TabHost.TabContentFactory {
    private final ChallengeActivity activity;

    HistoryTabFactory(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return ChallengeActivity.createHistoryTab(activity);
    }
}
