/*
 * Callback interface whose single method, onStepChanged, takes no arguments.
 */
package app.secondfactor.coroutines;

public interface SecondFactorStepListener {
    void onStepChanged();
}
