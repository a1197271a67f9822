/*
 * Declares one no-argument callback, onCloseRequested, that returns nothing.
 */
package app.ticketing;

public interface CloseTicketListener {
    void onCloseRequested();
}
