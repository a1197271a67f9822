/*
 * Declares one no-argument callback, onFilterApplied, that returns nothing.
 */
package app.filter;

public interface FilterCallback {
    void onFilterApplied();
}
