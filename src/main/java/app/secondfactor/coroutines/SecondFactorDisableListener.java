/*
 * Callback interface whose single method, onDisabled, takes no arguments.
 */
package app.secondfactor.coroutines;

public interface SecondFactorDisableListener {
    void onDisabled();
}
