/*
 * Binds the balance-details screen: a coordinator root holding an app bar, with an included header
 * layout whose own binding receives this binding's view model. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings forwards the model to the header whenever either bit
 * is set, then runs the header's pending bindings. Invalidation, the lifecycle owner and the
 * pending-binding check are all passed on to the header, so the two bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.exbito.app.R;
import com.google.android.material.appbar.AppBarLayout;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel;

public final class FragmentBalanceDetailsBindingImpl extends FragmentBalanceDetailsBindingBase {
    /**
     * Declares four binding slots: slot 1 (the app bar) includes balance_detail_header, and that
     * layout's binding is placed in slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the scrolling view's id to slot 2 of the bindings array, so mapBindings finds it by id.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final BalanceDetailBinding headerBinding;

    static {
        (includes = new ViewDataBinding.IncludedLayouts(4)).setIncludes(1, new String[]{"balance_detail_header"}, new int[]{3}, new int[]{R.layout.balance_detail_header});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.balanceDetailScrolling, 2);
    }

    public FragmentBalanceDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, FragmentBalanceDetailsBindingImpl.includes, FragmentBalanceDetailsBindingImpl.viewIdMap));
    }

    private FragmentBalanceDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[1]);
        // All bits start set, but invalidateAll at the end of the constructor narrows them to 0x2.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings read from the layout, so they don't stay on the
        // views.
        this.appBar.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.headerBinding = ((BalanceDetailBinding) bindings[3]);
        if (this.headerBinding != null) {
            // Registers the header as a contained binding, so its rebind requests go through this
            // binding.
            setContainedBinding(this.headerBinding);
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Copying and clearing the flags under the lock means a setViewModel that lands during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BalanceDetailViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.headerBinding.setViewModel(viewModel);
        }
        // Runs the header's pending bindings on every pass, even when neither bit of this binding
        // was set.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header also counts, so a change in the header alone keeps this
        // binding reported as pending.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough: executeBindings tests 0x3, so it re-pushes the view model
            // just as a setViewModel call would.
            this.dirtyFlags = 2L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered here, so field changes are never acted on.
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final BalanceDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 39 is the variable id for viewModel, the same id setVariable checks.
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is declined with false, so the caller can tell the variable does not belong
        // to this layout.
        if (39 == variableId) { setViewModel((BalanceDetailViewModel) variable); return true; }
        return false;
    }
}
