/*
 * Abstract binding for the filter bottom sheet layout. It holds the filter text as a
 * MutableLiveData slot and the included search input binding, and it inflates the layout through
 * the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;

public abstract class FilterBottomSheetBinding extends ViewDataBinding {

    public androidx.lifecycle.MutableLiveData<java.lang.String> filter;

    public final SearchInputBindingBase filterContent;

    public FilterBottomSheetBinding(Object _bindingComponent, View _root
        , SearchInputBindingBase filterContent
        ) {
        // The third argument reserves two observed-field slots for the concrete subclass to
        // register its observables in.
        super((Object)_bindingComponent, _root, 2);
        this.filterContent = filterContent;
    }

    public abstract void setFilter(androidx.lifecycle.MutableLiveData<java.lang.String> Filter);

    public static FilterBottomSheetBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure the data binding setup is initialized
        androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a container itself.
        return (FilterBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter_bottom_sheet, null, false, null);
    }
}
