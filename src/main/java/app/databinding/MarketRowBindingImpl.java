/*
 * Maps a market row layout onto MarketRowBinding's views and binds nothing else: it takes no
 * variables and observes nothing. viewIds tells mapBindings which slot each id goes into, and the
 * private constructor hands those slots to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class MarketRowBindingImpl extends MarketRowBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public MarketRowBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Five slots: slot 0 is the root ConstraintLayout, and slots 1 to 4 come from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, MarketRowBindingImpl.viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private MarketRowBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot order differs from parameter order: favorite is slot 2, change is 4, name is 1 and
        // price is 3. These match the base constructor's favoriteButton, marketChange, marketName
        // and marketPrice.
        super(bindingComponent, view, (ImageButton) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flag that
            // invalidateAll set.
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
        // Setting 1 keeps hasPendingBindings true until the requested pass clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int fieldIndex, final Object o, final int propertyId) {
        return false;
    }

    static {
        (viewIds = new SparseIntArray()).put(R.id.market_name, 1);
        MarketRowBindingImpl.viewIds.put(R.id.favorite, 2);
        MarketRowBindingImpl.viewIds.put(R.id.market_price, 3);
        MarketRowBindingImpl.viewIds.put(R.id.market_change, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so any id is rejected with false.
        return false;
    }
}
