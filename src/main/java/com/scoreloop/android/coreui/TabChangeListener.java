/*
 * Forwards every tab change of the challenge screen to ChallengeActivity.switchTab; the tag of the
 * chosen tab is not passed on.
 */
package com.scoreloop.android.coreui;

import android.widget.TabHost;

// Tab changes of the challenge screen: the tab shown is loaded.
final class TabChangeListener implements TabHost.OnTabChangeListener {
    private final ChallengeActivity activity;

    TabChangeListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tag) {
        activity.switchTab();
    }
}
