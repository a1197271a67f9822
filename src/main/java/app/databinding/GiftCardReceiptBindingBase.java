/*
 * Holds the views of the gift card receipt layout and the receipt variable that
 * GiftCardReceiptBindingImpl renders. The constructor receives each view already found by the
 * subclass and only looks up parent itself, by its id in the root. inflate builds the layout
 * through DataBindingUtil with no parent view and without attaching it, so the caller adds the
 * root to a container.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt;

public abstract class GiftCardReceiptBindingBase extends ViewDataBinding {
  public static final int DEFAULT;

  /**
   * Written by the setReceipt implementation and read once at the start of each binding pass.
   */
  public GiftCardReceipt mReceipt;

  public final MaterialCardView cardView;

  public final MaterialTextView commentText;

  public final MaterialTextView cardNumberText;

  public final ShapeableImageView patternImage;

  public final AppCompatImageView currencyIcon;

  public final MaterialTextView doneeEmailText;

  public final MaterialTextView createdAtText;

  public final MaterialTextView redeemedAtText;

  public final ConstraintLayout rootLayout;

  public final MaterialTextView noteText;

  public final MaterialTextView noteContainer;

  public final MaterialTextView deliveredAtText;

  static {
    DEFAULT = 0;
  }

  public GiftCardReceiptBindingBase(Object _bindingComponent, View _root,
      MaterialCardView cardView, MaterialTextView commentText, MaterialTextView cardNumberText,
      ShapeableImageView patternImage, AppCompatImageView currencyIcon,
      MaterialTextView doneeEmailText, MaterialTextView createdAtText,
      MaterialTextView redeemedAtText, ConstraintLayout rootLayout, MaterialTextView noteText,
      MaterialTextView noteContainer, MaterialTextView deliveredAtText) {
    // Zero observed fields: the receipt is a plain object, so its changes show up only when
    // setReceipt is called again.
    super(_bindingComponent, _root, 0);
    // parent is found here by id, while the subclass passes the view mapped from the same id in as
    // rootLayout.
    this.parent = _root.findViewById(com.exbito.app.R.id.parent);
    this.cardView = cardView;
    this.commentText = commentText;
    this.cardNumberText = cardNumberText;
    this.patternImage = patternImage;
    this.currencyIcon = currencyIcon;
    this.doneeEmailText = doneeEmailText;
    this.createdAtText = createdAtText;
    this.redeemedAtText = redeemedAtText;
    this.rootLayout = rootLayout;
    this.noteText = noteText;
    this.noteContainer = noteContainer;
    this.deliveredAtText = deliveredAtText;
  }

  public final View parent;

  public abstract void setReceipt(GiftCardReceipt receipt);

  public static GiftCardReceiptBindingBase inflate(android.view.LayoutInflater inflater) {
    // Passing null and false means the root gets no layout parameters from a parent and is not
    // added to any view group.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_gift_card_receipt, null, false);
  }
}
