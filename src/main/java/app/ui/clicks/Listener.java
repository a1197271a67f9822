/*
 * Callback with one method, onResult, which takes no arguments and returns nothing.
 */
package app.ui.clicks;

public interface Listener {
    void onResult();
}
