/*
 * Binds a market chart layout that has no variables and no observed fields. The constructor maps
 * five views, and each binding pass only clears the dirty flags, so the views keep whatever the
 * layout or other code sets on them.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;

public final class MarketChartBinding extends BaseLayoutBinding {

    /**
     * Name, change, price and chart views are found by id at indices 1 to 4; of the mapped views,
     * this class touches only index 0, the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.market_name, 1);
        sViewsWithIds.put(R.id.market_change, 2);
        sViewsWithIds.put(R.id.market_price, 3);
        sViewsWithIds.put(R.id.line_chart, 4);
    }

    public long dirtyFlags = -1L;

    public MarketChartBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MarketChartBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since this layout binds none.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = -1L;
        }
        requestRebind();
    }
}
