package io.nordadex.stadroid.more.history.swaps;

import kotlin.jvm.functions.Function1;

// Bound to SwapHistoryViewModel.useCurrency(String) (a Lambda: FunctionReferenceImpl's raw Function clashes with the typed Function1 in Java).
public final class SwapHistoryCurrencyFunction extends kotlin.jvm.internal.Lambda<io.nordadex.stadroid.wallet.data.model.Currency> implements Function1<String, io.nordadex.stadroid.wallet.data.model.Currency> {
   public final Object receiver;

   /**
    * Throws ClassCastException if the argument is not a String or the receiver is not a
    * SwapHistoryViewModel.
    */
   @Override
   public final io.nordadex.stadroid.wallet.data.model.Currency invoke(String code) {
      return ((SwapHistoryViewModel)this.receiver).useCurrency(code);
   }

   public SwapHistoryCurrencyFunction(Object viewModel) {
      super(1);
      this.receiver = viewModel;
   }
}
