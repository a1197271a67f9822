/*
 * Callback contract with one method, onCancel, that takes no arguments and returns nothing.
 */
package app.main.coroutines;

public interface CancelCallback {
    void onCancel();
}
