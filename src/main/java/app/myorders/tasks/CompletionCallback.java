/*
 * Single-method callback interface for signalling that some work has finished.
 */
package app.myorders.tasks;

public interface CompletionCallback {
    void onComplete();
}
