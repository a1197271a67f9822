/*
 * Renders a GiftCardReceipt into the card: status colours and progress, card number, pattern
 * image, currency icon, dates, comment and amount. setReceipt stores the object, sets bit 0x1 and
 * asks for a rebind; executeBindings later reads the receipt once, derives text, colours and
 * visibilities, and writes them to the views. Bit 0x4 from invalidateAll forces the same full
 * write, so masks 0x5 and 0x7 both cover a receipt change or a full invalidation. Bits 0x8 to
 * 0x100 are set only inside a pass to record which branch a value took.
 */
package app.databinding;

import app.ui3.BindingAdapters;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt;

import ticket.status.TicketStatus;
import app.ui3.BindingAdaptersKt;
import app.ui3.DateUtilsKt;

import java.math.BigDecimal;
import java.util.Date;

public final class GiftCardReceiptBindingImpl extends GiftCardReceiptBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids for untagged views, placed in slots 14 to 19 after the tagged views in 0 to 13; slot 14
    // becomes rootLayout.
    sViewsWithIds.put(R.id.parent, 14);
    sViewsWithIds.put(R.id.box_card_data, 15);
    sViewsWithIds.put(R.id.email_label, 16);
    sViewsWithIds.put(R.id.card_no_label, 17);
    sViewsWithIds.put(R.id.issue_date_label, 18);
    sViewsWithIds.put(R.id.send_date_label, 19);
  }

  // flag 0 (0x1L): receipt, flag 2 (0x4L): invalidate all
  public long mDirtyFlags = -1L;

  public final ProgressBar progressBar;

  public final MaterialTextView statusText;

  @Override
  public final void setReceipt(GiftCardReceipt value) {
    this.mReceipt = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 11 is the same id that setVariable accepts for the receipt.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  public GiftCardReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 20 slots: the tagged root at 0, tagged views 1 to 13, and the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private GiftCardReceiptBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order follows the layout tags, e.g. slot 1 is the pattern image, 2 the card, 3 the
    // progress bar and 4 the status text; the last four arguments come from slots 14, 13, 12 and
    // 11.
    super(bindingComponent, root, (MaterialCardView) bindings[2],
        (MaterialTextView) bindings[7], (MaterialTextView) bindings[9],
        (ShapeableImageView) bindings[1], (AppCompatImageView) bindings[5],
        (MaterialTextView) bindings[8], (MaterialTextView) bindings[6],
        (MaterialTextView) bindings[10], (ConstraintLayout) bindings[14],
        (MaterialTextView) bindings[13], (MaterialTextView) bindings[12],
        (MaterialTextView) bindings[11]);
    // Clears the tags mapBindings matched on, for every tagged view including the progress bar and
    // status text kept only in this class.
    this.cardView.setTag(null);
    this.commentText.setTag(null);
    this.cardNumberText.setTag(null);
    this.patternImage.setTag(null);
    this.currencyIcon.setTag(null);
    this.doneeEmailText.setTag(null);
    this.createdAtText.setTag(null);
    this.redeemedAtText.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    this.statusText = (MaterialTextView) bindings[4];
    this.statusText.setTag(null);
    this.noteText.setTag(null);
    this.noteContainer.setTag(null);
    this.deliveredAtText.setTag(null);
    // Lets the binding be retrieved from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      setReceipt((GiftCardReceipt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to handle.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are taken and cleared under the lock, so a setReceipt during this pass schedules
      // another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GiftCardReceipt receipt = mReceipt;
    String receiptGetCardNumber;
    String createdAtString;
    int statusTextColor;
    String receiptGetStatusLocalizedName;
    Date receiptGetRedeemedAt;
    boolean redeemed;
    String receiptGetCurrencySymbol;
    int commentVisibility;
    int statusBackgroundColor;
    int redeemedAtVisibility;
    String receiptGetPatternImageUrl;
    String deliveredAtString;
    String receiptGetComment;
    String receiptGetDoneeEmail;
    BigDecimal receiptGetAmount;
    int progressBarProgressReceiptGetStatusProgressPercent;

    if ((dirtyFlags & 0x7L) != 0) {
        long receiptFlags = dirtyFlags & 0x5L;
        if (receiptFlags != 0) {
            Date receiptGetCreatedAt;
            Date receiptGetShouldBeDeliveredAt;
            TicketStatus receiptGetStatus;
            // A null receipt takes this path with every value null, which later leaves colours and
            // progress at 0 and hides the comment.
            if (receipt != null) {
                receiptGetCardNumber = receipt.getCardNumber();
                receiptGetCreatedAt = receipt.getCreatedAt();
                receiptGetRedeemedAt = receipt.getRedeemedAt();
                receiptGetPatternImageUrl = receipt.getPatternImageUrl();
                receiptGetStatus = receipt.getStatus();
                receiptGetShouldBeDeliveredAt = receipt.getShouldBeDeliveredAt();
                receiptGetComment = receipt.getComment();
                receiptGetDoneeEmail = receipt.getDoneeEmail();
            } else {
                receiptGetCardNumber = null;
                receiptGetCreatedAt = null;
                receiptGetStatus = null;
                receiptGetRedeemedAt = null;
                receiptGetPatternImageUrl = null;
                receiptGetShouldBeDeliveredAt = null;
                receiptGetComment = null;
                receiptGetDoneeEmail = null;
            }
            createdAtString = DateUtilsKt.formatDateTime(receiptGetCreatedAt);
            // A receipt counts as redeemed only when getRedeemedAt is non-null; both the flag and
            // its negation feed later branches.
            redeemed = receiptGetRedeemedAt != null;
            boolean notRedeemed = receiptGetRedeemedAt == null;
            deliveredAtString = DateUtilsKt.formatDateTime(receiptGetShouldBeDeliveredAt);
            if (receiptFlags != 0) {
                if (redeemed) {
                    // Records the branch so the redeemed date is formatted below only when it
                    // exists; a null date never reaches formatDateTime.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= notRedeemed ? 0x10L : 0x8L;
            }
            // Without a status, colour 0 is used for text and background and the progress stays at
            // 0.
            if (receiptGetStatus != null) {
                statusTextColor = receiptGetStatus.getTextColor(getRoot().getContext());
                progressBarProgressReceiptGetStatusProgressPercent = receiptGetStatus.getProgressPercent();
                receiptGetStatusLocalizedName = receiptGetStatus.getLocalizedName(getRoot().getContext());
                statusBackgroundColor = receiptGetStatus.getBackgroundColor(getRoot().getContext());
            } else {
                receiptGetStatusLocalizedName = null;
                statusBackgroundColor = 0;
                statusTextColor = 0;
                progressBarProgressReceiptGetStatusProgressPercent = 0;
            }
            // The comment is trimmed only to decide visibility; commentText still shows the
            // untrimmed text, and a comment of "  " trims to empty, so the view is hidden.
            String trimmedComment = receiptGetComment != null ? receiptGetComment.trim() : null;
            // noteText and noteContainer share this value, so both stay hidden until the receipt
            // has a redeemed date.
            redeemedAtVisibility = notRedeemed ? View.GONE : View.VISIBLE;
            boolean commentEmpty = TextUtils.isEmpty(trimmedComment);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= commentEmpty ? 0x40L : 0x20L;
            }
            commentVisibility = commentEmpty ? View.GONE : View.VISIBLE;
        } else {
            receiptGetStatusLocalizedName = null;
            commentVisibility = 0;
            receiptGetCardNumber = null;
            createdAtString = null;
            redeemed = false;
            statusTextColor = 0;
            statusBackgroundColor = 0;
            receiptGetRedeemedAt = null;
            redeemedAtVisibility = 0;
            receiptGetPatternImageUrl = null;
            deliveredAtString = null;
            receiptGetComment = null;
            receiptGetDoneeEmail = null;
            progressBarProgressReceiptGetStatusProgressPercent = 0;
        }
        // Amount and currency symbol are read under the wider 0x7 mask and used only for the
        // amount text at the end.
        if (receipt != null) {
            receiptGetAmount = receipt.getAmount();
            receiptGetCurrencySymbol = receipt.getCurrencySymbol();
        } else {
            receiptGetCurrencySymbol = null;
            receiptGetAmount = null;
        }
    } else {
        receiptGetCurrencySymbol = null;
        receiptGetStatusLocalizedName = null;
        redeemedAtVisibility = 0;
        receiptGetCardNumber = null;
        createdAtString = null;
        redeemed = false;
        statusTextColor = 0;
        receiptGetRedeemedAt = null;
        commentVisibility = 0;
        progressBarProgressReceiptGetStatusProgressPercent = 0;
        statusBackgroundColor = 0;
        receiptGetPatternImageUrl = null;
        deliveredAtString = null;
        receiptGetComment = null;
        receiptGetDoneeEmail = null;
        receiptGetAmount = null;
    }
    // the redeemed date is only formatted when the receipt has one
    String redeemedAtString = (dirtyFlags & 0x100L) != 0 ? DateUtilsKt.formatDateTime(receiptGetRedeemedAt) : null;
    long receiptDirty = dirtyFlags & 0x5L;
    // For a changed receipt that is not redeemed, the note text becomes empty instead of keeping
    // an earlier receipt's date; with no change it stays null and is never written.
    if (receiptDirty != 0) {
        if (!redeemed) {
            redeemedAtString = "";
        }
    } else {
        redeemedAtString = null;
    }
    if (receiptDirty != 0) {
        // The card background and the status text colour come from the status object, resolved
        // with the root view's context.
        this.cardView.setCardBackgroundColor(statusBackgroundColor);
        BindingAdapters.setText(this.commentText, receiptGetComment);
        this.commentText.setVisibility(commentVisibility);
        BindingAdapters.setText(this.cardNumberText, receiptGetCardNumber);
        BindingAdaptersKt.loadImage(this.patternImage, receiptGetPatternImageUrl);
        BindingAdaptersKt.setImageUrl(this.currencyIcon, receiptGetCurrencySymbol);
        BindingAdapters.setText(this.doneeEmailText, receiptGetDoneeEmail);
        // The formatted creation date is written into redeemedAtText.
        BindingAdapters.setText(this.redeemedAtText, createdAtString);
        this.progressBar.setProgress(progressBarProgressReceiptGetStatusProgressPercent);
        BindingAdapters.setText(this.statusText, receiptGetStatusLocalizedName);
        this.statusText.setTextColor(statusTextColor);
        // noteText shows the formatted redeemed date, or empty text when there is none.
        BindingAdapters.setText(this.noteText, redeemedAtString);
        this.noteText.setVisibility(redeemedAtVisibility);
        this.noteContainer.setVisibility(redeemedAtVisibility);
        BindingAdapters.setText(this.deliveredAtText, deliveredAtString);
        // setProgressTintList exists only from API 21, so older devices keep the default tint; the
        // tint reuses the status text colour.
        if (getBuildSdkInt() >= 21) {
            this.progressBar.setProgressTintList(ColorStateList.valueOf(statusTextColor));
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Writes the amount with its currency symbol into createdAtText, passing null for the two
      // middle arguments.
      BindingAdaptersKt.setAmountWithCurrency(this.createdAtText, receiptGetAmount, null, null, receiptGetCurrencySymbol);
    }
  }
}
