/*
 * Callback interface whose single method, onActivated, takes no arguments.
 */
package app.secondfactor.coroutines;

public interface SecondFactorActivateListener {
    void onActivated();
}
