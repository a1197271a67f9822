/*
 * Keeps the chat view's content above the soft keyboard. On each global layout it measures how far
 * the window's visible frame ends above the bottom of the display and sets that as the view's
 * bottom padding. When the padding already matches a nonzero height, it scrolls the page's focused
 * element to the centre instead.
 */
package app.chat;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.livechatinc.inappchat.ChatWindowViewImpl;

public final class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChatWindowViewImpl chatWindow;
    public final WebView webView;


    @Override
    public final void onGlobalLayout() {
        View decorView = this.chatWindow.getActivity().getWindow().getDecorView();
        View chatView = this.chatWindow;
        Resources resources = chatView.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Rect decorViewVisibleRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(decorViewVisibleRect);
        // height of the screen area covered below the visible frame, e.g. by the soft keyboard
        int keyboardHeight = displayMetrics.heightPixels - decorViewVisibleRect.bottom;
        // With heightPixels 2400 and a visible bottom of 1500, the height is 900. The first pass
        // sets the padding to 900, which triggers another layout. On that pass the values match,
        // so the scroll runs.
        if (chatView.getPaddingBottom() != keyboardHeight) {
            chatView.setPadding(chatView.getPaddingLeft(), chatView.getPaddingTop(), chatView.getPaddingRight(), keyboardHeight);
        } else if (keyboardHeight != 0) {
            this.webView.evaluateJavascript("if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }", null);
        }
    }

    public KeyboardPaddingListener(ChatWindowViewImpl chatWindow, WebView webView) {
        this.chatWindow = chatWindow;
        this.webView = webView;
    }
}
