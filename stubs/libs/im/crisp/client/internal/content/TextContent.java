// Stands in for the Crisp SDK's text message content (hosted chat, not served).
package im.crisp.client.internal.content;

public final class TextContent {
    private final String text;

    public TextContent(String text) { this.text = text; }

    public String getText() { return text; }
}
