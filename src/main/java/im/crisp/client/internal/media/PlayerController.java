/*
 * A single ExoPlayer shared by the whole process that plays one media URI at a time. play() either
 * resumes the current item or loads a new one and stores a weakly held listener. ExoPlayer state
 * and playing-state events are turned into PlayerListener callbacks posted through
 * Crisp.runOnUiThread. While playback runs, a Timer task reports the position. release() tears
 * down the player and the timer, and the next getInstance call then builds a new controller.
 */
package im.crisp.client.internal.media;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import im.crisp.client.Crisp;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class PlayerController {

    private static PlayerController instance;
    /**
     * Milliseconds between position reports while playing.
     */
    private static final int POSITION_UPDATE_INTERVAL = 200;
    /**
     * Cancelled only in release(). A cancelled Timer cannot schedule again, so a released
     * controller must be replaced rather than reused.
     */
    private final Timer timer = new Timer();
    private TimerTask positionTask;
    private ExoPlayer player;

    public interface PlayerListener {
        void onPrepared();
        void onPause();
        void onStop();
        void onIsPlayingChanged(boolean playing);
        void onCompleted();
        void onPosition(long milliseconds);
    }

    @Nullable
    private WeakReference<PlayerListener> listener = null;

    @Nullable
    private MediaItem mediaItem = null;

    private PlayerController(@NonNull Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(playerListener);
    }

    public static PlayerController getInstance(@NonNull Context context) {
        // A released controller has a null player, so the next call replaces it.
        if (instance == null || instance.player == null) {
            instance = new PlayerController(context);
        }
        return instance;
    }

    public static void release() {
        if (instance != null && instance.positionTask != null) {
            instance.positionTask.cancel();
        }
        if (instance != null && instance.player != null) {
            instance.player.removeListener(instance.playerListener);
            instance.player.release();
            instance.player = null;
            instance.timer.cancel();
        }
    }

    @Nullable
    private PlayerListener getListener() {
        return listener != null ? listener.get() : null;
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            PlayerListener playerListener = getListener();
            // IDLE maps to onStop, BUFFERING to onPause and READY to onPrepared; ENDED also resets
            // the player before onCompleted.
            switch (state) {
                case Player.STATE_IDLE:
                    if (playerListener != null) {
                        Crisp.runOnUiThread(playerListener::onStop);
                    }
                    break;
                case Player.STATE_BUFFERING:
                    if (playerListener != null) {
                        Crisp.runOnUiThread(playerListener::onPause);
                    }
                    break;
                case Player.STATE_READY:
                    if (playerListener != null) {
                        Crisp.runOnUiThread(playerListener::onPrepared);
                    }
                    break;
                case Player.STATE_ENDED:
                    // Stops position reports and rewinds. A later play() of the same URI only
                    // calls player.play(), so it starts from the beginning.
                    if (positionTask != null) {
                        positionTask.cancel();
                    }
                    player.pause();
                    player.seekToDefaultPosition(player.getCurrentWindowIndex());
                    if (playerListener != null) {
                        Crisp.runOnUiThread(playerListener::onCompleted);
                    }
                    break;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            PlayerListener playerListener = getListener();
            if (playerListener != null) {
                Crisp.runOnUiThread(() -> playerListener.onIsPlayingChanged(isPlaying));
                // The first tick runs at once and then every POSITION_UPDATE_INTERVAL ms. Each
                // tick moves to the UI thread before reading the position.
                if (isPlaying) {
                    if (positionTask != null) {
                        positionTask = null;
                    }
                    positionTask = new TimerTask() {
                        private void notifyPosition(PlayerListener listener) {
                            listener.onPosition(player.getCurrentPosition());
                        }

                        @Override
                        public void run() {
                            Crisp.runOnUiThread(() -> notifyPosition(playerListener));
                        }
                    };
                    timer.schedule(positionTask, 0, POSITION_UPDATE_INTERVAL);
                } else {
                    if (positionTask != null) {
                        positionTask.cancel();
                    }
                }
            }
        }
    };

    public void play(@NonNull Uri uri, @NonNull PlayerListener playerListener) {
        // For the same URI, playback resumes and the listener is kept. Otherwise the player is
        // reset, the new listener and item are stored, and the item is prepared with playWhenReady
        // set so it starts once ready.
        if (MediaItem.fromUri(uri).equals(mediaItem)) {
            player.play();
        } else {
            player.stop();
            player.clearMediaItems();
            listener = new WeakReference<>(playerListener);
            mediaItem = MediaItem.fromUri(uri);
            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(true);
            player.prepare();
        }
    }

    public void stop(@NonNull Uri uri) {
        // Pauses only when the URI matches the current item; any other URI is ignored.
        if (MediaItem.fromUri(uri).equals(mediaItem)) {
            player.pause();
        }
    }

}
