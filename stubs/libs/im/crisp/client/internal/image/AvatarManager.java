// Stands in for the Crisp SDK's avatar and image loader (hosted chat, not served): nothing is fetched
// here, so views keep what they show.
package im.crisp.client.internal.image;

import android.content.Context;
import android.widget.ImageView;

import im.crisp.client.internal.media.UrlImageView;
import im.crisp.client.internal.model.MessageSender;

import java.net.URL;

public final class AvatarManager {
    private static final AvatarManager INSTANCE = new AvatarManager();

    public static AvatarManager getInstance() { return INSTANCE; }

    public void loadAvatar(Context context, ImageView view, int size, MessageSender sender) { }

    public void load(UrlImageView view, URL url) { }
}
