/*
 * Binds a sort icon layout of two ImageViews inside a LinearLayout and tints each icon from three
 * SortOrder values. Each setter stores into a differently named field and sets one dirty bit:
 * setFirstItem writes thirdItem (bit 1), setThirdItem writes secondItem (bit 2) and setSecondItem
 * writes firstItem (bit 4), while invalidateAll sets bit 8. executeBindings then retints only the
 * icons whose inputs changed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;

import app.market.list.SortOrder;
import app.ui3.BindingAdaptersKt;

public final class SortOrderBinding extends SortIconBinding {
    public long mDirtyFlags = -1L;

    public SortOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No include or id table is used: the three slots hold the root LinearLayout at 0 and the
        // two tagged ImageViews at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are mapped once and handed on to the real constructor.
    private SortOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[2],
                (ImageView) bindings[1]);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SortOrder thirdItem = this.thirdItem;
        SortOrder secondItem = this.secondItem;
        SortOrder firstItem = this.firstItem;
        // 0xd is bits 1, 4 and 8, the inputs of the left icon. For example, setSecondItem alone
        // sets bit 4, which matches both masks and retints both icons, while setFirstItem alone
        // sets bit 1 and retints only the left icon.
        if ((0xdL & dirtyFlags) != 0L) {
            BindingAdaptersKt.setTintByState(this.leftIcon, thirdItem, firstItem);
        }
        if ((0xeL & dirtyFlags) != 0L) {
            BindingAdaptersKt.setTintByState(this.rightIcon, secondItem, firstItem);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
                                    Object localFieldObject,
                                    int fieldId) {
        return false;
    }

    @Override
    public final void setFirstItem(@Nullable SortOrder firstItem) {
        this.thirdItem = firstItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(10);
        this.requestRebind();
    }

    @Override
    public final void setSecondItem(@Nullable SortOrder secondItem) {
        this.firstItem = secondItem;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(26);
        this.requestRebind();
    }

    @Override
    public final void setThirdItem(@Nullable SortOrder thirdItem) {
        this.secondItem = thirdItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(36);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 10, 26 and 36 route to the three setters and match the ids each setter
        // passes to notifyPropertyChanged; any other id is rejected with false.
        if (10 == variableId) { setFirstItem((SortOrder) variable); return true; }
        if (26 == variableId) { setSecondItem((SortOrder) variable); return true; }
        if (36 == variableId) { setThirdItem((SortOrder) variable); return true; }
        return false;
    }
}
