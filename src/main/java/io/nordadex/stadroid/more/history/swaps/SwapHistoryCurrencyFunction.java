package io.nordadex.stadroid.more.history.swaps;

import functions.BoundFunctionReference;

import lambdas.UnaryFunction;

// Bound reference to SwapHistoryViewModel.useCurrency(String).
public final class SwapHistoryCurrencyFunction extends BoundFunctionReference implements UnaryFunction {
   /**
    * Throws ClassCastException if the argument is not a String or the receiver is not a
    * SwapHistoryViewModel.
    */
   @Override
   public final Object invoke(Object code) {
      return ((SwapHistoryViewModel)this.receiver).currencyProvider.getCurrency((String)code);
   }

   public SwapHistoryCurrencyFunction(Object viewModel) {
      // Arity 1, the name and the descriptor must match useCurrency(String) returning Currency.
      super(1, viewModel, SwapHistoryViewModel.class, "useCurrency",
            "useCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;");
   }
}
