package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding that only exposes the shimmer container. The 0 passed below means no observed fields.
 */
public abstract class ShimmerBinding extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding(Object bindingComponent, View view, ShimmerFrameLayout shimmerFrameLayout) {
        super(bindingComponent, view, 0);
        this.shimmerLayout = shimmerFrameLayout;
    }
}
