/*
 * Single-method callback whose implementers react to playback ending.
 */
package kyc.video;

public interface PlaybackListener {
    void onPlaybackEnd();
}
