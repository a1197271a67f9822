/*
 * Callback interface with one no-argument method, onComplete, to signal completion.
 */
package app.advance;

public interface ActionCallback {
    void onComplete();
}
