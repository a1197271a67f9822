package app.withdraw.listeners;

/**
 * Single-method callback; implementers redraw their views when refreshView runs.
 */
public interface ViewRefresher {
    void refreshView();
}
