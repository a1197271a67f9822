/*
 * Binds a gift card screen two ways to a GiftCardViewModel. The amount StateFlow fills the text
 * field, and GiftCardInputListener writes edits back into that flow. The evidence-verified flag in
 * the settings' JWT payload decides whether cardView is shown. The setter and the flow observer
 * set bits in dirtyFlags and request a rebind; executeBindings takes and clears those bits and
 * updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import io.nordadex.stadroid.data.model.JwtPayload;
import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.util.UserSettings;
import androidx.databinding.ViewDataBindingKtx;

public final class GiftCardVerificationBinding extends FragmentSelectGiftCardDesignBinding{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created once in the constructor and attached as the text watcher on each full invalidation.
     */
    public GiftCardInputListener inputListener;


    /**
     * The bits are 1 for an amount flow emission, 2 for a view model being set and 4 for a full
     * invalidation. The field is accessed under the instance lock.
     */
    public long dirtyFlags;


    @NonNull
    public final TextInputEditText cardLabelInput;

    static {
        sViewsWithIds.put(R.id.warning_icon, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.btn_complete_verification, 5);
        sViewsWithIds.put(R.id.selectGiftCardViewState, 6);
        sViewsWithIds.put(R.id.card_preview, 7);
        sViewsWithIds.put(R.id.list_card_designs, 8);
        sViewsWithIds.put(R.id.input_card_label, 9);
    }

    public GiftCardVerificationBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
    }

    private GiftCardVerificationBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (MaterialButton) bindings[5], (ShapeableImageView) bindings[7], (TextInputLayout) bindings[9], (MaterialCardView) bindings[1]);
        this.inputListener = new GiftCardInputListener();
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 2 holds the field that is edited two ways; the superclass constructor does not take
        // it, so it is kept here.
        this.cardLabelInput = (TextInputEditText) bindings[2];
        this.cardLabelInput.setTag(null);
        this.cardView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is in all three masks that executeBindings tests, so the first pass sets the text,
            // attaches the watcher and sets the visibility.
            this.dirtyFlags = 4;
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
        GiftCardViewModel viewModel = this.viewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUserSettingsJwtPayloadIsEvidenceVerifiedViewGONEViewVISIBLE = 0;
        java.lang.String viewModelAmount = null;
        java.lang.Boolean viewModelUserSettingsJwtPayloadIsEvidenceVerified = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserSettingsJwtPayloadIsEvidenceVerified = false;
        UserSettings viewModelUserSettings = null;
        JwtPayload viewModelUserSettingsJwtPayload = null;
        // Mask 7 covers amount, view model and a full invalidation. The observer in slot 0 is
        // moved to the current view model's amount flow, or removed when no view model is set.
        if ((dirtyFlags & 7) != 0) {
            kotlinx.coroutines.flow.MutableStateFlow viewModelAmountRef = null;
            if (viewModel != null) {
                viewModelAmountRef = viewModel.amount;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAmountRef);



            if (viewModelAmountRef != null) {
                // The flow is raw-typed, so its value is cast, and a value that is not a String
                // would throw here.
                viewModelAmount = (java.lang.String) viewModelAmountRef.getValue();
            }
        }

        // Mask 6 means the verified flag is read only when the view model changes or on a full
        // pass. The settings and the payload are not observed, so a later payload change shows
        // only after one of those.
        if ((dirtyFlags & 6) != 0) {



            if (viewModel != null) {
                viewModelUserSettings = viewModel.userSettings;
            }


            if (viewModelUserSettings != null) {
                viewModelUserSettingsJwtPayload = viewModelUserSettings.getJwtPayload();
            }


            if (viewModelUserSettingsJwtPayload != null) {
                viewModelUserSettingsJwtPayloadIsEvidenceVerified = viewModelUserSettingsJwtPayload.isEvidenceVerified();
            }



            // safeUnbox turns a null Boolean into false, so a missing settings object, payload or
            // flag counts as not verified.
            androidxDatabindingViewDataBindingSafeUnboxViewModelUserSettingsJwtPayloadIsEvidenceVerified = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserSettingsJwtPayloadIsEvidenceVerified);


            if ((dirtyFlags & 6) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelUserSettingsJwtPayloadIsEvidenceVerified) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }


            // Example: a true flag gives GONE, hiding the card, while false or null gives VISIBLE.
            androidxDatabindingViewDataBindingSafeUnboxViewModelUserSettingsJwtPayloadIsEvidenceVerifiedViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelUserSettingsJwtPayloadIsEvidenceVerified ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 7) != 0) {
            // The text adapter skips text that equals what the field already shows. This stops the
            // loop in which an edit updates the flow and the flow then rewrites the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardLabelInput, viewModelAmount);
        }
        if ((dirtyFlags & 4) != 0) {
            // Only the InverseBindingListener argument is set, so each text change calls
            // inputListener.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardLabelInput, null, null, null, (androidx.databinding.InverseBindingListener)inputListener);
        }
        if ((dirtyFlags & 6) != 0) {
            this.cardView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUserSettingsJwtPayloadIsEvidenceVerifiedViewGONEViewVISIBLE);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAmount(kotlinx.coroutines.flow.StateFlow ViewModelAmount, int fieldId) {
        // Field id 0 marks an emission. It raises bit 1 and returns true, so a rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 2, so the next pass re-registers the amount observer and re-reads the verified
     * flag from the new view model.
     */
    @Override
        public final void setViewModel(@Nullable GiftCardViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    /**
     * The inverse half of the binding copies the field's current text into viewModel.amount. When
     * there is no view model or no flow, the edit is dropped.
     */
    public class GiftCardInputListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {


            java.lang.String cardLabel = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cardLabelInput);
            GiftCardViewModel viewModel = GiftCardVerificationBinding.this.viewModel;

            boolean viewModelNotNull = viewModel != null;
            kotlinx.coroutines.flow.MutableStateFlow ViewModelAmount = null;
            if (viewModelNotNull) {
                ViewModelAmount = viewModel.amount;
            }

            if (viewModelNotNull) {

                if (ViewModelAmount != null) {
                    ViewModelAmount.setValue(cardLabel);
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 39 is accepted; a value that is not a GiftCardViewModel makes the cast throw.
        if (39 == variableId) { setViewModel((GiftCardViewModel) variable); return true; }
        return false;
    }
}
