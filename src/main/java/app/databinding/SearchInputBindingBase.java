/*
 * Base for a search input binding: it reserves one observable slot, holds the search LiveData, and
 * leaves setSearchText to the subclass that observes it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class SearchInputBindingBase extends ViewDataBinding {
    public MutableLiveData<String> searchText;

    public SearchInputBindingBase(final Object o, final View view) {
        super(o, view, 1);
    }

    public abstract void setSearchText(final MutableLiveData<String> searchText);
}
