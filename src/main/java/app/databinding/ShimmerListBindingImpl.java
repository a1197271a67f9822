/*
 * Binds a shimmer list layout through the ShimmerFrameBinding base. The layout has no variables,
 * so the class only keeps its pending flag consistent.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBindingImpl extends ShimmerFrameBinding {
    public long dirtyFlags = -1L;

    public ShimmerListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two views are mapped: the ShimmerFrameLayout at index 0 and a LinearLayoutCompat at
        // index 1, each cast to that type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ShimmerListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (ShimmerFrameLayout) views[0]);
        ((LinearLayoutCompat) views[1]).setTag(null);
        this.shimmerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set to 1 after construction, so the framework sees one pending pass, and
            // executeBindings ends it by clearing the flag.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions, resetting the flags is all this pass does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist here, so all of them return false.
        return false;
    }
}
