// Stands in for the Crisp SDK's conversation store (hosted chat, not served): the messages grouped by
// date, which stay empty since no chat server sends any.
package im.crisp.client.internal.store;

import im.crisp.client.internal.data.ChatMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

public final class ConversationStore {
    private static final ConversationStore INSTANCE = new ConversationStore();
    private final TreeMap<Date, ArrayList<ChatMessage>> messagesByDate = new TreeMap<>();

    public static ConversationStore getInstance() { return INSTANCE; }

    public TreeMap<Date, ArrayList<ChatMessage>> getMessagesByDate() { return messagesByDate; }
}
