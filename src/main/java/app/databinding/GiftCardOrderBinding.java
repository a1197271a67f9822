/*
 * Abstract binding base exposing four text-input layouts and a public view-model field. Its static
 * inflate builds the binding from one fixed layout resource, and setViewModel is left for the
 * concrete binding to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GiftCardOrderBinding extends ViewDataBinding {
    public static final int NONE;
    // variables
    public io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel viewModel;
    public final io.nordadex.stadroid.ui.widget.TextInputLayout firstInputLayout;
    public final io.nordadex.stadroid.ui.widget.TextInputLayout secondInputLayout;
    public final io.nordadex.stadroid.ui.widget.TextInputLayout thirdInputLayout;
    public final io.nordadex.stadroid.ui.widget.TextInputLayout fourthInputLayout;

    static {
        NONE = 0;
    }

    public GiftCardOrderBinding(Object _bindingComponent, View _root
        , io.nordadex.stadroid.ui.widget.TextInputLayout firstInputLayout
        , io.nordadex.stadroid.ui.widget.TextInputLayout secondInputLayout
        , io.nordadex.stadroid.ui.widget.TextInputLayout thirdInputLayout
        , io.nordadex.stadroid.ui.widget.TextInputLayout fourthInputLayout) {
        // Reserves four observable-field slots for the subclass to register change listeners in by
        // index.
        super(_bindingComponent, _root, 4);
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInputLayout = fourthInputLayout;
    }
    public abstract void setViewModel(io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel ViewModel);

    public static GiftCardOrderBinding inflate(android.view.LayoutInflater inflater) {
        // The null parent and the false attach flag give a detached root, so the caller must add
        // getRoot() to a container itself. The generic inflate call returns the binding type the
        // caller expects, so no cast is written here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_enter_card_receiver_info_step, null, false);
    }
}
