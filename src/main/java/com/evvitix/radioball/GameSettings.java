/*
 * Keeps one mode value in a static field, so it lasts across screens while the process runs and
 * starts again at 0 in a new process.
 */
package com.evvitix.radioball;

/**
 * The game mode chosen for the next game: the high-score and challenge screens read it, and the
 * challenge screen's mode spinner sets it.
 */
public final class GameSettings {
    // 0 is GameActivity.MODE_NORMAL.
    private static int gameMode = 0;

    public static int getGameMode() {
        return gameMode;
    }

    public static void setGameMode(int mode) {
        gameMode = mode;
    }
}
