/*
 * Abstract binding for the gift-card design screen, holding its action button, card, amount field
 * and image view plus the GiftCardViewModel that a generated subclass applies in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public abstract class FragmentSelectGiftCardDesignBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final TextInputLayout amountLayout;
    public final ShapeableImageView imageView;
    public static final int MIN_VIEW_INDEX = 0;
    public GiftCardViewModel viewModel;

    public FragmentSelectGiftCardDesignBinding(final Object o, final View view, final MaterialButton actionButton,
            final ShapeableImageView imageView, final TextInputLayout amountLayout,
            final MaterialCardView cardView) {
        // The 1 tells ViewDataBinding to reserve one slot for an observed local field.
        super(o, view, 1);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.amountLayout = amountLayout;
        this.cardView = cardView;
    }

    public abstract void setViewModel(final GiftCardViewModel viewModel);

    public static FragmentSelectGiftCardDesignBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attach false the layout is inflated unattached, so the caller
        // must add the root view itself, and no parent layout params are applied.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_select_gift_card_design, null, false);
    }
}
