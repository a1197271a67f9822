/*
 * Filters markets by a search keyword. The keyword is checked against the pair text, the raw
 * symbols, names from getCoinName and English names from getLocalizedCoinName. The constructor
 * fills both name maps once for every cryptocurrency and fiat; the English map is filled only when
 * the app locale is not exactly Locale.ENGLISH. In right-to-left layouts the query's spaces become
 * zero-width non-joiners, and the pair text is built from names instead of symbols. A market is
 * kept at the first check that matches, and input order is preserved.
 */
package app.ui4;

import android.content.Context;

import app.ui3.CoinUtilsKt;
import app.ui3.StringUtilsKt;
import app.util.FragmentExtensions;
import views.ViewUtils;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.data.model.Market;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class MarketSearchFilter {

    public final LinkedHashMap baseNames;
    /**
     * Cryptocurrencies followed by fiats; every entry gets a key in baseNames.
     */
    public final ArrayList allCurrencies;
    public final Context context;

    /**
     * Empty when the app locale equals Locale.ENGLISH exactly, so the last check in filter can
     * never match then. A locale such as en_US still fills this map.
     */
    public final LinkedHashMap localizedNames;

    public MarketSearchFilter(Context context) {
        this.baseNames = new LinkedHashMap<>();
        this.localizedNames = new LinkedHashMap<>();
        this.allCurrencies = (ArrayList) kotlin.collections.CollectionsKt.plus(LogicKt.getCryptocurrencies(), LogicKt.getFiats());
        this.context = context;

        for (String c : (ArrayList<String>) allCurrencies) {
            baseNames.put(c, CoinUtilsKt.getCoinName(c, context));
            Locale appLocale = FragmentExtensions.getAppLocale(context);
            Locale english = Locale.ENGLISH;
            if (!Intrinsics.areEqual(appLocale, english)) {
                String lang = english.getLanguage();
                Intrinsics.checkNotNullExpressionValue(lang, "ENGLISH.language");
                localizedNames.put(c, CoinUtilsKt.getLocalizedCoinName(c, lang));
            }
        }

    }

    public final List<Market> filter(List<Market> marketList, String keyword) {
        Intrinsics.checkNotNullParameter(marketList, "markets");
        // A null or empty keyword returns the given list itself, not a copy.
        if (keyword == null || keyword.length() == 0) {
            return marketList;
        }


        List<Market> filteredMarkets = new ArrayList<>();
        for (Object e : marketList) {
            Market it = (Market) e;
            String symbolA = it.getBaseCurrencySymbol();
            String symbolB = it.getQuoteCurrencySymbol();

            // In right-to-left layouts the keyword goes through collapseSpaces, and then each
            // space is replaced with U+200C. Other layouts use the keyword unchanged.
            String query = !ViewUtils.isRtl(context) ? keyword : kotlin.text.StringsKt.replace(StringUtilsKt.collapseSpaces(keyword), " ", "\u200c", false);
            boolean selection;
            // The pair text is two names joined by "/" in right-to-left layouts and two symbols,
            // such as BTC/USDT, otherwise. Every check ignores case.
            selection = kotlin.text.StringsKt.contains(
                    ViewUtils.isRtl(context) ? (String) baseNames.get(symbolA) + "/" + (String) baseNames.get(symbolB) : symbolA + "/" + symbolB,
                    query
                    , true
            );
            if (selection) {
                filteredMarkets.add(
                        it
                );

                continue;
            }
            // A match in either symbol alone, such as "usd" against USDT, keeps the market.
            selection = kotlin.text.StringsKt.contains(symbolA, query, true) || kotlin.text.StringsKt.contains(symbolB, query, true);
            if (selection) {
                filteredMarkets.add(
                        it
                );

                continue;
            } else {
                // The null checks skip symbols that have no entry in baseNames.
                selection = baseNames.get(symbolA) != null
                                && kotlin.text.StringsKt.contains((String) baseNames.get(symbolA), query, true
                ) || (baseNames.get(symbolB) != null && kotlin.text.StringsKt.contains((String) baseNames.get(symbolB), query, true));
                if (selection) {
                    filteredMarkets.add(
                            it
                    );

                    continue;
                } else {
                    // The final check uses the English names; it has no effect when localizedNames
                    // is empty.
                    selection = this.localizedNames.get(symbolA) != null && kotlin.text.StringsKt.contains((String) this.localizedNames.get(symbolA), query, true) || (this.localizedNames.get(symbolB) != null && kotlin.text.StringsKt.contains((String) this.localizedNames.get(symbolB), query, true));
                    if (!selection) {

                        continue;
                    } else {
                        filteredMarkets.add(it);
                        continue;
                    }
                }

            }


        }

        return filteredMarkets;
    }
}
