// Stands in for the Crisp SDK's label formatting (hosted chat, not served): labels are shown as given.
package im.crisp.client.internal.media;

public final class StringUtils {
    public static String formatLabel(String label) { return label; }
}
