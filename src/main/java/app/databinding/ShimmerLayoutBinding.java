/*
 * Base for a shimmer layout binding, with one constructor that takes the ShimmerFrameLayout and
 * one that does not.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerLayoutBinding extends ViewDataBinding {
    /**
     * Not final, because the two-argument constructor leaves it null.
     */
    public ShimmerFrameLayout shimmerLayout;

    public ShimmerLayoutBinding(Object _bindingComponent, View _root, ShimmerFrameLayout shimmerLayout2) {
        super(_bindingComponent, _root, 0);
        this.shimmerLayout = shimmerLayout2;
    }

    public ShimmerLayoutBinding(Object _bindingComponent, View _root) {
        // Passes 1 local observable field slot, compared with 0 in the constructor that takes the
        // view.
        super(_bindingComponent, _root, 1);
    }
}
