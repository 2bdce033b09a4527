/*
 * Builds the new-challenge tab's view for the TabHost by delegating to
 * ChallengeActivity.createNewTab; the tag is not used.
 */
package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.TabHost;

// Content of the "new" tab.
final class NewTabFactory implements TabHost.TabContentFactory {
    private final ChallengeActivity activity;

    NewTabFactory(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return ChallengeActivity.createNewTab(activity);
    }
}
