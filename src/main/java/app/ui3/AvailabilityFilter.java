/*
 * Three constants, Available, Freeze and All, that select an availability filter.
 */
package app.ui3;

public enum AvailabilityFilter {
    Available,
    Freeze,
    All
}
