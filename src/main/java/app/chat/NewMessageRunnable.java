/*
 * Tells the host listener that a new chat message has arrived, by calling onNewMessage on the
 * view's thread.
 */
package app.chat;

import com.livechatinc.inappchat.ChatWindowViewImpl;

import com.livechatinc.inappchat.models.ChatMessage;

public final class NewMessageRunnable implements Runnable {
    public final ChatWindowViewImpl chatWindow;
    public final ChatMessage message;


    @Override
    public final void run() {
        ChatWindowViewImpl window = this.chatWindow;

        // The listener is read when the task runs, not when it was posted.
        ChatCallbacks callbacks = window.chatWindowListener;
        window.isShown();
        // JsBridge posts this only after seeing chatWindowListener non-null.
        callbacks.onNewMessage();
    }

    public NewMessageRunnable(ChatWindowViewImpl chatWindow, ChatMessage message) {
        this.chatWindow = chatWindow;
        this.message = message;
    }
}
