/*
 * Declares the views shared by loading-state layouts: labels, two dotted progress bars, an icon
 * and two buttons. The withdraw-named getters return the same view objects under other names.
 * inflate builds the withdraw confirmation sheet into this type, and no variables or observable
 * slots are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.exbito.app.R;

import com.google.android.material.button.MaterialButton;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * Base CLASS for LoadingStateBinding.
 * The bound views are declared here.
 */
public abstract class LoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final DilatingDotsProgressBar loadingDots;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final DilatingDotsProgressBar secondLoadingDots;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final MaterialButton actionButton;

  // The withdraw dialog's views under their layout ids (WithdrawDialogBinding maps them onto the fields above).
  public DilatingDotsProgressBar getCommissionLoading() { return secondLoadingDots; }
  /**
   * The names cross over: the amount-received loader is the first dot bar, while
   * getCommissionLoading returns the second.
   */
  public DilatingDotsProgressBar getAmountReceivedLoading() { return loadingDots; }
  /**
   * In the same way, the commission amount text is messageText, the amount text is subtitleText
   * and the received amount is titleText.
   */
  public TextView getTextAmountCommission() { return messageText; }
  public TextView getTextAmount() { return subtitleText; }
  public TextView getAmountReceived() { return titleText; }

  public LoadingStateBinding(Object _bindingComponent, View _root,
      TextView titleText, DilatingDotsProgressBar loadingDots, MaterialButton retryButton,
      AppCompatImageView iconView, DilatingDotsProgressBar secondLoadingDots, TextView messageText,
      TextView subtitleText, TextView detailText, MaterialButton actionButton) {
    // 0 observable slots, so this binding tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.loadingDots = loadingDots;
    this.retryButton = retryButton;
    this.iconView = iconView;
    this.secondLoadingDots = secondLoadingDots;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.actionButton = actionButton;
  }

  public static final int LAYOUT_ID = 0;

  /** The withdraw confirmation sheet (fragment_withdraw_confirmation_bottom_sheet). */
  public static LoadingStateBinding inflate(LayoutInflater inflater) {
    // DataBindingUtil infers the return type from the assignment, so the layout's generated
    // binding has to be a LoadingStateBinding. With no parent, the root comes back unattached.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_confirmation_bottom_sheet, null, false);
  }
}
