package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding for a selectable market row. It holds the view references; a subclass supplies the
 * binding logic.
 */
public abstract class SelectableItemBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout container;
    public final ImageButton btnRemove;
    public final MaterialTextView tvMarketSymbol;
    public final MaterialCheckBox cbItemSelectable;
    public final MaterialTextView tvMarketName;
    public final MaterialTextView tvMarketValueTypeTwo;
    public final MaterialTextView tvMarketValueTypeOne;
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
        // Passes 0 local observable fields, so this layout observes no LiveData or observable
        // fields.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.btnRemove = btnRemove;
        this.tvMarketSymbol = tvMarketSymbol;
        this.cbItemSelectable = cbItemSelectable;
        this.tvMarketName = tvMarketName;
        this.tvMarketValueTypeTwo = tvMarketValueTypeTwo;
        this.tvMarketValueTypeOne = tvMarketValueTypeOne;
        this.rootLayout = rootLayout;
    }
}
