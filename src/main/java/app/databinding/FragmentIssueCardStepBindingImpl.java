/*
 * Binds the gift card issue step screen to a GiftCardViewModel, filling text views and two images
 * from nine StateFlows on the view model (title, status, amount, currency, subtitle, pattern,
 * code, date, currency code). setViewModel and the flow observers only set bits in dirtyFlags and
 * request a rebind. executeBindings snapshots the bits, re-registers each flow it needs under a
 * local id from 0 to 8, reads current values and updates only the views whose mask matched. Those
 * local ids are the same ones onFieldChange switches on, and each handler sets the bit whose
 * position equals its id.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.exbito.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern;
import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.ui3.BindingAdaptersKt;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentIssueCardStepBindingImpl extends FragmentIssueCardStepBinding {

    /**
     * Maps ids of views with no bound expression to slots 8 to 17 of the 18-slot array; slots 0 to
     * 7 hold the root and the views that receive bound values.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    // Bits 0-8 mark changed view model flows, 0x200 the view model itself, 0x400 a full rebind.
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(R.id.email_otp_input, 8);
        idToIndex.put(R.id.two_factor_code, 9);
        idToIndex.put(R.id.card_info_box, 10);
        idToIndex.put(R.id.card_value_label, 11);
        idToIndex.put(R.id.card_receiver_info_label, 12);
        idToIndex.put(R.id.send_date_label, 13);
        idToIndex.put(R.id.email_label, 14);
        idToIndex.put(R.id.phone_label, 15);
        idToIndex.put(R.id.issue_card_warning, 16);
        idToIndex.put(R.id.loading_placeholder, 17);
    }

    public FragmentIssueCardStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, idToIndex));
    }
    private FragmentIssueCardStepBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[2]
            , (ShapeableImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (MaterialTextView) bindings[6]
            , (View) bindings[8]
            , (MaterialTextView) bindings[4]
            , (View) bindings[17]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[5]
            , (View) bindings[9]
            );
        this.textTitle.setTag(null);
        this.imageCard.setTag(null);
        this.imageIcon.setTag(null);
        this.textSubtitle.setTag(null);
        this.textAmount.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textStatus.setTag(null);
        this.textCode.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The initial full-rebind bit 0x400 makes the first pass register every flow and fill
        // every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every update mask in executeBindings, so a full rebind refreshes
            // all views.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(GiftCardViewModel viewModel) {
        // Replacing the view model sets 0x200, which is also in every mask, so the next pass
        // re-registers each flow against the new instance.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the local id used when that flow was registered in executeBindings;
        // returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2 :
                return onChangeViewModelAmount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 3 :
                return onChangeViewModelCurrency((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 5 :
                return onChangeViewModelPattern((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 6 :
                return onChangeViewModelCode((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 7 :
                return onChangeViewModelDate((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 8 :
                return onChangeViewModelCurrencyCode((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(kotlinx.coroutines.flow.StateFlow viewModelTitle, int fieldId) {
        // fieldId 0 is what a flow emission reports; the title bit is 0x1, and each handler below
        // sets the next power of two, up to 0x100 for the currency code.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(kotlinx.coroutines.flow.StateFlow viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(kotlinx.coroutines.flow.StateFlow viewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrency(kotlinx.coroutines.flow.StateFlow viewModelCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(kotlinx.coroutines.flow.StateFlow viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPattern(kotlinx.coroutines.flow.StateFlow viewModelPattern, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(kotlinx.coroutines.flow.StateFlow viewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(kotlinx.coroutines.flow.StateFlow viewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrencyCode(kotlinx.coroutines.flow.StateFlow viewModelCurrencyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps emissions that arrive mid-pass as
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleValue = null;
        GiftCardViewModel viewModel = this.viewModel;
        String viewModelStatusValue = null;
        Currency viewModelCurrencyValue = null;
        BigDecimal viewModelAmountValue = null;
        String viewModelSubtitleValue = null;
        int viewModelTitleVisibility = 0;
        String viewModelPatternImageUrl = null;
        String dateAndCode = null;
        String viewModelCurrencyCodeValue = null;

        // 0x7ff is the union of all bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x601 joins the title bit 0x1 with the view model bit 0x200 and full rebind 0x400; a
            // title emission alone sets 0x1 and passes, while a status emission (0x2) does not.
            if ((dirtyFlags & 0x601L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                // Registering on every matching pass keeps local id 0 pointed at the current view
                // model's title flow; with no view model a null flow is passed and the title value
                // stays null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = (String) viewModelTitle.getValue();
                }

                // The title is hidden when it is blank.
                boolean viewModelTitleEmpty = TextUtils.isEmpty(viewModelTitleValue != null ? viewModelTitleValue.trim() : null);
                if ((dirtyFlags & 0x601L) != 0) {
                    dirtyFlags |= viewModelTitleEmpty ? 0x1000L : 0x800L;
                }
                // A title of two spaces trims to empty and a null title also counts as empty, both
                // giving GONE; otherwise the visibility stays 0, which is View.VISIBLE.
                if (viewModelTitleEmpty) {
                    viewModelTitleVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelStatus = null;
                if (viewModel != null) {
                    viewModelStatus = viewModel.status;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusValue = (String) viewModelStatus.getValue();
                }
            }
            // Amount, currency and currency code are read together because setAmountWithCurrency
            // takes all three; 0x70c joins bits 0x4, 0x8 and 0x100 with 0x600, so a change to any
            // one of them refreshes the amount text.
            if ((dirtyFlags & 0x70cL) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelAmount = null;
                kotlinx.coroutines.flow.StateFlow viewModelCurrency = null;
                kotlinx.coroutines.flow.MutableStateFlow viewModelCurrencyCode = null;
                if (viewModel != null) {
                    viewModelAmount = viewModel.amountValue; // the card value (amount is the design step's label text)
                    viewModelCurrency = viewModel.currency;
                    viewModelCurrencyCode = viewModel.currencyCode;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelAmount);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelCurrency);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelCurrencyCode);
                // A missing flow leaves its value null; the formatter below is still called with
                // it.
                viewModelAmountValue = viewModelAmount != null ? (BigDecimal) viewModelAmount.getValue() : null;
                viewModelCurrencyValue = viewModelCurrency != null ? (Currency) viewModelCurrency.getValue() : null;
                if (viewModelCurrencyCode != null) {
                    viewModelCurrencyCodeValue = (String) viewModelCurrencyCode.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleValue = (String) viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelPattern = null;
                if (viewModel != null) {
                    viewModelPattern = viewModel.pattern;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelPattern);
                GiftCardPattern viewModelPatternValue = null;
                if (viewModelPattern != null) {
                    viewModelPatternValue = (GiftCardPattern) viewModelPattern.getValue();
                }
                // Without a pattern value the image URL stays null and is still handed to
                // loadImage.
                if (viewModelPatternValue != null) {
                    viewModelPatternImageUrl = viewModelPatternValue.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x6c0L) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelCode = null;
                kotlinx.coroutines.flow.StateFlow viewModelDate = null;
                if (viewModel != null) {
                    viewModelCode = viewModel.code;
                    viewModelDate = viewModel.date;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelCode);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelDate);
                String viewModelCodeValue = viewModelCode != null ? (String) viewModelCode.getValue() : null;
                // stringPlus turns a null operand into the text "null"; with date "D" and code "C"
                // the result is "D . C".
                dateAndCode = Intrinsics.stringPlus(Intrinsics.stringPlus(viewModelDate != null ? (String) viewModelDate.getValue() : null, " . "), viewModelCodeValue);
            }
        }
        // Each view update reuses the mask of the block that computed its value, so a value is
        // applied only on a pass that also read it.
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelTitleValue);
            this.textTitle.setVisibility(viewModelTitleVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            BindingAdaptersKt.loadImage(this.imageCard, viewModelPatternImageUrl);
        }
        // 0x700 is a subset of 0x70c, so the currency code used for the icon has always been read
        // above when this runs; only a currency code change, not an amount or currency change,
        // reloads the icon.
        if ((dirtyFlags & 0x700L) != 0) {
            BindingAdaptersKt.setImageUrl(this.imageIcon, viewModelCurrencyCodeValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x70cL) != 0) {
            BindingAdaptersKt.setAmountWithCurrency(this.textAmount, viewModelAmountValue, viewModelCurrencyValue, null, viewModelCurrencyCodeValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStatus, viewModelStatusValue);
        }
        if ((dirtyFlags & 0x6c0L) != 0) {
            // Date and code share one text view, refreshed when either bit 0x40 or 0x80 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCode, dateAndCode);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model variable belongs to this layout; its id matches the one setViewModel
        // passes to notifyPropertyChanged.
        if (39 == variableId) { setViewModel((GiftCardViewModel) variable); return true; }
        return false;
    }
}
