/*
 * Hides the chat view's progress bar. It touches a view, so it must run on the view's thread,
 * which View.post ensures.
 */
package app.chat;

import android.view.View;

import com.livechatinc.inappchat.ChatWindowViewImpl;

/**
 * Hides progressBar; JsBridge posts this when the page reports uiReady.
 */
public final class HideProgressRunnable implements Runnable {
    public final ChatWindowViewImpl chatWindow;


    @Override
    public final void run() {
        ChatWindowViewImpl window = this.chatWindow;

        window.progressBar.setVisibility(View.GONE);
    }

    public HideProgressRunnable(ChatWindowViewImpl chatWindow) {
        this.chatWindow = chatWindow;
    }
}
