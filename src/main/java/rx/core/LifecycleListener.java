/*
 * Callbacks for start, stop, pause and resume lifecycle events.
 */
package rx.core;

public interface LifecycleListener<T>{
    void onStart();
    void onStop();
    void onPause();
    void onResume();
}
