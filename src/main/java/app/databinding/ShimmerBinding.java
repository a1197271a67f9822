/*
 * Binds a shimmer placeholder layout holding a ShimmerFrameLayout and a LinearLayoutCompat, with
 * no variables and no observed fields. The view-based constructor maps both views by their tags
 * and keeps the shimmer layout. The dirty-flag methods only mark a first pass, which
 * executeBindings clears without touching either view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerBinding extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding(Object bindingComponent, View view, ShimmerFrameLayout shimmerFrameLayout) {
        super(bindingComponent, view, 0);
        this.shimmerLayout = shimmerFrameLayout;
    }

    public long mDirtyFlags = -1;

    public ShimmerBinding(DataBindingComponent bindingComponent, View root) {
        // With a null id map, both slots are found by binding tags: slot 0 is the
        // ShimmerFrameLayout and slot 1 the LinearLayoutCompat.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegating to the first constructor also runs the field initializer, so mDirtyFlags
        // holds -1 until invalidateAll below sets it to 1.
        this(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, reporting any variable as not handled by this binding.
        return false;
    }
}
