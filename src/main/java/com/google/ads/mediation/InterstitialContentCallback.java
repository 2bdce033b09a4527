/*
 * Runs the menu's post-game steps once the full-screen ad closes. It reaches the menu through the
 * load callback it was built with and drops the used ad. It then prepares the music and voice
 * clips, plays the end sound, unlocks achievements and opens dialog 1.
 */
package com.google.ads.mediation;

import com.evvitix.radioball.MenuActivity;

import game.AdLoadCallback;

/**
 * The interstitial's full-screen content callback. The menu shows the ad after a game instead of
 * running its post-game block, so that block runs here once the ad is dismissed.
 */
public final class InterstitialContentCallback extends ads.FullScreenContentCallback
{
    public final AdLoadCallback callback;

    public InterstitialContentCallback(AdLoadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        MenuActivity menuActivity = callback.activity;
        // The ad is used once; the next Play loads a new one.
        menuActivity.interstitialAd = null;
        menuActivity.prepareMenuMusic();
        menuActivity.prepareVoiceClips();
        menuActivity.playGameEndSound();
        MenuActivity.unlockAchievements();
        menuActivity.showDialog(1);
    }
}
