/*
 * Filters the currency keys shown in the swap picker by a keyword observed from LiveData, then
 * submits either the filtered list or the full list to the adapter. A key matches when its display
 * coin name, the key itself, or the view model's currency name for it contains the keyword,
 * ignoring case. Matches keep their original order.
 */
package app.currency;

import android.content.Context;

import androidx.lifecycle.Observer;

import views.ViewUtils;
import app.ui3.CoinUtilsKt;
import app.ui3.StringUtilsKt;
import io.nordadex.stadroid.swap.presentation.SwapFilterFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CurrencyFilterObserver implements Observer {
   public final SwapFilterFragment fragment;
   public final List swapCurrencyFilterValues;
   public final CurrencyFilterAdapter adapter;

   public CurrencyFilterObserver(SwapFilterFragment fragment, List swapCurrencyFilterValues, CurrencyFilterAdapter adapter) {
      this.fragment = fragment;
      this.swapCurrencyFilterValues = swapCurrencyFilterValues;
      this.adapter = adapter;
   }

   @Override
   public final void onChanged(Object value) {
      List values = this.swapCurrencyFilterValues;
      String sanitizedKeyword = (String) value;
      Context context = this.fragment.requireContext();
      // Persian text: normalize the keyword and use zero-width non-joiners in place of spaces
      if (ViewUtils.isPersianLocale(context)) {
         if (sanitizedKeyword != null) {
            String normalized = StringUtilsKt.collapseSpaces(sanitizedKeyword);
            if (normalized != null) {
               sanitizedKeyword = kotlin.text.StringsKt.replace(normalized, " ", "\u200c", false);
            } else {
               // Null input becomes empty text, which the check below treats as "no filter".
               sanitizedKeyword = "";
            }
         } else {
            sanitizedKeyword = "";
         }
      }

      // A null or empty keyword submits the unfiltered list as given.
      if (sanitizedKeyword != null && sanitizedKeyword.length() != 0) {
         ArrayList matches = new ArrayList<>();
         Iterator iterator = values.iterator();

         while (iterator.hasNext()) {
            Object item = iterator.next();
            String key = (String) item;
            String coinName = CoinUtilsKt.getCoinName(key, this.fragment.requireContext());
            boolean matched;
            // The cheap string checks run first. The currency lookup runs only when both the coin
            // name and the key miss, and a missing currency or name counts as no match.
            if (!kotlin.text.StringsKt.contains(coinName, sanitizedKeyword, true) && !kotlin.text.StringsKt.contains(key, sanitizedKeyword, true)) {
               Currency currency = this.fragment.getViewModel().useCurrencyUseCase.findCurrency(key);
               String name;
               matched = currency != null && (name = currency.getName()) != null && kotlin.text.StringsKt.contains(name, sanitizedKeyword, true);
            } else {
               matched = true;
            }

            if (matched) {
               matches.add(item);
            }
         }

         values = matches;
      }

      this.adapter.submitList(values);
   }
}
