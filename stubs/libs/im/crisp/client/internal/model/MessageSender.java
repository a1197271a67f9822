// Stands in for the Crisp SDK's message sender (hosted chat, not served; the in-tree copy under
// src/main/java/im/crisp passes it to the avatar loader): who wrote a chat message.
package im.crisp.client.internal.model;

public final class MessageSender {
    public static MessageSender fromUser(Object user) { return new MessageSender(); }

    public static MessageSender automated() { return new MessageSender(); }
}
