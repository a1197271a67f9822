/*
 * Hides the chat view. When a listener is set, it then posts a second task that turns the host's
 * loading indicator off.
 */
package app.chat;

import android.view.View;

import com.livechatinc.inappchat.ChatWindowViewImpl;

public final class HideChatRunnable implements Runnable {
    public final ChatWindowViewImpl chatWindow;


    @Override
    public final void run() {
        ChatWindowViewImpl window = this.chatWindow;
        window.setVisibility(View.GONE);
        // HideLoadingRunnable calls chatWindowListener unguarded.
        if (window.chatWindowListener != null) {
            // Posting queues the loading update for a later pass of the view's message queue.
            window.post(new HideLoadingRunnable(window));
        }
    }

    public HideChatRunnable(ChatWindowViewImpl chatWindow) {
        this.chatWindow = chatWindow;
    }
}
