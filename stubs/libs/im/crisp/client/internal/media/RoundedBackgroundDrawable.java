// Stands in for the Crisp SDK's rounded background (hosted chat, not served): a filled rectangle of one
// colour with rounded corners.
package im.crisp.client.internal.media;

import android.graphics.drawable.GradientDrawable;

public class RoundedBackgroundDrawable extends GradientDrawable {
    public RoundedBackgroundDrawable(int color, float cornerRadius) {
        setColor(color);
        setCornerRadius(cornerRadius);
    }
}
