package com.scoreloop.android.coreui;

import android.widget.TabHost;

final class q implements TabHost.OnTabChangeListener {
    private final ChallengeActivity activity;

    q(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tag) {
        activity.switchTab();
    }
}
