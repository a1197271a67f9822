/*
 * Declares a single no-argument void refresh() for callers that trigger a refresh without knowing
 * the implementing type.
 */
package app.coroutines;

public abstract interface Refreshable {

    public abstract void refresh();
}
