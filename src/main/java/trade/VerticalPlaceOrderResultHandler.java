/*
 * Drives the vertical trade screen's order form from each state of an order-placement request.
 * Loading shows a spinner on the place-order button. Success shows a confirmation, resets the
 * price, amount and quote volume fields, and records an order-created event built from the
 * returned order. HTTP errors are sorted by error code into inline errors on the matching input, a
 * quote-limit message or a generic snackbar. Network errors are logged with the current form
 * values and get a generic snackbar.
 */
package trade;

import app.ext.FragmentKt;
import app.ui4.TrackedEvent;

import android.view.View;
import android.widget.EditText;

import app.util.AppHelpers;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.widget.SnackbarHelper;

import app.banking.ui.StringUtilsKt;

import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.data.model.Order;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.AndroidUtils;

import retrofit2.HttpException;



import views.ViewUtils;
import kotlin.collections.CollectionsKt;

public final class VerticalPlaceOrderResultHandler extends Lambda implements Function1 {
    public final VerticalTradeFragment this$0;
    /**
     * Layout root; every form widget below is looked up from it by id.
     */
    public final View $view;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        ApiResult response = (ApiResult) o;
        Intrinsics.checkNotNullParameter(response, "result");
        // message starts empty and is filled only by the quote-range branch. It also serves as the
        // blank text for quote_vol on success, and later as the test for whether a specific quote
        // message was built.
        String message = "";
        if (response instanceof ApiResult.Success) {
            View rootView = this.this$0.requireView();
            Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
            ViewUtils.showSuccess(rootView, this.this$0.getString(com.exbito.app.R.string.successfully_order_submitted));
            // The price and amount wrappers each hold an inner view with id input. Clearing those
            // and blanking quote_vol resets the form for the next order.
            MaterialButton placeOrderButton = (MaterialButton) this.$view.findViewById(com.exbito.app.R.id.place_order);
            Intrinsics.checkNotNullExpressionValue(placeOrderButton, "view.place_order");
            ViewUtils.hideLoading(placeOrderButton);
            ((EditText) this.$view.findViewById(com.exbito.app.R.id.input_price).findViewById(com.exbito.app.R.id.input)).getText().clear();
            ((EditText) this.$view.findViewById(com.exbito.app.R.id.input_amount).findViewById(com.exbito.app.R.id.input)).getText().clear();
            ((MaterialTextView) this.$view.findViewById(com.exbito.app.R.id.quote_vol)).setText(message);
            VerticalTradeFragment verticalTradeFragment = this.this$0;
            Order order = (Order) ((ApiResult.Success) response).getResponse();
            Objects.requireNonNull(verticalTradeFragment);
            // The event records the vertical layout and the order's market, type, side, amount and
            // price. price is null for orders without one. toPlainString keeps amounts out of
            // exponent notation.
            AppHelpers.trackEvent(TrackedEvent.ActionCreateOrder, CollectionsKt.listOf(new Pair[]{new Pair<>("layout", "vertical"), new Pair<>("market", order.getMarket()), new Pair<>("order-type", order.getType()), new Pair<>("side", order.getSide()), new Pair<>("amount", order.getAmount().toPlainString()), new Pair<>("price", order.getPrice() != null ? order.getPrice().toPlainString() : null)}));
        } else if (response instanceof ApiResult.HttpException) {
            HttpException ex = ((ApiResult.HttpException) response).getException();
            // Unauthorized errors leave the screen through backPress, skipping all code-specific
            // handling.
            if (AppHelpers.isUnauthorizedError(ex)) {
                FragmentKt.backPress(this.this$0, AppHelpers.finnotechErrorResId(ex));
            } else {
                VerticalTradeFragment fragment = this.this$0;
                View view = this.$view;
                // Each 400 error code is routed to the field it concerns. Balance goes to the
                // available-balance text, price codes go to the price input and amount codes go to
                // the amount input, each with its own string. getErrorCode is called again for
                // every test.
                if (ex.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(ex), "not-enough-balance")) {
                    MaterialTextView materialTextView = (MaterialTextView) view.findViewById(com.exbito.app.R.id.available);
                    String errorText = fragment.getString(com.exbito.app.R.string.balance_not_enough);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.balance_not_enough)");
                    fragment.showInputError(materialTextView, errorText, null, null);
                } else if (ex.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(ex), "price-not-in-range")) {
                    View textInputLayout = view.findViewById(com.exbito.app.R.id.input_price);
                    String errorText = fragment.getString(com.exbito.app.R.string.error_price_not_in_range);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.error_price_not_in_range)");
                    fragment.showInputError(textInputLayout, errorText, null, null);
                } else if (ex.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(ex), "amount-not-in-range")) {
                    View textInputLayout = view.findViewById(com.exbito.app.R.id.input_amount);
                    String errorText = fragment.getString(com.exbito.app.R.string.error_bad_amount);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.error_bad_amount)");
                    fragment.showInputError(textInputLayout, errorText, null, null);
                } else if (ex.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(ex), "bad-price")) {
                    View textInputLayout = view.findViewById(com.exbito.app.R.id.input_price);
                    String errorText = fragment.getString(com.exbito.app.R.string.price_not_valid);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.price_not_valid)");
                    fragment.showInputError(textInputLayout, errorText, null, null);
                } else if (ex.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(ex), "bad-amount-step")) {
                    View textInputLayout = view.findViewById(com.exbito.app.R.id.input_amount);
                    String errorText = fragment.getString(com.exbito.app.R.string.invalid_input);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.invalid_input)");
                    fragment.showInputError(textInputLayout, errorText, null, null);
                } else if (ex.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(ex), "bad-price-step")) {
                    View textInputLayout = view.findViewById(com.exbito.app.R.id.input_price);
                    String errorText = fragment.getString(com.exbito.app.R.string.invalid_input);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.invalid_input)");
                    fragment.showInputError(textInputLayout, errorText, null, null);
                } else if (Intrinsics.areEqual(AppHelpers.getErrorCode(ex), "quote-not-in-range")) {
                    MarketStatus marketStatus = (MarketStatus) fragment.getViewModel().marketStatus.getValue();
                    // Without a market status or a last price there is nothing to estimate, so the
                    // handler shows the generic error message, stops the button spinner and returns.
                    if (marketStatus == null || marketStatus.getLast() == null) {
                        View rootView = fragment.requireView();
                        SnackbarHelper.showSnackbar(rootView, "requireView()", AppHelpers.finnotechErrorResId(ex), rootView);
                        ViewUtils.hideLoading((MaterialButton) view.findViewById(com.exbito.app.R.id.place_order));
                        return Unit.INSTANCE;
                    }
                    BigDecimal last = marketStatus.getLast();
                    if (last == null) {
                        return Unit.INSTANCE;
                    }
                    // A missing amount counts as zero, which gives a quote of zero and so falls
                    // below any positive quote minimum.
                    BigDecimal amount = fragment.getViewModel().newOrderAmount.getValue();
                    if (amount == null) {
                        amount = BigDecimal.ZERO;
                    }
                    Intrinsics.checkNotNullExpressionValue(amount, "viewModel.newOrderAmount.value ?: BigDecimal.ZERO");
                    // The estimated quote is last price times amount. Example: last 25000 and
                    // amount 0.002 give 50.000. With quoteMin 100 the minimum message is built;
                    // with no minimum and quoteMax 40 the maximum message is built.
                    BigDecimal quote = last.multiply(amount);
                    Intrinsics.checkNotNullExpressionValue(quote, "this.multiply(other)");
                    String limitText = null;
                    Market market = (Market) fragment.getViewModel().market.getValue();
                    BigDecimal quoteMinLimit = market != null ? market.getQuoteMin() : null;
                    // The minimum is checked first. The maximum test runs only when the quote is
                    // not below a known minimum.
                    if (quoteMinLimit != null && quote.compareTo(quoteMinLimit) < 0) {
                        String template = fragment.getString(com.exbito.app.R.string.quote_should_grather_than_quote_min);
                        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.quote…d_grather_than_quote_min)");
                        Object[] formatArgs = new Object[1];
                        StringBuilder sb = new StringBuilder();
                        Market market2 = (Market) fragment.getViewModel().market.getValue();
                        BigDecimal quoteMin = market2 != null ? market2.getQuoteMin() : null;
                        if (quoteMin != null) {
                            // If quoteMin reads null here, limitText stays null and StringBuilder
                            // appends the text null.
                            limitText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMin, (Currency) fragment.getViewModel().quoteCurrency.getValue()));
                        }
                        sb.append(limitText).append(' ');
                        Currency quoteCurrency = (Currency) fragment.getViewModel().quoteCurrency.getValue();
                        // The single format argument is the limit text, a space, and the coin name
                        // looked up for the quote currency symbol.
                        formatArgs[0] = sb.append(CoinUtilsKt.getCoinName(quoteCurrency != null ? quoteCurrency.getSymbol() : null, fragment.requireContext())).toString();
                        // String.format uses the default locale and puts that one argument into
                        // the resource template.
                        message = String.format(template, java.util.Arrays.copyOf(formatArgs, 1));
                    } else {
                        Market market3 = (Market) fragment.getViewModel().market.getValue();
                        BigDecimal quoteMaxLimit = market3 != null ? market3.getQuoteMax() : null;
                        if (quoteMaxLimit != null && quote.compareTo(quoteMaxLimit) > 0) {
                            String template = fragment.getString(com.exbito.app.R.string.quote_should_less_than_quote_max);
                            Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.quote…ould_less_than_quote_max)");
                            Object[] formatArgs = new Object[1];
                            StringBuilder sb2 = new StringBuilder();
                            Market market4 = (Market) fragment.getViewModel().market.getValue();
                            BigDecimal quoteMax = market4 != null ? market4.getQuoteMax() : null;
                            if (quoteMax != null) {
                                limitText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMax, (Currency) fragment.getViewModel().quoteCurrency.getValue()));
                            }
                            sb2.append(limitText).append(' ');
                            Currency quoteCurrency = (Currency) fragment.getViewModel().quoteCurrency.getValue();
                            formatArgs[0] = sb2.append(CoinUtilsKt.getCoinName(quoteCurrency != null ? quoteCurrency.getSymbol() : null, fragment.requireContext())).toString();
                            message = String.format(template, java.util.Arrays.copyOf(formatArgs, 1));
                        }
                    }
                    View rootView = fragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                    // An empty message means the quote was within both limits, or the limits were
                    // unknown, so the exception-derived error string is shown instead.
                    if (message.isEmpty()) {
                        SnackbarHelper.showSnackbar(rootView, "requireView()", AppHelpers.finnotechErrorResId(ex), rootView);
                    } else {
                        ViewUtils.showError(rootView, message);
                    }
                } else {
                    // Any error not matched above falls back to the message resource derived from
                    // the exception.
                    int finnotechErrorResId = AppHelpers.finnotechErrorResId(ex);
                    View rootView = fragment.requireView();
                    SnackbarHelper.showSnackbar(rootView, "requireView()", finnotechErrorResId, rootView);
                }
            }
            // Reached after every HTTP branch that does not return early, including the
            // unauthorized one, so the spinner also stops after backPress.
            MaterialButton placeOrderButton = (MaterialButton) this.$view.findViewById(com.exbito.app.R.id.place_order);
            Intrinsics.checkNotNullExpressionValue(placeOrderButton, "view.place_order");
            ViewUtils.hideLoading(placeOrderButton);
        } else if (response instanceof ApiResult.NetworkException) {
            Exception exception = ((ApiResult.NetworkException) response).getException();
            Map[] contexts = new Map[1];
            VerticalTradeFragment fragment = this.this$0;
            Pair[] context = new Pair[4];
            // The logged map holds the orderAmount, quoteCurrency, marketName and orderSide values
            // under the keys amount, price, marketName and side.
            context[0] = new Pair("amount", fragment.getViewModel().orderAmount.getValue());
            context[1] = new Pair("price", this.this$0.getViewModel().quoteCurrency.getValue());
            context[2] = new Pair("marketName", this.this$0.getViewModel().marketName.getValue());
            context[3] = new Pair("side", this.this$0.getViewModel().orderSide.getValue());
            contexts[0] = kotlin.collections.MapsKt.mapOf(context);
            // The exception is reported together with that one context map before the snackbar is
            // shown.
            AppHelpers.logExceptionToSentry(exception, contexts);
            View rootView = this.this$0.requireView();
            SnackbarHelper.showSnackbar(rootView, "requireView()", com.exbito.app.R.string.problem_occurred_toast, rootView);
            MaterialButton placeOrderButton = (MaterialButton) this.$view.findViewById(com.exbito.app.R.id.place_order);
            Intrinsics.checkNotNullExpressionValue(placeOrderButton, "view.place_order");
            ViewUtils.hideLoading(placeOrderButton);
        } else if (response instanceof ApiResult.Loading) {
            MaterialButton placeOrderButton = (MaterialButton) this.$view.findViewById(com.exbito.app.R.id.place_order);
            // Only this branch tolerates a missing button. Loading starts the spinner and leaves
            // the form as it is.
            if (placeOrderButton != null) {
                ViewUtils.showLoading(placeOrderButton);
            }
        }
        return Unit.INSTANCE;
    }

    public VerticalPlaceOrderResultHandler(VerticalTradeFragment verticalTradeFragment, View view) {
        super(1);
        this.this$0 = verticalTradeFragment;
        this.$view = view;
    }
}
