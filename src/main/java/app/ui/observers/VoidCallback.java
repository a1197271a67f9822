package app.ui.observers;

/**
 * Callback without arguments.
 */
public interface VoidCallback {
    /**
     * Takes nothing and returns nothing; the single method lets a lambda implement it.
     */
    void run();
}
