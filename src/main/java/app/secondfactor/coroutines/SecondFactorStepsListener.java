/*
 * Callback interface whose single method, onStepsChanged, takes no arguments.
 */
package app.secondfactor.coroutines;

public interface SecondFactorStepsListener {

    void onStepsChanged();

}
