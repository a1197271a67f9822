/*
 * Callback contract with one method, onEvent, that takes no arguments and returns nothing.
 */
package app.main.coroutines;

public interface ActionCallback {
    void onEvent();
}
