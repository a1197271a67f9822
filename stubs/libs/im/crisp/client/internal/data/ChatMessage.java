// Stands in for the Crisp SDK's chat message (hosted chat, not served): the in-tree AppUtils reads its id.
package im.crisp.client.internal.data;

public final class ChatMessage {
    private final long id;

    public ChatMessage(long id) { this.id = id; }

    public long getId() { return id; }
}
