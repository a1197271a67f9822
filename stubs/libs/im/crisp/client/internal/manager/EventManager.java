// Stands in for the Crisp SDK's event manager (hosted chat, not served): updates meant for the chat
// server are dropped, since there is none.
package im.crisp.client.internal.manager;

public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    public static EventManager getInstance() { return INSTANCE; }

    public void updateMessage(long messageId, Object content) { }

    public void resendMessage(im.crisp.client.internal.data.ChatMessage message) { }

    public void showImage(im.crisp.client.internal.content.FileContent content) { }
}
