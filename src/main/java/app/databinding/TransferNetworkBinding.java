/*
 * Attaches a binding to a ConstraintLayout root without keeping or writing to any child view. The
 * nine-slot mapping still resolves the eight id-mapped children, but only slot 0, the root, is
 * used. Dirty tracking is a single bit that invalidateAll sets and executeBindings clears, and
 * there are no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;

public final class TransferNetworkBinding extends EmptyLayoutBinding {

    /**
     * Places view ids at slots 1-8 of the array that mapBindings fills; slot 0 is the tagged root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.sms_issue_announcement, 1);
        sViewsWithIds.put(R.id.activate_2fa, 2);
        sViewsWithIds.put(R.id.transfer_network_title, 3);
        sViewsWithIds.put(R.id.text_learn_more, 4);
        sViewsWithIds.put(R.id.transfer_network_announcement, 5);
        sViewsWithIds.put(R.id.text_input_transfer_network, 6);
        sViewsWithIds.put(R.id.transfer_network, 7);
        sViewsWithIds.put(R.id.transfer_network_items_container, 8);
    }
    
    public TransferNetworkBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    
    private TransferNetworkBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding as pending, so hasPendingBindings reports true until the first
        // executeBindings.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
