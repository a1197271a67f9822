/*
 * Image view that loads its picture from a URL lazily. setImageURL clears the current image,
 * stores the URL, resets imageLoaded and requests a layout. The next onMeasure then asks
 * AvatarManager to load the image. setBitmap and setDrawable set imageLoaded, which stops later
 * measures from loading again.
 */
package im.crisp.client.internal.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import im.crisp.client.internal.image.AvatarManager;

import java.net.URL;

public class UrlImageView extends AppCompatImageView {

    private URL url;
    public boolean imageLoaded;

    public UrlImageView(Context context) {
        super(context);
        init(context);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring can happen many times, so the imageLoaded check keeps one URL from being
        // requested again after its image is set.
        if (url != null && !imageLoaded) {
            AvatarManager.getInstance().load(this, url);
        }
    }

    public void setBitmap(Bitmap bm) {
        setImageBitmap(bm);
        imageLoaded = true;
    }

    public final void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
        imageLoaded = true;
    }

    public final void setImageURL(URL url) {
        // Remove the old image, if there is any
        setImageDrawable(null);
        this.url = url;
        imageLoaded = false;
        requestLayout();
    }
}
