/*
 * Binds a static shimmer placeholder, a ShimmerFrameLayout around a LinearLayoutCompat, with no
 * variables and no observed fields. The one dirty flag only marks a pending pass: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ListShimmerBinding extends ShimmerFrameBinding
{
    public long dirtyFlags = -1L;
    
    public ListShimmerBinding(final DataBindingComponent bindingComponent, final View view) {
        // Asks mapBindings for two slots with no include table and no id table, so both views are
        // found by their layout tags alone.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }
    
    // Receives the views mapped once by the public constructor.
    private ListShimmerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (ShimmerFrameLayout) bindings[0]);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        // Like the inner layout above, the shimmer layout has the tag that mapBindings read to
        // find it cleared.
        super.shimmerLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding returns it.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 keeps hasPendingBindings true until the requested pass runs
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int fieldIndex, final Object o, final int propertyId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id is rejected with false.
        return false;
    }
}
