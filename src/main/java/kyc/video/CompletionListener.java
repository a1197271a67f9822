/*
 * Single-method callback whose implementers react to a completion event.
 */
package kyc.video;

public interface CompletionListener {
    void onComplete();
}
