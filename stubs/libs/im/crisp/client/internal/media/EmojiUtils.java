// Stands in for the Crisp SDK's emoji text helper (hosted chat, not served): text is shown as given.
package im.crisp.client.internal.media;

public final class EmojiUtils {
    public static String getSmiledString(String text) { return text; }
}
