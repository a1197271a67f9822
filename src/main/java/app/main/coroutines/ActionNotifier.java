/*
 * Callback contract with one method, onAction, that takes no arguments and returns nothing.
 */
package app.main.coroutines;

public interface ActionNotifier {
    void onAction();
}
