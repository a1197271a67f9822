/*
 * Binds a market search screen whose root includes a search input layout, held as header, and
 * passes the view model's searchQuery LiveData into it. Dirty bits record what changed: 0x4 a new
 * view model, 0x2 a change in the observed searchQuery, 0x8 a full invalidation, and 0x1 a change
 * in field slot 0. executeBindings rebinds the header's search text when any bit in 0xE is set,
 * then always runs the header's pending bindings. hasPendingBindings, invalidateAll and
 * setLifecycleOwner also reach the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel;

public final class MarketSearchBinding extends MarketListBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    
    public MarketSearchBinding(final DataBindingComponent bindingComponent, final View root) {
        // Four slots: 0 is the root, 1 is the included search input binding, and 2 and 3 are views
        // from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, MarketSearchBinding.includes, MarketSearchBinding.viewIds));
    }
    
    // Receives the views mapped once by the public constructor.
    private MarketSearchBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (SearchInputBindingBase) bindings[1]);
        final FrameLayout container = (FrameLayout) bindings[3];
        final MaterialButton dismissSearch = (MaterialButton) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (super.header != null) {
            // Makes this binding the header's container, so the header's rebind requests are
            // routed through this one.
            setContainedBinding(super.header);
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Trace: after setViewModel alone, dirtyFlags is 0x4, and 0x4 & 0xE is nonzero, so the
        // text is rebound. A lone 0x1 gives 0 and skips it.
        final MarketListViewModel viewModel = super.viewModel;
        // Query, view model or full invalidation rebind the search text.
        final long searchFlags = dirtyFlags & 0xEL;
        MutableLiveData<String> searchQuery = null;
        if (searchFlags != 0L) {
            if (viewModel != null) {
                searchQuery = viewModel.searchQuery;
            }
            // Observes searchQuery in slot 1 and replaces any LiveData held there. A null view
            // model passes null, which stops observing and hands the header null.
            this.updateLiveDataRegistration(1, searchQuery);
            if (searchQuery != null) {
                final String s = searchQuery.getValue();
            }
        }
        if (searchFlags != 0L) {
            // The header gets the same MutableLiveData, so its two-way edits write into the view
            // model's searchQuery. That change comes back here as bit 0x2 and hands the header the
            // same object again.
            super.header.setSearchText(searchQuery);
        }
        // Runs the header's pass at once so its text is set in the same pass as this binding.
        super.header.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or the header has work of its own.
        return super.header.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the 0xE mask, so a full pass rebinds the search text; the header is
            // invalidated too.
            this.dirtyFlags = 8L;
        }
        super.header.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int fieldIndex, final Object o, final int propertyId) {
        // Slot 0 sets 0x1 and slot 1 (searchQuery) sets 0x2. Other slots, or a nonzero property
        // id, are ignored and return false.
        if (fieldIndex == 0) {
            if (propertyId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        if (fieldIndex != 1) {
            return false;
        }
        if (propertyId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // A binding observes LiveData only when it has a lifecycle owner, so the header needs the
        // same owner to follow searchQuery.
        super.header.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final void setViewModel(final MarketListViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Announces the change under the same id that setVariable accepts for the view model.
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }
    
    static {
        (includes = new ViewDataBinding.IncludedLayouts(4)).setIncludes(0, new String[] { "layout_search_input" }, new int[] { 1 }, new int[] { R.layout.layout_search_input });
        // The include table above puts layout_search_input, included from the root in slot 0, into
        // slot 1. The ids below fill slots 2 and 3.
        viewIds = new SparseIntArray();
        MarketSearchBinding.viewIds.put(R.id.dismiss_search, 2);
        MarketSearchBinding.viewIds.put(R.id.container, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (39 == variableId) { setViewModel((MarketListViewModel) variable); return true; }
        return false;
    }
}
