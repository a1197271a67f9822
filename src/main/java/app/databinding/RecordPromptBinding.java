/*
 * Binds a record guide prompt layout that has no bound variables and observes no data. The public
 * constructor maps the view tree into a twelve-slot array, passes the close icon and the record
 * button to the base class, and registers itself on the root. dirtyFlags only records whether the
 * first pass is pending, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class RecordPromptBinding extends IconButtonBinding {

    public long dirtyFlags = -1L;

    public RecordPromptBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the root layout and slots 1 to 11 come from sViewIDMap. The close icon (slot
        // 3) and the record button (slot 11) are the two views the base class keeps.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewIDMap));
    }

    private RecordPromptBinding(DataBindingComponent bindingComponent, View view, Object[] o) {
        super(bindingComponent, view,
                (AppCompatImageView) o[3],
                (MaterialButton) o[11]);
        AppCompatImageView firstIcon = (AppCompatImageView) o[6];
        MaterialTextView firstText = (MaterialTextView) o[5];
        MaterialTextView guid1 = (MaterialTextView) o[7];
        MaterialTextView guid2 = (MaterialTextView) o[10];
        AppCompatImageView guideIcon = (AppCompatImageView) o[4];
        MaterialTextView guideTitle = (MaterialTextView) o[2];
        AppCompatImageView secondIcon = (AppCompatImageView) o[8];
        MaterialTextView secondText = (MaterialTextView) o[9];
        ConstraintLayout titleLayout = (ConstraintLayout) o[1];
        ConstraintLayout rootLayout = (ConstraintLayout) o[0];
        rootLayout.setTag(null);
        // Registering under R.id.dataBinding lets the binding be looked up from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray sViewIDMap = new SparseIntArray();

    static {
        sViewIDMap.put(R.id.titleLayout, 1);
        sViewIDMap.put(R.id.guideTitle, 2);
        sViewIDMap.put(R.id.closeIcon, 3);
        sViewIDMap.put(R.id.guideIcon, 4);
        sViewIDMap.put(R.id.firstText, 5);
        sViewIDMap.put(R.id.firstIcon, 6);
        sViewIDMap.put(R.id.guid1, 7);
        sViewIDMap.put(R.id.secondIcon, 8);
        sViewIDMap.put(R.id.secondText, 9);
        sViewIDMap.put(R.id.guid2, 10);
        sViewIDMap.put(R.id.recordButton, 11);
    }

    @Override
    public final void executeBindings() {
        // Clearing the single bit is the entire pass, so hasPendingBindings turns false right
        // after.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The only dirty bit. It replaces the all-bits start value, so the first executeBindings() has one
            // bit to clear.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value and stores nothing, since executeBindings binds no
        // variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int v) {
        // No field is ever registered, so there is no change to report.
        return false;
    }
}
