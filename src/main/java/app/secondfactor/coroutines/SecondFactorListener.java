/*
 * Callback interface whose single method, onSecondFactorChanged, takes no arguments.
 */
package app.secondfactor.coroutines;

public interface SecondFactorListener {

    void onSecondFactorChanged();

}
