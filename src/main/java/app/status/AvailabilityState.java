/*
 * Declares four availability states, with no fields or behavior.
 */
package app.status;

public enum AvailabilityState {
    Available,
    UnAvailable,
    Lost,
    Losing;
}
