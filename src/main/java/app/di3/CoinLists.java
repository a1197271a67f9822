/*
 * Fixed lists of currency symbols, trading pair names, lowercase network codes and payment method
 * names, built once at class load with Kotlin's listOf.
 */
package app.di3;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CoinLists {
    /**
     * 31 uppercase symbols, IRR among them.
     */
    public static final List<String> coinSymbols = CollectionsKt.listOf(new String[]{
        "BTC", "IRR", "XRP", "BCH", "USDT", "ETH", "LTC", "LINK", "TRX", "ADA",
            "DAI", "BNB", "DOGE", "DOT", "XLM", "UNI", "SOL", "SHIB", "AXS",
            "MANA", "SAND", "MATIC", "CAKE", "FTM", "AAVE",
        "FIL", "ATOM", "IOTA", "AVAX", "CHZ", "BUSD"
    });

    /**
     * Pairs are written BASE_QUOTE with an underscore; the quotes here are IRR, USDT and TRY, and
     * BTC_TRY is the only TRY pair.
     */
    public static final List<String> tradingPairs = CollectionsKt.listOf(new String[]{
        "BTC_IRR", "USDT_IRR",
            "BTC_USDT",
            "XRP_IRR", "XRP_USDT",
            "BCH_IRR", "BCH_USDT",
            "ETH_IRR", "ETH_USDT",
            "LTC_IRR", "LTC_USDT",
            "BTC_TRY",
            "LINK_IRR", "LINK_USDT",
            "TRX_IRR", "TRX_USDT",
            "ADA_IRR", "ADA_USDT",
            "DOT_IRR", "DOT_USDT",
            "DOGE_IRR", "DOGE_USDT",
            "DAI_IRR", "DAI_USDT",
            "BNB_IRR", "BNB_USDT",
            "XLM_IRR", "XLM_USDT",
            "UNI_IRR", "UNI_USDT",
            "SOL_IRR", "SOL_USDT",
            "SHIB_IRR", "SHIB_USDT",
            "AXS_IRR", "AXS_USDT",
            "MANA_IRR", "MANA_USDT",
            "SAND_IRR", "SAND_USDT",
            "MATIC_IRR", "MATIC_USDT",
            "CAKE_IRR", "CAKE_USDT",
            "FTM_IRR", "FTM_USDT",
            "AAVE_IRR", "AAVE_USDT"
    });

    /**
     * Lowercase codes; bsc appears here but not in coinSymbols, so the two lists do not map one to
     * one.
     */
    public static final List<String> coinCodes = CollectionsKt.listOf(new String[]{
            "eth", "btc", "ada", "bch", "ltc", "trx", "xrp", "bsc", "dot", "doge", "xlm", "bnb", "sol", "matic", "ftm"
    });

    /**
     * Five method names in underscore form.
     */
    public static final List<String> paymentMethods = CollectionsKt.listOf(new String[]{
            "bank_transfer", "pay_ir", "zibal_ir", "jibit_ir", "jibit_ir_ppg_v3"
    });

}
