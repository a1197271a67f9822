package app.chat;

import com.livechatinc.inappchat.ChatWindowViewImpl;

/**
 * Turns the host loading indicator on; chatWindowListener must be non-null when this runs.
 */
public final class ShowLoadingRunnable implements Runnable {
    public final ChatWindowViewImpl chatWindow;


    @Override
    public final void run() {
        ChatWindowViewImpl window = this.chatWindow;
        ChatCallbacks callbacks = window.chatWindowListener;
        callbacks.setLoading(true);
    }

    public ShowLoadingRunnable(ChatWindowViewImpl chatWindow) {
        this.chatWindow = chatWindow;
    }
}
