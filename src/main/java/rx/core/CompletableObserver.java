/*
 * Callback pair for a task that either completes or is cancelled.
 */
package rx.core;

public interface CompletableObserver<T> {
    void onComplete();
    void onCancel();
}
