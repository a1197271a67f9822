/*
 * Two-way binds a search text field to a MutableLiveData<String> given through setSearchText. Bit
 * 0x1 means the LiveData was replaced or its value changed, and bit 0x2 means full invalidation.
 * executeBindings writes the value into the field for either bit but installs the text watcher
 * only on 0x2, which the constructor triggers through invalidateAll. Typing runs the watcher,
 * which writes the field's text back into the LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.exbito.app.R;
import com.google.android.material.textfield.TextInputEditText;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class SearchInputBinding extends SearchInputBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    // Writes text typed into the field back to the bound search text.
    public InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SearchInputBinding.this.searchEditText);
            final MutableLiveData<String> searchText = SearchInputBinding.super.searchText;
            if (searchText != null) {
                searchText.setValue(text);
            }
        }
    };
    public final TextInputEditText searchEditText;

    public SearchInputBinding(final DataBindingComponent bindingComponent, final View view) {
        // Three slots: 0 is the root FrameLayout, 1 is the edit text found by its tag, and 2 is
        // the input_search layout from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, SearchInputBinding.viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private SearchInputBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view);
        final TextInputLayout textInputLayout = (TextInputLayout) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        this.searchEditText = (TextInputEditText) bindings[1];
        this.searchEditText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LiveData<String> searchText = super.searchText;
        final long searchTextFlags = dirtyFlags & 0x3L;
        String s = null;
        // A null LiveData leaves s null, so the field is given null text.
        if (searchTextFlags != 0L && searchText != null) {
            s = (String) searchText.getValue();
        }
        if (searchTextFlags != 0L) {
            // The adapter skips the write when the text already matches, so echoing the watcher's
            // own value back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, s);
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // Trace: the constructor's invalidateAll gives 2, so 2 & 3 sets the text and 2 & 2
            // attaches the watcher once. A later setSearchText gives 1, which sets the text but
            // leaves the watcher alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, this.searchTextWatcher);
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
            // This is 0x2, the only bit that attaches the text watcher in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int fieldIndex, final Object o, final int propertyId) {
        // Slot 0 is the LiveData registered in setSearchText, and any change to its value sets
        // 0x1.
        if (fieldIndex != 0) {
            return false;
        }
        if (propertyId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setSearchText(final MutableLiveData<String> searchText) {
        // Observes the new LiveData in slot 0 and drops the previous one before the field is
        // replaced.
        this.updateLiveDataRegistration(0, searchText);
        super.searchText = searchText;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Reports the change under the same id that setVariable matches for the search text.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.input_search, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) { setSearchText((MutableLiveData<String>) variable); return true; }
        return false;
    }
}
