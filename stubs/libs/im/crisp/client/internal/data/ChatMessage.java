// Stands in for the Crisp SDK's chat message (hosted chat, not served): the in-tree AppUtils reads its id,
// the in-tree MessageListAdapter its type, content, author and delivery state. With no chat server nothing
// is ever failed, resent or read.
package im.crisp.client.internal.data;

public final class ChatMessage {
    public enum Type { TEXT, FILE, ANIMATION, AUDIO, PICKER, FIELD }

    private final long id;
    private final Type type;
    private final Object content;
    private final boolean fromUser;

    public ChatMessage(long id) { this(id, Type.TEXT, null, true); }

    public ChatMessage(long id, Type type, Object content, boolean fromUser) {
        this.id = id; this.type = type; this.content = content; this.fromUser = fromUser;
    }

    public long getId() { return id; }
    public Type getType() { return type; }
    public Object getContent() { return content; }
    public boolean isFromUser() { return fromUser; }
    public boolean isFromOperator() { return !fromUser; }
    public boolean isAutomated() { return false; }
    public Object getUser() { return null; }
    public Object getExtras() { return null; }
    public boolean isFailed() { return false; }
    public boolean isResending() { return false; }
    public boolean isRead() { return false; }
    public boolean isStatusShown() { return fromUser; }
    public boolean isAvatarShown() { return !fromUser; }
    public boolean isFirstFromAuthor() { return true; }
}
