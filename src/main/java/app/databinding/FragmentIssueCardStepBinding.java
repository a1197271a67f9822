/*
 * Declares the title, image, text and divider views of one layout, a GiftCardViewModel slot whose
 * setter a subclass implements, and a static inflate helper. The constructor stores each view
 * passed in. The 9 given to the superclass is the number of observable fields available for change
 * tracking. The getters hand back divider fields under other names rather than looking views up by
 * id.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;

public abstract class FragmentIssueCardStepBinding extends ViewDataBinding {
  public FragmentIssueCardStepBinding(Object _bindingComponent, View _root, MaterialTextView textTitle, ShapeableImageView imageCard, AppCompatImageView imageIcon, MaterialTextView textSubtitle, View dividerTop, MaterialTextView textAmount, View dividerBottom, MaterialTextView textStatus, MaterialTextView textCode, View dividerEnd) {
    super(_bindingComponent, _root, 9);
    this.textTitle = textTitle;
    this.imageCard = imageCard;
    this.imageIcon = imageIcon;
    this.textSubtitle = textSubtitle;
    this.dividerTop = dividerTop;
    this.textAmount = textAmount;
    this.dividerBottom = dividerBottom;
    this.textStatus = textStatus;
    this.textCode = textCode;
    this.dividerEnd = dividerEnd;
  }

  public GiftCardViewModel viewModel;

  public abstract void setViewModel(GiftCardViewModel viewModel);

  // The step's views by their layout ids (email_otp_input, two_factor_code, loading_placeholder).
  public View getEmailOtpInput() { return dividerTop; }
  /**
   * Returns the dividerEnd field itself.
   */
  public View getTwoFactorCode() { return dividerEnd; }
  /**
   * Returns the dividerBottom field itself.
   */
  public View getLoadingPlaceholder() { return dividerBottom; }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy and no parent layout parameters are applied.
   */
  public static FragmentIssueCardStepBinding inflate(android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_issue_card_step, null, false);
  }

  public final MaterialTextView textTitle;

  public final ShapeableImageView imageCard;

  public final AppCompatImageView imageIcon;

  public final MaterialTextView textSubtitle;

  public final View dividerTop;

  public final MaterialTextView textAmount;

  public final View dividerBottom;

  public final MaterialTextView textStatus;

  public final MaterialTextView textCode;

  public final View dividerEnd;
}
