/*
 * Abstract binding base that only gives typed access to eight views of a selectable row. It
 * declares no variables and no setter, so a concrete binding has nothing to observe.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public abstract class SelectableItemBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout container;
    public final ImageButton closeButton;
    public final MaterialTextView titleText;
    public final MaterialCheckBox checkBox;
    public final MaterialTextView subtitleText;
    public final MaterialTextView amountText;
    public final MaterialTextView valueText;
    public final ConstraintLayout rootLayout;

    static {
        NONE = 0;
    }

    public SelectableItemBinding(Object _bindingComponent, View _root
        , FrameLayout container
        , ImageButton btnRemove
        , MaterialTextView tvMarketSymbol
        , MaterialCheckBox cbItemSelectable
        , MaterialTextView tvMarketName
        , MaterialTextView tvMarketValueTypeTwo
        , MaterialTextView tvMarketValueTypeOne
        , ConstraintLayout rootLayout) {
        // Zero observable-field slots, matching the absence of any bound variable.
        super(_bindingComponent, _root, 0);
        this.container = container;
        // Constructor parameter names differ from the field names: btnRemove becomes closeButton,
        // tvMarketSymbol becomes titleText, cbItemSelectable becomes checkBox and tvMarketName
        // becomes subtitleText.
        this.closeButton = btnRemove;
        this.titleText = tvMarketSymbol;
        this.checkBox = cbItemSelectable;
        this.subtitleText = tvMarketName;
        // The parameter ending in TypeTwo is stored in amountText and the one ending in TypeOne in
        // valueText, so the numbering does not follow the field order.
        this.amountText = tvMarketValueTypeTwo;
        this.valueText = tvMarketValueTypeOne;
        this.rootLayout = rootLayout;
    }
}
