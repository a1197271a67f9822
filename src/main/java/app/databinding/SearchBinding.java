/*
 * Binds a search field two ways to a MutableLiveData<String> held as searchText. Its value fills
 * inputSearch, and SearchInputListener writes each edit back into it. setSearchText registers the
 * LiveData in observer slot 0 and marks it dirty. executeBindings takes and clears the bits, sets
 * the text, and attaches the watcher on a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SearchBinding extends SearchInputBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public SearchInputListener inputListener;
    /**
     * The bits are 1 when the search text is replaced or emits, and 2 for a full invalidation.
     */
    public long dirtyFlags;


    @NonNull
    public final TextInputEditText inputSearch;

    static {
        sViewsWithIds.put(R.id.dismiss_search, 2);
        sViewsWithIds.put(R.id.input_search, 3);
    }

    @SuppressWarnings("unchecked")
    public SearchBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    private SearchBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root);
        this.inputListener = new SearchInputListener();
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.inputSearch = (TextInputEditText) bindings[1];
        this.inputSearch.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still passes the mask 3 test, so the first pass sets the text as well as
            // attaching the watcher.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> shimmerLayout = this.searchText;
        java.lang.String shimmerLayoutValue = null;
        if ((dirtyFlags & 3) != 0) {



                // With no LiveData set, the value stays null and the field is given null text.
                if (shimmerLayout != null) {
                    shimmerLayoutValue = shimmerLayout.getValue();
                }
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputSearch, shimmerLayoutValue);
        }
        if ((dirtyFlags & 2) != 0) {
            // Only the inverse-binding listener is passed, so every text change runs
            // inputListener.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputSearch, null, null, null, (androidx.databinding.InverseBindingListener)inputListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShimmerLayout((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is a value change of the observed LiveData, and bit 1 makes the next pass update
     * the text.
     */
    private boolean onChangeShimmerLayout(androidx.lifecycle.MutableLiveData<java.lang.String> ShimmerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the field's text into searchText, and drops the edit when none is set.
     * MutableLiveData.setValue must run on the main thread, where TextWatcher callbacks fire.
     */
    public class SearchInputListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {


            java.lang.String searchTerm = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputSearch);
            androidx.lifecycle.MutableLiveData shimmerLayout = (androidx.lifecycle.MutableLiveData) SearchBinding.this.searchText;

            boolean shimmerLayoutNotNull = shimmerLayout != null;


            if (shimmerLayoutNotNull) {
                shimmerLayout.setValue(searchTerm);
            }
        }
    }

    @Override
    public final void setSearchText(final androidx.lifecycle.MutableLiveData<java.lang.String> searchText) {
        // Registering before storing the field keeps the observer in slot 0 on the same LiveData
        // that executeBindings reads. Passing null removes the observer.
        updateLiveDataRegistration(0, searchText);
        this.searchText = searchText;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Id 18 is the only accepted variable. The unchecked cast does not check the element type,
        // so a LiveData of another type fails only when its value is read as a String.
        if (18 == variableId) {
            setSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
            return true;
        }
        return false;
    }
}
