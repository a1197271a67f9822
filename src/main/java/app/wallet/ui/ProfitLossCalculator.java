/*
 * Computes the wallet's overall profit-and-loss percentage and posts it to the WalletViewModel.
 * onChanged waits until prices, balances, currencies and the view model's profitAndLoss all hold
 * values. It then walks each supported entry of the profit-and-loss response and values two
 * amounts in the criterion currency, using price ratios scaled by the difference in normalization
 * scales. The first amount is the change since the old snapshot; the second is the current balance
 * at old prices. It sums each across entries. The percentage is the first sum over the second,
 * times 100, rounded to two places.
 */
package app.wallet.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.Price;
import io.nordadex.stadroid.wallet.data.model.ProfitAndLost;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/* Computes the overall profit and loss percentage, valued in the criterion currency. */
public final class ProfitLossCalculator implements Observer {
    /**
     * Holds a List of Price entries, matched by currency symbol.
     */
    public final LiveData prices;
    /**
     * Holds a List of BalanceOverview entries, matched by asset name.
     */
    public final LiveData balances;
    public final WalletViewModel viewModel;
    /**
     * Holds a List of Currency entries, used for their normalization scales.
     */
    public final MutableLiveData currencies;
    public final ApiResult profitResult;
    /**
     * Symbol of the currency that all amounts are converted into.
     */
    public final String criterionSymbol;

    /**
     * Only stores its arguments; all the work happens in onChanged.
     */
    public ProfitLossCalculator(LiveData priceData, LiveData balanceData, WalletViewModel walletViewModel, MutableLiveData currencyData, ApiResult apiResult, String criterionSymbol) {
        this.prices = priceData;
        this.balances = balanceData;
        this.viewModel = walletViewModel;
        this.currencies = currencyData;
        this.profitResult = apiResult;
        this.criterionSymbol = criterionSymbol;
    }

    /**
     * The argument is ignored. Every source is read again on each call.
     */
    @Override
    public void onChanged(Object obj) {
        Object foundCurrency;
        Object foundPnl;
        Object foundPrice;
        Object foundBalance;
        Object foundAssetPrice;
        Object foundAssetCurrency;
        LiveData priceData = this.prices;
        LiveData balanceData = this.balances;
        WalletViewModel walletViewModel = this.viewModel;
        MutableLiveData currencyData = this.currencies;
        ApiResult apiResult = this.profitResult;
        String criterionSymbol = this.criterionSymbol;
        // Returns without posting while any of the four values is null.
        if (!(priceData.getValue() == null || balanceData.getValue() == null || walletViewModel.profitAndLoss.getValue() == null || currencyData.getValue() == null)) {
            Object priceValue = priceData.getValue();
            Intrinsics.checkNotNull(priceValue);
            List priceList = (List) priceValue;
            Object balanceValue = balanceData.getValue();
            Intrinsics.checkNotNull(balanceValue);
            List balanceList = (List) balanceValue;
            Object currencyValue = currencyData.getValue();
            Intrinsics.checkNotNull(currencyValue);
            List currencyList = (List) currencyValue;
            // profitResult must be an ApiResult.Success holding a List of ProfitAndLost. This cast
            // comes before the try, so any other result throws out of onChanged.
            List response = (List) ((ApiResult.Success) apiResult).getResponse();
            Intrinsics.checkNotNullParameter(response, "<this>");
            Intrinsics.checkNotNullParameter(criterionSymbol, "criterionSymbol");
            BigDecimal percentage = null;
            // Any exception lands in the empty catch and leaves percentage null, so nothing is
            // posted. One example is the ArithmeticException from dividing by a zero ticker.
            try {
                BigDecimal zero = BigDecimal.ZERO;
                // Finds the first Currency with the criterion symbol, or null. A null makes the
                // criterion's normalization scale count as 0 below.
                Iterator currencyIterator = currencyList.iterator();
                while (true) {
                    if (!currencyIterator.hasNext()) {
                        foundCurrency = null;
                        break;
                    }
                    foundCurrency = currencyIterator.next();
                    if (Intrinsics.areEqual(((Currency) foundCurrency).getSymbol(), criterionSymbol)) {
                        break;
                    }
                }
                Currency criterionCurrency = (Currency) foundCurrency;
                Iterator pnlIterator = response.iterator();
                while (true) {
                    if (!pnlIterator.hasNext()) {
                        foundPnl = null;
                        break;
                    }
                    foundPnl = pnlIterator.next();
                    if (Intrinsics.areEqual(((ProfitAndLost) foundPnl).getCurrencySymbol(), criterionSymbol)) {
                        break;
                    }
                }
                ProfitAndLost criterionPnl = (ProfitAndLost) foundPnl;
                // The criterion's old ticker defaults to zero when it has no entry. Dividing by
                // that zero inside the loop throws, so nothing is posted whenever at least one
                // supported entry exists.
                BigDecimal oldTicker = criterionPnl != null ? criterionPnl.getOldTicker() : null;
                if (oldTicker == null) {
                    oldTicker = BigDecimal.ZERO;
                }
                Iterator priceIterator = priceList.iterator();
                while (true) {
                    if (!priceIterator.hasNext()) {
                        foundPrice = null;
                        break;
                    }
                    foundPrice = priceIterator.next();
                    if (Intrinsics.areEqual(((Price) foundPrice).getCurrencySymbol(), criterionSymbol)) {
                        break;
                    }
                }
                Price criterionPrice = (Price) foundPrice;
                BigDecimal ticker = criterionPrice != null ? criterionPrice.getTicker() : null;
                // The current criterion ticker gets the same zero default, with the same effect on
                // the division in the loop.
                BigDecimal criterionTicker = ticker == null ? BigDecimal.ZERO : ticker;
                // Only entries whose symbol passes isCurrencySupported contribute. With none, both
                // sums stay zero and 0 is posted.
                ArrayList supportedPnls = new ArrayList();
                for (Object next : response) {
                    if (LogicKt.isCurrencySupported(((ProfitAndLost) next).getCurrencySymbol())) {
                        supportedPnls.add(next);
                    }
                }
                Iterator supportedIterator = supportedPnls.iterator();
                BigDecimal totalPnlAmount = zero;
                BigDecimal yesterdayTotalAmount = zero;
                // For each entry, the balance, price and currency lists are scanned linearly for
                // its symbol.
                while (supportedIterator.hasNext()) {
                    ProfitAndLost pnl = (ProfitAndLost) supportedIterator.next();
                    Iterator balanceIterator = balanceList.iterator();
                    while (true) {
                        if (!balanceIterator.hasNext()) {
                            foundBalance = null;
                            break;
                        }
                        foundBalance = balanceIterator.next();
                        if (Intrinsics.areEqual(((BalanceOverview) foundBalance).getAssetName(), pnl.getCurrencySymbol())) {
                            break;
                        }
                    }
                    BalanceOverview balanceOverview = (BalanceOverview) foundBalance;
                    BigDecimal available;
                    BigDecimal balance;
                    // The balance is available plus frozen. A missing entry, or a null available
                    // amount, counts as zero.
                    if (balanceOverview == null || (available = balanceOverview.getAvailable()) == null) {
                        balance = null;
                    } else {
                        balance = available.add(balanceOverview.getFreeze());
                        Intrinsics.checkNotNullExpressionValue(balance, "this.add(other)");
                    }
                    if (balance == null) {
                        balance = BigDecimal.ZERO;
                    }
                    Iterator assetPriceIterator = priceList.iterator();
                    while (true) {
                        if (!assetPriceIterator.hasNext()) {
                            foundAssetPrice = null;
                            break;
                        }
                        foundAssetPrice = assetPriceIterator.next();
                        if (Intrinsics.areEqual(((Price) foundAssetPrice).getCurrencySymbol(), pnl.getCurrencySymbol())) {
                            break;
                        }
                    }
                    Price assetPrice = (Price) foundAssetPrice;
                    BigDecimal assetTicker;
                    // No price, or a null ticker, gives zero, which makes this asset's
                    // current-side value zero.
                    if (assetPrice == null || (assetTicker = assetPrice.getTicker()) == null) {
                        assetTicker = BigDecimal.ZERO;
                    }
                    Iterator assetCurrencyIterator = currencyList.iterator();
                    while (true) {
                        if (!assetCurrencyIterator.hasNext()) {
                            foundAssetCurrency = null;
                            break;
                        }
                        foundAssetCurrency = assetCurrencyIterator.next();
                        if (Intrinsics.areEqual(((Currency) foundAssetCurrency).getSymbol(), pnl.getCurrencySymbol())) {
                            break;
                        }
                    }
                    Currency assetCurrency = (Currency) foundAssetCurrency;
                    // This is the asset scale minus the criterion scale, each 0 when its currency
                    // is missing. Scale 8 against 2 gives 6, so the ratios below are multiplied by
                    // 10^6.
                    int normalizationScale = (assetCurrency != null ? assetCurrency.getNormalizationScale() : 0) - (criterionCurrency != null ? criterionCurrency.getNormalizationScale() : 0);
                    Intrinsics.checkNotNullExpressionValue(balance, "balance");
                    // Current side: (balance − inputs) × ticker ratio × 10^scale.
                    BigDecimal subtract = balance.subtract(pnl.getInputs());
                    Intrinsics.checkNotNullExpressionValue(subtract, "this.subtract(other)");
                    Intrinsics.checkNotNullExpressionValue(assetTicker, "ticker");
                    Intrinsics.checkNotNullExpressionValue(criterionTicker, "criterionTicker");
                    // divide with DECIMAL128 keeps 34 significant digits: 2.5 / 3 gives 0.8333…,
                    // not 0.8.
                    BigDecimal divide = assetTicker.divide(criterionTicker, MathContext.DECIMAL128);
                    Intrinsics.checkNotNullExpressionValue(divide, "this.divide(other, RoundingMode.HALF_EVEN)");
                    // scaleByPowerOfTen only moves the decimal point, so no rounding happens here.
                    BigDecimal scaleByPowerOfTen = divide.scaleByPowerOfTen(normalizationScale);
                    Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen, "ticker / criterionTicker…zationScale\n            )");
                    BigDecimal multiply = subtract.multiply(scaleByPowerOfTen);
                    Intrinsics.checkNotNullExpressionValue(multiply, "this.multiply(other)");
                    // Old side: (oldBalance − outputs) × old ticker ratio × 10^scale.
                    BigDecimal subtract2 = pnl.getOldBalance().subtract(pnl.getOutputs());
                    Intrinsics.checkNotNullExpressionValue(subtract2, "this.subtract(other)");
                    BigDecimal divide2 = pnl.getOldTicker().divide(oldTicker, MathContext.DECIMAL128);
                    Intrinsics.checkNotNullExpressionValue(divide2, "this.divide(other, RoundingMode.HALF_EVEN)");
                    BigDecimal scaleByPowerOfTen2 = divide2.scaleByPowerOfTen(normalizationScale);
                    Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen2, "pnl.oldTicker / yesterda…zationScale\n            )");
                    BigDecimal multiply2 = subtract2.multiply(scaleByPowerOfTen2);
                    Intrinsics.checkNotNullExpressionValue(multiply2, "this.multiply(other)");
                    // The current side minus the old side gives this asset's change in criterion
                    // value, which is added to totalPnlAmount.
                    BigDecimal subtract3 = multiply.subtract(multiply2);
                    Intrinsics.checkNotNullExpressionValue(subtract3, "this.subtract(other)");
                    // Computes the same old ticker ratio again, this time for the base amount.
                    BigDecimal divide3 = pnl.getOldTicker().divide(oldTicker, MathContext.DECIMAL128);
                    Intrinsics.checkNotNullExpressionValue(divide3, "this.divide(other, RoundingMode.HALF_EVEN)");
                    BigDecimal scaleByPowerOfTen3 = divide3.scaleByPowerOfTen(normalizationScale);
                    Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen3, "pnl.oldTicker / yesterda…zationScale\n            )");
                    // The base uses the current balance at old prices, not oldBalance. Example
                    // with scale 0 and criterion tickers of 1: balance 1.5, inputs 0.5, ticker
                    // 40000, oldBalance 1, outputs 0 and oldTicker 30000. That gives a change of
                    // 40000 − 30000 = 10000 and a base of 1.5 × 30000 = 45000.
                    BigDecimal multiply3 = balance.multiply(scaleByPowerOfTen3);
                    Intrinsics.checkNotNullExpressionValue(multiply3, "this.multiply(other)");
                    Intrinsics.checkNotNullExpressionValue(totalPnlAmount, "totalPnlAmount");
                    totalPnlAmount = totalPnlAmount.add(subtract3);
                    Intrinsics.checkNotNullExpressionValue(totalPnlAmount, "this.add(other)");
                    Intrinsics.checkNotNullExpressionValue(yesterdayTotalAmount, "yesterdayTotalAmount");
                    yesterdayTotalAmount = yesterdayTotalAmount.add(multiply3);
                    Intrinsics.checkNotNullExpressionValue(yesterdayTotalAmount, "this.add(other)");
                }
                // If either sum's float value is 0, the result is 0. A value below float range,
                // such as 1E-50, also reads as 0 here.
                if ((totalPnlAmount.floatValue() == 0.0f) || (yesterdayTotalAmount.floatValue() == 0.0f)) {
                    percentage = new BigDecimal(0);
                } else {
                    // The quotient keeps 34 significant digits: 17000.00 / 56000.00 gives
                    // 0.3035714…, then 30.36 after ×100 and two-place rounding.
                    BigDecimal divide4 = totalPnlAmount.divide(yesterdayTotalAmount, MathContext.DECIMAL128);
                    Intrinsics.checkNotNullExpressionValue(divide4, "this.divide(other, RoundingMode.HALF_EVEN)");
                    BigDecimal multiply4 = divide4.multiply(new BigDecimal("100"));
                    Intrinsics.checkNotNullExpressionValue(multiply4, "this.multiply(other)");
                    // Rounds HALF_UP. In the example, 10000 / 45000 × 100 = 22.222… becomes 22.22,
                    // and 12.345 would become 12.35.
                    percentage = multiply4.setScale(2, RoundingMode.HALF_UP);
                }
            } catch (Exception unused) {
            }
            // Posted only when the calculation finished. postValue delivers on the main thread. On
            // failure, both LiveData keep their earlier values.
            if (percentage != null) {
                walletViewModel.pnlPercentage.postValue(percentage);
                walletViewModel.pnlPercentageLoaded.postValue(Boolean.TRUE);
            }
        }
    }
}
