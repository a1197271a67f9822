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
    public final LiveData prices;
    public final LiveData balances;
    public final WalletViewModel viewModel;
    public final MutableLiveData currencies;
    public final ApiResult profitResult;
    public final String criterionSymbol;

    /**
     * profitResult and criterionSymbol are fixed at construction. Only the LiveData values are
     * read again on each call.
     */
    public ProfitLossCalculator(LiveData liveData, LiveData liveData2, WalletViewModel walletViewModel, MutableLiveData currencyData, ApiResult apiResult, String str) {
        this.prices = liveData;
        this.balances = liveData2;
        this.viewModel = walletViewModel;
        this.currencies = currencyData;
        this.profitResult = apiResult;
        this.criterionSymbol = str;
    }

    /**
     * Runs whenever an observed source changes. It produces nothing until prices, balances,
     * profitAndLoss and currencies all hold values.
     */
    @Override
    public void onChanged(Object obj) {
        Object obj2;
        Object obj3;
        Object obj4;
        Object obj5;
        Object obj6;
        Object obj7;
        LiveData liveData = this.prices;
        LiveData liveData2 = this.balances;
        WalletViewModel walletViewModel = this.viewModel;
        MutableLiveData currencyData = this.currencies;
        ApiResult apiResult = this.profitResult;
        String str = this.criterionSymbol;
        if (!(liveData.getValue() == null || liveData2.getValue() == null || walletViewModel.profitAndLoss.getValue() == null || currencyData.getValue() == null)) {
            Object value = liveData.getValue();
            Intrinsics.checkNotNull(value);
            List list = (List) value;
            Object value2 = liveData2.getValue();
            Intrinsics.checkNotNull(value2);
            List list2 = (List) value2;
            Object value3 = currencyData.getValue();
            Intrinsics.checkNotNull(value3);
            List list3 = (List) value3;
            // This cast is outside the try, so profitResult must be an ApiResult.Success or the
            // exception reaches the caller.
            List response = (List) ((ApiResult.Success) apiResult).getResponse();
            Intrinsics.checkNotNullParameter(response, "<this>");
            Intrinsics.checkNotNullParameter(str, "criterionSymbol");
            BigDecimal bigDecimal = null;
            // Any exception inside, such as a division by a zero ticker, leaves the result null.
            // Nothing is posted and the previous percentage stays.
            try {
                BigDecimal bigDecimal2 = BigDecimal.ZERO;
                Iterator it = list3.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = it.next();
                    if (Intrinsics.areEqual(((Currency) obj2).getSymbol(), str)) {
                        break;
                    }
                }
                // The criterion Currency may be missing. Its normalization scale then counts as 0.
                Currency currency = (Currency) obj2;
                Iterator it2 = response.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj3 = null;
                        break;
                    }
                    obj3 = it2.next();
                    if (Intrinsics.areEqual(((ProfitAndLost) obj3).getCurrencySymbol(), str)) {
                        break;
                    }
                }
                ProfitAndLost profitAndLost = (ProfitAndLost) obj3;
                // With no PnL entry for the criterion, the old ticker becomes zero. Dividing by it
                // for any supported entry then throws.
                BigDecimal oldTicker = profitAndLost != null ? profitAndLost.getOldTicker() : null;
                if (oldTicker == null) {
                    oldTicker = BigDecimal.ZERO;
                }
                Iterator it3 = list.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        obj4 = null;
                        break;
                    }
                    obj4 = it3.next();
                    if (Intrinsics.areEqual(((Price) obj4).getCurrencySymbol(), str)) {
                        break;
                    }
                }
                Price price = (Price) obj4;
                BigDecimal ticker = price != null ? price.getTicker() : null;
                // A missing criterion price also gives zero, with the same effect on the divide
                // below.
                BigDecimal bigDecimal3 = ticker == null ? BigDecimal.ZERO : ticker;
                ArrayList arrayList = new ArrayList();
                // Only supported currencies count. With none, both totals stay zero and the result
                // is 0.
                for (Object next : response) {
                    if (LogicKt.isCurrencySupported(((ProfitAndLost) next).getCurrencySymbol())) {
                        arrayList.add(next);
                    }
                }
                Iterator it4 = arrayList.iterator();
                BigDecimal bigDecimal5 = bigDecimal2;
                BigDecimal bigDecimal6 = bigDecimal2;
                while (it4.hasNext()) {
                    ProfitAndLost profitAndLost2 = (ProfitAndLost) it4.next();
                    Iterator it5 = list2.iterator();
                    while (true) {
                        if (!it5.hasNext()) {
                            obj5 = null;
                            break;
                        }
                        obj5 = it5.next();
                        if (Intrinsics.areEqual(((BalanceOverview) obj5).getAssetName(), profitAndLost2.getCurrencySymbol())) {
                            break;
                        }
                    }
                    BalanceOverview balanceOverview = (BalanceOverview) obj5;
                    BigDecimal available;
                    BigDecimal balance;
                    // A missing balance row, or a null available, counts as zero. A null freeze
                    // next to a non-null available throws, and nothing is posted.
                    if (balanceOverview == null || (available = balanceOverview.getAvailable()) == null) {
                        balance = null;
                    } else {
                        balance = available.add(balanceOverview.getFreeze());
                        Intrinsics.checkNotNullExpressionValue(balance, "this.add(other)");
                    }
                    if (balance == null) {
                        balance = BigDecimal.ZERO;
                    }
                    Iterator it6 = list.iterator();
                    while (true) {
                        if (!it6.hasNext()) {
                            obj6 = null;
                            break;
                        }
                        obj6 = it6.next();
                        if (Intrinsics.areEqual(((Price) obj6).getCurrencySymbol(), profitAndLost2.getCurrencySymbol())) {
                            break;
                        }
                    }
                    Price price2 = (Price) obj6;
                    BigDecimal bigDecimal4;
                    // A missing price counts as zero, so that asset's current value is zero rather
                    // than an error.
                    if (price2 == null || (bigDecimal4 = price2.getTicker()) == null) {
                        bigDecimal4 = BigDecimal.ZERO;
                    }
                    Iterator it7 = list3.iterator();
                    while (true) {
                        if (!it7.hasNext()) {
                            obj7 = null;
                            break;
                        }
                        obj7 = it7.next();
                        if (Intrinsics.areEqual(((Currency) obj7).getSymbol(), profitAndLost2.getCurrencySymbol())) {
                            break;
                        }
                    }
                    Currency currency2 = (Currency) obj7;
                    // For example, asset scale 8 and criterion scale 2 give 6, which multiplies
                    // the price ratio by 10^6.
                    int normalizationScale = (currency2 != null ? currency2.getNormalizationScale() : 0) - (currency != null ? currency.getNormalizationScale() : 0);
                    Intrinsics.checkNotNullExpressionValue(balance, "balance");
                    BigDecimal subtract = balance.subtract(profitAndLost2.getInputs());
                    Intrinsics.checkNotNullExpressionValue(subtract, "this.subtract(other)");
                    Intrinsics.checkNotNullExpressionValue(bigDecimal4, "ticker");
                    Intrinsics.checkNotNullExpressionValue(bigDecimal3, "criterionTicker");
                    // divide with DECIMAL128 keeps 34 significant digits: 2.5 / 3 gives 0.8333…,
                    // not 0.8.
                    BigDecimal divide = bigDecimal4.divide(bigDecimal3, MathContext.DECIMAL128);
                    Intrinsics.checkNotNullExpressionValue(divide, "this.divide(other, RoundingMode.HALF_EVEN)");
                    BigDecimal scaleByPowerOfTen = divide.scaleByPowerOfTen(normalizationScale);
                    Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen, "ticker / criterionTicker…zationScale\n            )");
                    // The current value is (balance - inputs) times the price ratio.
                    BigDecimal multiply = subtract.multiply(scaleByPowerOfTen);
                    Intrinsics.checkNotNullExpressionValue(multiply, "this.multiply(other)");
                    BigDecimal subtract2 = profitAndLost2.getOldBalance().subtract(profitAndLost2.getOutputs());
                    Intrinsics.checkNotNullExpressionValue(subtract2, "this.subtract(other)");
                    BigDecimal divide2 = profitAndLost2.getOldTicker().divide(oldTicker, MathContext.DECIMAL128);
                    Intrinsics.checkNotNullExpressionValue(divide2, "this.divide(other, RoundingMode.HALF_EVEN)");
                    BigDecimal scaleByPowerOfTen2 = divide2.scaleByPowerOfTen(normalizationScale);
                    Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen2, "pnl.oldTicker / yesterda…zationScale\n            )");
                    // The previous value is (oldBalance - outputs) times the old price ratio.
                    BigDecimal multiply2 = subtract2.multiply(scaleByPowerOfTen2);
                    Intrinsics.checkNotNullExpressionValue(multiply2, "this.multiply(other)");
                    BigDecimal subtract3 = multiply.subtract(multiply2);
                    Intrinsics.checkNotNullExpressionValue(subtract3, "this.subtract(other)");
                    BigDecimal divide3 = profitAndLost2.getOldTicker().divide(oldTicker, MathContext.DECIMAL128);
                    Intrinsics.checkNotNullExpressionValue(divide3, "this.divide(other, RoundingMode.HALF_EVEN)");
                    BigDecimal scaleByPowerOfTen3 = divide3.scaleByPowerOfTen(normalizationScale);
                    Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen3, "pnl.oldTicker / yesterda…zationScale\n            )");
                    // The base for the percentage multiplies the current balance, not oldBalance,
                    // by the old ratio.
                    BigDecimal multiply3 = balance.multiply(scaleByPowerOfTen3);
                    Intrinsics.checkNotNullExpressionValue(multiply3, "this.multiply(other)");
                    Intrinsics.checkNotNullExpressionValue(bigDecimal5, "totalPnlAmount");
                    // With scale difference 0 and criterion tickers 1: balance 2.00, inputs 0.50
                    // and ticker 30000 give 45000.00. oldBalance 1.20, outputs 0.20 and oldTicker
                    // 28000 give 28000.00. So 17000.00 is added here and 2.00 × 28000 = 56000.00
                    // to the base.
                    bigDecimal5 = bigDecimal5.add(subtract3);
                    Intrinsics.checkNotNullExpressionValue(bigDecimal5, "this.add(other)");
                    Intrinsics.checkNotNullExpressionValue(bigDecimal6, "yesterdayTotalAmount");
                    bigDecimal6 = bigDecimal6.add(multiply3);
                    Intrinsics.checkNotNullExpressionValue(bigDecimal6, "this.add(other)");
                }
                // The zero test uses floatValue, so totals too small for a float also count as
                // zero and give 0.
                if ((bigDecimal5.floatValue() == 0.0f) || (bigDecimal6.floatValue() == 0.0f)) {
                    bigDecimal = new BigDecimal(0);
                } else {
                    // The quotient keeps 34 significant digits: 17000.00 / 56000.00 gives
                    // 0.3035714…, then 30.36 after ×100 and two-place rounding.
                    BigDecimal divide4 = bigDecimal5.divide(bigDecimal6, MathContext.DECIMAL128);
                    Intrinsics.checkNotNullExpressionValue(divide4, "this.divide(other, RoundingMode.HALF_EVEN)");
                    BigDecimal multiply4 = divide4.multiply(new BigDecimal("100"));
                    Intrinsics.checkNotNullExpressionValue(multiply4, "this.multiply(other)");
                    bigDecimal = multiply4.setScale(2, RoundingMode.HALF_UP);
                }
            } catch (Exception unused) {
            }
            if (bigDecimal != null) {
                // postValue can be called from any thread. The loaded flag is set only after a
                // value has been posted.
                walletViewModel.pnlPercentage.postValue(bigDecimal);
                walletViewModel.pnlPercentageLoaded.postValue(Boolean.TRUE);
            }
        }
    }
}
