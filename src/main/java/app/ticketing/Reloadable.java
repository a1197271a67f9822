/*
 * Declares one no-argument method, reload, that returns nothing.
 */
package app.ticketing;

public interface Reloadable {
    void reload();
}
