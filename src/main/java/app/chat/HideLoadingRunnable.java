package app.chat;

import com.livechatinc.inappchat.ChatWindowViewImpl;

/**
 * Turns the host loading indicator off; chatWindowListener must be non-null when this runs.
 */
public final class HideLoadingRunnable implements Runnable {

    public final ChatWindowViewImpl chatWindow;

    @Override
    public final void run() {
        ChatWindowViewImpl window = this.chatWindow;

        ChatCallbacks callbacks = window.chatWindowListener;
        callbacks.setLoading(false);

    }

    public HideLoadingRunnable(ChatWindowViewImpl chatWindow) {
        this.chatWindow = chatWindow;
    }
}
