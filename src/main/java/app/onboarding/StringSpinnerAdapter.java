/*
 * Adapts a list of strings to a spinner. Both the closed row and the dropdown rows use
 * custom_spinner_item, and each item is written into that layout's spinnerItemText view.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import views.ViewInflater;
import kotlin.jvm.internal.Intrinsics;

public final class StringSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The same list is handed to ArrayAdapter; getView reads items through getItem, not through
     * this field.
     */
    public final List<String> items;

    public StringSpinnerAdapter(Context context , List<String> items) {
        super(context , R.layout.custom_spinner_item , items);
        this.items = items;
    }

    /**
     * A recycled convertView must come from custom_spinner_item so that spinnerItemText exists.
     * Otherwise a new row is inflated with attachToRoot false, which lets the spinner attach it.
     */
    @Override
    public final View getView(int position , View convertView , ViewGroup parent) {

        if (convertView != null) {
            ((MaterialTextView)convertView.findViewById(R.id.spinnerItemText)).setText(getItem(position));
        }
        else {
            final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_item, parent, false);
            ((MaterialTextView)view.findViewById(R.id.spinnerItemText)).setText(getItem(position));
            convertView = view;
        }

        return convertView;
    }

    /**
     * Delegating to getView makes the dropdown rows identical to the selected row.
     */
    @Override
    public final View getDropDownView(int position , View convertView , ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent , "parent");
        return getView(position , convertView , parent);
    }
}
