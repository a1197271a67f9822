// Stands in for the Crisp SDK's file message content (hosted chat, not served): its URL and whether it is an image.
package im.crisp.client.internal.content;

import java.net.URL;

public final class FileContent {
    private final URL url;
    private final boolean image;

    public FileContent(URL url, boolean image) { this.url = url; this.image = image; }

    public URL getUrl() { return url; }

    public boolean isImage() { return image; }
}
