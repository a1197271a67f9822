/*
 * Abstract base for a binding over a layout with a single image view; it keeps the shown Banner in
 * mBanner and leaves setBanner to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import io.nordadex.stadroid.dashboard.data.model.Banner;

public abstract class BannerBinding extends ViewDataBinding {
    public Banner mBanner;
    public final AppCompatImageView bannerImage;

    public BannerBinding(Object bindingComponent, View root
        , AppCompatImageView bannerImage
    ) {
        // Zero observable slots are reserved, so the banner is a plain variable and is not watched
        // for changes.
        super(bindingComponent, root, 0);
        this.bannerImage = bannerImage;
    }

    public abstract void setBanner(Banner banner);
}
