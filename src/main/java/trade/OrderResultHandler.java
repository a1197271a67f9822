/*
 * Handles each state of an order-submission result on the horizontal trade screen. Loading puts
 * the active side's submit button into its loading state. Success clears both the buy and sell
 * forms and reports the created order to analytics. HTTP errors become a tooltip beside the field
 * at fault or a snackbar, and network failures are passed to a logging helper with current
 * view-model values. The active side comes from the view model's orderSide, which the three static
 * helpers use to pick the sell or buy price input, amount input or submit button, so orderSide
 * must be set when they run.
 */
package trade;

import android.view.View;
import android.widget.EditText;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.data.model.Order;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui4.TrackedEvent;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import app.util.AppHelpers;
import app.banking.ui.StringUtilsKt;
import app.util.AndroidUtils;
import app.widget.SnackbarHelper;
import views.ViewUtils;

import retrofit2.HttpException;
import kotlin.collections.CollectionsKt;

/**
 * Acts as a one-argument Kotlin function: invoke casts its argument to ApiResult and returns
 * Unit.INSTANCE on every path, including the early returns.
 */
public final class OrderResultHandler extends Lambda implements Function1 {
    /**
     * Supplies the view model, the localized strings and the root view that snackbars attach to.
     */
    public final HorizontalTradeFragment fragment;

    /**
     * The screen's layout, searched by id for the inputs, buttons and labels of both the buy and
     * sell forms.
     */
    public final View view;

    @Override
    public final Object invoke(Object object) {
        ApiResult apiResult = (ApiResult) object;
        Intrinsics.checkNotNullParameter(apiResult, "result");
        // Both sides are reset, not just the one that submitted, so neither form keeps old price,
        // amount or volume text.
        if (apiResult instanceof ApiResult.Success) {
            HorizontalTradeFragment fragment = this.fragment;
            View view = this.view;
            // The snackbar attaches to requireView(), which throws if the fragment has no view
            // when the result arrives.
            View rootView = fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
            SnackbarHelper.showSuccess(rootView, fragment.getString(R.string.successfully_order_submitted));
            MaterialButton put_sell_order = (MaterialButton) view.findViewById(R.id.put_sell_order);
            Intrinsics.checkNotNullExpressionValue(put_sell_order, "view.put_sell_order");
            ViewUtils.hideLoading(put_sell_order);
            // Each input container holds its text field under the same shared id, so every field
            // needs two lookups: first the container, then the input inside it.
            View sellPriceInput = view.findViewById(R.id.input_sell_price);
            int i = R.id.input;
            ((EditText) sellPriceInput.findViewById(i)).getText().clear();
            ((EditText) view.findViewById(R.id.input_sell_amount).findViewById(i)).getText().clear();
            ((MaterialTextView) view.findViewById(R.id.quote_vol)).setText("");
            MaterialButton put_buy_order = (MaterialButton) view.findViewById(R.id.put_buy_order);
            Intrinsics.checkNotNullExpressionValue(put_buy_order, "view.put_buy_order");
            ViewUtils.hideLoading(put_buy_order);
            ((EditText) view.findViewById(R.id.input_buy_price).findViewById(i)).getText().clear();
            ((EditText) view.findViewById(R.id.input_buy_amount).findViewById(i)).getText().clear();
            ((MaterialTextView) view.findViewById(R.id.base_vol)).setText("");
            // Report the created order to analytics
            Order response = (Order) ((ApiResult.Success) apiResult).getResponse();
            // The response is read as an Order, and its market, type, side, amount and price fill
            // the analytics properties below.
            Objects.requireNonNull(fragment);
            TrackedEvent event = TrackedEvent.ActionCreateOrder;
            // Six properties in fixed order; the layout entry marks the event as coming from the
            // horizontal screen.
            Pair[] properties = new Pair[6];
            properties[0] = new Pair<>("layout", "horizontal");
            properties[1] = new Pair<>("market", response.getMarket());
            properties[2] = new Pair<>("order-type", response.getType());
            properties[3] = new Pair<>("side", response.getSide());
            // toPlainString avoids exponent notation, so an amount of 1E-8 is sent as 0.00000001.
            properties[4] = new Pair<>("amount", response.getAmount().toPlainString());
            BigDecimal price = response.getPrice();
            // When getPrice returns null, the price property is sent with a null value instead of
            // a string.
            properties[5] = new Pair<>("price", price != null ? price.toPlainString() : null);
            AppHelpers.track(event, CollectionsKt.listOf(properties));
        } else if (apiResult instanceof ApiResult.HttpException) {
            // Checked in order: unauthorized, then 400 responses with specific error codes, then
            // quote-not-in-range at any status, and anything else falls to a generic snackbar.
            HttpException exception = ((ApiResult.HttpException) apiResult).getException();
            HorizontalTradeFragment fragment = this.fragment;
            View view = this.view;
            // An unauthorized error leaves the screen through backPress with the error's message
            // resource instead of showing anything inline.
            if (AppHelpers.isUnauthorizedError(exception)) {
                app.ext.FragmentKt.backPress(fragment, AppHelpers.errorMessageResId(exception));
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "not-enough-balance")) {
                MaterialTextView materialTextView;
                // A sell points the tooltip at the base-available label and a buy at the
                // quote-available label.
                Object sideValue = fragment.getViewModel().orderSide.getValue();
                Intrinsics.checkNotNull(sideValue);
                OrderSide side = (OrderSide) sideValue;
                switch (side) {
                    case Sell:
                        View baseAvailable = view.findViewById(R.id.base_available);
                        Intrinsics.checkNotNullExpressionValue(baseAvailable, "view.base_available");
                        materialTextView = (MaterialTextView) baseAvailable;
                        break;
                    case Buy:
                        View quoteAvailable = view.findViewById(R.id.quote_available);
                        Intrinsics.checkNotNullExpressionValue(quoteAvailable, "view.quote_available");
                        materialTextView = (MaterialTextView) quoteAvailable;
                        break;
                    default:
                        // Kotlin's exhaustiveness guard for when; it cannot be reached while
                        // OrderSide has only Buy and Sell.
                        throw new NoWhenBranchMatchedException();
                }
                String string = fragment.getString(R.string.balance_not_enough);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.balance_not_enough)");
                fragment.showTooltip(materialTextView, string, null, null);
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "price-not-in-range")) {
                // Price codes (range, bad price and price step) anchor the tooltip to the active
                // side's price container; amount codes anchor it to the amount container.
                View priceInputView = getPriceInputView(fragment, view);
                String message = fragment.getString(R.string.error_price_not_in_range);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_price_not_in_range)");
                fragment.showTooltip(priceInputView, message, null, null);
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "amount-not-in-range")) {
                View amountInputView = getAmountInputView(fragment, view);
                String message = fragment.getString(R.string.error_bad_amount);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_bad_amount)");
                fragment.showTooltip(amountInputView, message, null, null);
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "bad-price")) {
                View priceInputView = getPriceInputView(fragment, view);
                String message = fragment.getString(R.string.price_not_valid);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.price_not_valid)");
                fragment.showTooltip(priceInputView, message, null, null);
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "bad-amount-step")) {
                // Both step errors use the same invalid-input string and differ only in which
                // field the tooltip points to.
                View amountInputView = getAmountInputView(fragment, view);
                String message = fragment.getString(R.string.invalid_input);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.invalid_input)");
                fragment.showTooltip(amountInputView, message, null, null);
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "bad-price-step")) {
                View priceInputView = getPriceInputView(fragment, view);
                String message = fragment.getString(R.string.invalid_input);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.invalid_input)");
                fragment.showTooltip(priceInputView, message, null, null);
            } else if (Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "quote-not-in-range")) {
                String message;
                MarketStatus marketStatus = (MarketStatus) fragment.getViewModel().marketStatus.getValue();
                // Without market status or a last price, no message is shown; the submit button
                // leaves loading and the method returns.
                if (marketStatus == null) {
                    ViewUtils.hideLoading(getSubmitButton(fragment, view));
                    return Unit.INSTANCE;
                }
                // The message is built locally by estimating the order's quote volume from the
                // last traded price and comparing it with the market's limits.
                BigDecimal lastPrice = marketStatus.getLast();
                if (lastPrice == null) {
                    ViewUtils.hideLoading(getSubmitButton(fragment, view));
                    return Unit.INSTANCE;
                }
                // A missing amount counts as zero, which gives a volume of zero.
                BigDecimal amount = fragment.getViewModel().newOrderAmount.getValue();
                if (amount == null) {
                    amount = BigDecimal.ZERO;
                }
                Intrinsics.checkNotNullExpressionValue(amount, "viewModel.newOrderAmount.value ?: BigDecimal.ZERO");
                // Quote volume is last price times amount; last 25.5 with amount 2 gives 51.0,
                // which is then compared with quoteMin and quoteMax.
                BigDecimal quoteVolume = lastPrice.multiply(amount);
                Intrinsics.checkNotNullExpressionValue(quoteVolume, "this.multiply(other)");
                Market market = (Market) fragment.getViewModel().market.getValue();
                // The minimum is checked first, so a volume below quoteMin gets the minimum
                // message even when quoteMax is also set.
                if (market != null && market.getQuoteMin() != null && quoteVolume.compareTo(market.getQuoteMin()) < 0) {
                    message = fragment.getString(R.string.quote_should_grather_than_quote_min);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.quote…d_grather_than_quote_min)");
                    Object[] formatArgs = new Object[1];
                    StringBuilder sb = new StringBuilder();
                    Market currentMarket = (Market) fragment.getViewModel().market.getValue();
                    BigDecimal quoteMin;
                    String formattedLimit;
                    if (currentMarket != null && (quoteMin = currentMarket.getQuoteMin()) != null) {
                        formattedLimit = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMin, (Currency) fragment.getViewModel().quoteCurrency.getValue()));
                    } else {
                        formattedLimit = null;
                    }
                    // The format argument is the limit formatted for the quote currency with
                    // trailing zeros stripped, a space, and the name getCoinName returns for the
                    // quote currency's symbol.
                    StringBuilder builder = sb.append(formattedLimit).append(' ');
                    Currency currency = (Currency) fragment.getViewModel().quoteCurrency.getValue();
                    String coinName;
                    if (currency != null) {
                        coinName = currency.getSymbol();
                    } else {
                        coinName = null;
                    }
                    formatArgs[0] = builder.append(CoinUtilsKt.getCoinName(coinName, fragment.requireContext())).toString();
                    // The localized template takes a single argument, filled with that combined
                    // limit text.
                    message = String.format(message, java.util.Arrays.copyOf(formatArgs, 1));
                } else {
                    // Reached when the volume is not below quoteMin or no minimum is known; the
                    // maximum is checked the same way.
                    Market quoteMaxMarket = (Market) fragment.getViewModel().market.getValue();
                    if (quoteMaxMarket != null && quoteMaxMarket.getQuoteMax() != null && quoteVolume.compareTo(quoteMaxMarket.getQuoteMax()) > 0) {
                        message = fragment.getString(R.string.quote_should_less_than_quote_max);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.quote…ould_less_than_quote_max)");
                        Object[] formatArgs = new Object[1];
                        StringBuilder sb = new StringBuilder();
                        Market currentMarket = (Market) fragment.getViewModel().market.getValue();
                        BigDecimal quoteMax;
                        String formattedLimit;
                        if (currentMarket != null && (quoteMax = currentMarket.getQuoteMax()) != null) {
                            formattedLimit = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMax, (Currency) fragment.getViewModel().quoteCurrency.getValue()));
                        } else {
                            formattedLimit = null;
                        }
                        StringBuilder builder = sb.append(formattedLimit).append(' ');
                        Currency currency = (Currency) fragment.getViewModel().quoteCurrency.getValue();
                        String coinName;
                        if (currency != null) {
                            coinName = currency.getSymbol();
                        } else {
                            coinName = null;
                        }
                        formatArgs[0] = builder.append(CoinUtilsKt.getCoinName(coinName, fragment.requireContext())).toString();
                        message = String.format(message, java.util.Arrays.copyOf(formatArgs, 1));
                    } else {
                        // When the estimate is within both limits, or the market or a limit is
                        // unknown, the message stays empty and the server's error resource is
                        // shown below.
                        message = "";
                    }
                }
                View rootView = fragment.requireView();
                Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                // An empty message means no locally built text, so the snackbar uses the resource
                // chosen for this HTTP error.
                if (message.isEmpty()) {
                    SnackbarHelper.showSnackbar(rootView, "requireView()", AppHelpers.errorMessageResId(exception), rootView);
                } else {
                    SnackbarHelper.showError(rootView, message);
                }
            } else {
                // Any other HTTP error shows the resource chosen for that exception.
                int errorResId = AppHelpers.errorMessageResId(exception);
                View rootView = fragment.requireView();
                SnackbarHelper.showSnackbar(rootView, "requireView()", errorResId, rootView);
            }
            // Runs after every HTTP branch, unauthorized included, so the active submit button
            // always leaves its loading state; the quote-not-in-range early returns do the same
            // before returning.
            ViewUtils.hideLoading(getSubmitButton(this.fragment, this.view));
        } else if (apiResult instanceof ApiResult.NetworkException) {
            Exception networkException = ((ApiResult.NetworkException) apiResult).getException();
            // The map holds the view model's values at the time the failure arrives: the amount
            // input, the quote currency, the market name and the side.
            AppHelpers.logExceptionToSentry(networkException, new Map[]{kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("amount", this.fragment.getViewModel().getAmountInput().getValue()), new Pair("price", this.fragment.getViewModel().quoteCurrency.getValue()), new Pair("marketName", this.fragment.getViewModel().marketName.getValue()), new Pair("side", this.fragment.getViewModel().orderSide.getValue())})});
            ViewUtils.hideLoading(getSubmitButton(this.fragment, this.view));
        } else if (apiResult instanceof ApiResult.Loading) {
            // Loading only switches the active side's button into its loading state; the other
            // result types take it out again.
            ViewUtils.showLoading(getSubmitButton(this.fragment, this.view));
        }
        // A result of any other type falls through with no effect.
        return Unit.INSTANCE;
    }

    /**
     * super(1) gives the Kotlin Lambda base its arity of one.
     */
    public OrderResultHandler(HorizontalTradeFragment horizontalTradeFragment, View view) {
        super(1);
        this.fragment = horizontalTradeFragment;
        this.view = view;
    }

    /**
     * Returns the amount container rather than the inner EditText, so tooltips anchor to the whole
     * field; a null orderSide makes checkNotNull throw.
     */
    public static final View getAmountInputView(HorizontalTradeFragment horizontalTradeFragment, View view) {
        Object value = horizontalTradeFragment.getViewModel().orderSide.getValue();
        Intrinsics.checkNotNull(value);
        OrderSide side = (OrderSide) value;
        switch (side) {
            case Sell:
                View sellAmountInput = view.findViewById(R.id.input_sell_amount);
                Intrinsics.checkNotNullExpressionValue(sellAmountInput, "view.input_sell_amount");
                return sellAmountInput;
            case Buy:
                View buyAmountInput = view.findViewById(R.id.input_buy_amount);
                Intrinsics.checkNotNullExpressionValue(buyAmountInput, "view.input_buy_amount");
                return buyAmountInput;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Picks put_sell_order or put_buy_order by side and casts it to MaterialButton, though the
     * declared return type is View; a null orderSide throws.
     */
    public static final View getSubmitButton(HorizontalTradeFragment horizontalTradeFragment, View view) {
        Object value = horizontalTradeFragment.getViewModel().orderSide.getValue();
        Intrinsics.checkNotNull(value);
        OrderSide side = (OrderSide) value;
        switch (side) {
            case Sell:
                View sellButton = view.findViewById(R.id.put_sell_order);
                Intrinsics.checkNotNullExpressionValue(sellButton, "view.put_sell_order");
                return (MaterialButton) sellButton;
            case Buy:
                View buyButton = view.findViewById(R.id.put_buy_order);
                Intrinsics.checkNotNullExpressionValue(buyButton, "view.put_buy_order");
                return (MaterialButton) buyButton;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Uses the same side lookup as the amount helper, returning the price container for the sell
     * or buy form.
     */
    public static final View getPriceInputView(HorizontalTradeFragment horizontalTradeFragment, View view) {
        Object value = horizontalTradeFragment.getViewModel().orderSide.getValue();
        Intrinsics.checkNotNull(value);
        OrderSide side = (OrderSide) value;
        switch (side) {
            case Sell:
                View sellPriceInput = view.findViewById(R.id.input_sell_price);
                Intrinsics.checkNotNullExpressionValue(sellPriceInput, "view.input_sell_price");
                return sellPriceInput;
            case Buy:
                View buyPriceInput = view.findViewById(R.id.input_buy_price);
                Intrinsics.checkNotNullExpressionValue(buyPriceInput, "view.input_buy_price");
                return buyPriceInput;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
