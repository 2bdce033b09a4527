/*
 * By the Java rules, ordinal() is 0 for NEW, 1 for OPEN and 2 for HISTORY.
 */
package com.scoreloop.android.coreui;

// Tabs of the challenge screen, in their order.
enum ChallengeTab {
    NEW, OPEN, HISTORY
}
