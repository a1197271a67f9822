/*
 * Declares a single no-argument void scrollToTop() so callers can reset a list's scroll position
 * without knowing the implementing type.
 */
package app.coroutines;

public abstract interface ScrollableRefresh {

    public abstract void scrollToTop();
}
