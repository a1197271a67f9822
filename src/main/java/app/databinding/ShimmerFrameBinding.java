/*
 * Holds one ShimmerFrameLayout reference for a layout with no bound variables; the 0 passed up
 * reserves no observable field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerFrameBinding extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerFrameBinding(Object _bindingComponent, View _root, ShimmerFrameLayout shimmerLayout2) {
        super(_bindingComponent, _root, 0);
        this.shimmerLayout = shimmerLayout2;
    }
}
