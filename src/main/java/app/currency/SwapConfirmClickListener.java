/*
 * Handles the positive answer of the swap confirmation dialog. It formats the source amount as
 * plain text for the source currency and launches PostSwapTransactionLambda in the view model's
 * coroutine scope with both symbols, the amount and both price ids. It then observes
 * swapTransactionResult and hands each event to SwapResultHandler.
 */
package app.currency;

import android.content.DialogInterface;
import android.view.View;

import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.swap.presentation.SwapViewModel;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.Price;

import java.math.BigDecimal;
import java.util.Objects;

import app.ui3.TradeUtilsKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class SwapConfirmClickListener implements DialogInterface.OnClickListener {
   public final SwapFragment fragment;
   public final Price sourcePrice;
   public final Price destPrice;
   public final BigDecimal sourceAmount;
   public final View view;

   public SwapConfirmClickListener(SwapFragment fragment, Price sourcePrice, Price destPrice, BigDecimal sourceAmount, View view) {
      this.fragment = fragment;
      this.sourcePrice = sourcePrice;
      this.destPrice = destPrice;
      this.sourceAmount = sourceAmount;
      this.view = view;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SwapViewModel viewModel = this.fragment.getViewModel();
      String sourceCurrencySymbol = this.sourcePrice.getCurrencySymbol();
      String destCurrencySymbol = this.destPrice.getCurrencySymbol();
      Currency sourceCurrency = this.fragment.getViewModel().useCurrencyUseCase.findCurrency(this.sourcePrice.getCurrencySymbol());
      // Throws when the source symbol has no known currency, before any transaction is launched.
      Objects.requireNonNull(sourceCurrency);
      String amount = TradeUtilsKt.formatPlainAmount(this.sourceAmount, sourceCurrency);
      long sourceId = this.sourcePrice.getId();
      long destId = this.destPrice.getId();
      // Runs in viewModelScope, so the coroutine is cancelled when the view model is cleared
      // rather than when the dialog closes.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PostSwapTransactionLambda(viewModel, sourceCurrencySymbol, destCurrencySymbol, amount, sourceId, destId, null));
      // Bound to the view lifecycle owner, so the observer stops receiving results once the
      // fragment's view is destroyed.
      this.fragment.getViewModel().swapTransactionResult.observe(this.fragment.getViewLifecycleOwner(), new app.ui.EventObserver<>(new SwapResultHandler(this.fragment, this.view)));
   }
}
