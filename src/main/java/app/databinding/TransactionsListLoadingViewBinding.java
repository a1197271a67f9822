/*
 * Binds a transaction-list shimmer placeholder: a ShimmerFrameLayout root wrapping a
 * LinearLayoutCompat, with no variables and no expressions. invalidateAll sets a single bit,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class TransactionsListLoadingViewBinding extends ShimmerLayoutBinding {
    public long dirtyFlags;

    public TransactionsListLoadingViewBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private TransactionsListLoadingViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        ((ShimmerFrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no views to write, so a pass just drops the pending bit.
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
            // The one invalidate bit; it replaces the -1 that the constructor set.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No fields are observed, so no change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is declined.
        return false;
    }
}
