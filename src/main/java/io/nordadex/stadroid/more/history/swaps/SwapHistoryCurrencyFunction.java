/*
 * A Kotlin function reference that forwards a single argument to SwapHistoryViewModel.useCurrency
 * on a bound receiver.
 */
package io.nordadex.stadroid.more.history.swaps;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

// Bound reference to SwapHistoryViewModel.useCurrency(String).
public final class SwapHistoryCurrencyFunction extends FunctionReferenceImpl implements Function1 {
   @Override
   public final Object invoke(Object code) {
      // Casts the bound receiver and the argument; a non-String argument throws
      // ClassCastException.
      return ((SwapHistoryViewModel)this.receiver).useCurrency((String)code);
   }

   public SwapHistoryCurrencyFunction(Object viewModel) {
      // Arity 1, the receiver, owner class, method name and JVM signature let Kotlin reflection
      // describe this reference.
      super(1, viewModel, SwapHistoryViewModel.class, "useCurrency",
            "useCurrency(Ljava/lang/String;)Lio/nordadex/stadroid/wallet/data/model/Currency;", 0);
   }
}
