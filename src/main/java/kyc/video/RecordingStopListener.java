/*
 * Single-method callback whose implementers react to recording being stopped.
 */
package kyc.video;

public interface RecordingStopListener {
    void onRecordingStop();
}
