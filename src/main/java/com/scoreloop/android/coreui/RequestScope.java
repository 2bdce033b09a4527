/*
 * ScoresObserver scrolls to the player's row only when the scope is ME.
 */
package com.scoreloop.android.coreui;

// Kind of the pending score request: a page, or the page around the session user.
enum RequestScope {
    OTHER, ME
}
