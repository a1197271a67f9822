/*
 * One no-argument action to run, returning nothing.
 */
package app.callback;

public interface Callback {
    public void execute();
}
