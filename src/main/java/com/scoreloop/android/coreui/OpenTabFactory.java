/*
 * Builds the open-challenges tab's view for the TabHost by delegating to
 * ChallengeActivity.createOpenTab; the tag is not used.
 */
package com.scoreloop.android.coreui;

import android.view.View;
import android.widget.TabHost;

// Content of the "open" tab.
final class OpenTabFactory implements TabHost.TabContentFactory {
    private final ChallengeActivity activity;

    OpenTabFactory(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return ChallengeActivity.createOpenTab(activity);
    }
}
