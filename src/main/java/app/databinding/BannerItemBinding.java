/*
 * Binds a banner model to an image view. setBanner or setVariable stores the model, sets a bit in
 * mDirtyFlags and schedules a rebind, and executeBindings then reads the link and alt text and
 * loads the image with Glide. mDirtyFlags is shared state changed only inside synchronized(this).
 * Bit 0x1 means the banner changed and 0x2 means everything is stale, so executeBindings acts when
 * either bit is set.
 */
package app.databinding;

import android.view.View;

import com.exbito.app.R;
import com.bumptech.glide.Glide;

public final class BannerItemBinding extends BannerBinding {

    public BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout and fills a two-slot array: slot 1 is the image
        // view and slot 0 is the FrameLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.bannerImage.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them; 0x2 alone is enough because
                // executeBindings tests the 0x3 mask, which covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setBanner(io.nordadex.stadroid.dashboard.data.model.Banner Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // is running then sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String bannerAltTag = null;
        io.nordadex.stadroid.dashboard.data.model.Banner banner = mBanner;
        java.lang.String bannerSourceLink = null;

        // With a null banner both strings stay null, so the view gets a null content description
        // and Glide is asked to load null.
        if ((dirtyFlags & 0x3L) != 0 && banner != null) {




                // read banner.sourceLink
                bannerSourceLink = banner.getSourceLink();
                // read banner.altTag
                bannerAltTag = banner.getAltTag();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {
                this.bannerImage.setContentDescription(bannerAltTag);
            }
            // load the banner image into the view with Glide
            androidx.appcompat.widget.AppCompatImageView bannerImage = this.bannerImage;
            com.bumptech.glide.request.BaseRequestOptions request = Glide.with(bannerImage.getContext()).load(bannerSourceLink);
            com.bumptech.glide.request.BaseRequestOptions scaledRequest = request.fitCenter();
            ((com.bumptech.glide.RequestBuilder) scaledRequest).into(bannerImage);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is handled; any other id returns false to report the variable as
        // unknown to this binding.
        if (4 == variableId) { setBanner((io.nordadex.stadroid.dashboard.data.model.Banner) variable); return true; }
        return false;
    }
}
