/*
 * Receives messages from the chat page's JavaScript and acts on the chat view. postMessage parses
 * the JSON string, reads messageType and passes it with the raw string to dispatchMessage.
 * dispatchMessage marks the UI ready, reports a new message or hides the window. Every view change
 * is posted to the view's thread rather than made directly.
 */
package app.chat;

import android.webkit.JavascriptInterface;

import com.livechatinc.inappchat.ChatWindowViewImpl;

import com.google.gson.GsonBuilder;
import com.livechatinc.inappchat.models.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    public final ChatWindowViewImpl chatView;

    public JsBridge(ChatWindowViewImpl chatView) {
        this.chatView = chatView;
    }

    /**
     * Exposed to page JavaScript. WebView calls it off the UI thread, so it makes no view changes
     * itself.
     */
    @JavascriptInterface
    public void postMessage(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("messageType")) {
                String messageType = jsonObject.getString("messageType");

                dispatchMessage(messageType, params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void dispatchMessage(String messageType, String params) {
        // A messageType not listed here falls through with no effect.
        switch (messageType) {
            case "uiReady":
                chatView.chatUiReady = true;
                chatView.post(new HideProgressRunnable(chatView));
                break;

            case "newMessage":
                // Gson maps the whole payload onto ChatMessage, not just one sub-field.
                ChatMessage message = new GsonBuilder().create().fromJson(params, ChatMessage.class);
                // NewMessageRunnable calls chatWindowListener without its own null check.
                if (chatView.chatWindowListener != null) {
                    chatView.post(new NewMessageRunnable(chatView, message));
                }
                break;

            case "hideChatWindow":
                chatView.post(new HideChatRunnable(chatView));
                break;
        }
    }
}
