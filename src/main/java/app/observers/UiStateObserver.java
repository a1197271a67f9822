/*
 * Routes LiveData updates to one of four screen-update routines, chosen by the kind number fixed
 * at construction. Each routine casts target and argument to the fragment or view it needs, so
 * those casts must match the objects the caller passed for that kind, or onChanged throws
 * ClassCastException. Kind 0 renders a market header from a MarketStatus. Kind 1 wires the buy and
 * sell toggles and the depth observer of the vertical trade screen. Kind 2 renders a deposit
 * address result, and any other kind uses a user lookup to choose which confirmation code to ask
 * for.
 */
package app.observers;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.lifecycle.Observer;

import chain.ChainNames;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.util.AppHelpers;

import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import app.ui3.BindingAdaptersKt;

import app.ext.FragmentKt;

import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.DepositInfo;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Objects;

import app.ui.clicks.ClickHandler;

import app.ext.MarketNamesKt;

import colors.ColorResources;

import retrofit2.HttpException;

import trade.DepthObserver;
import trade.VerticalBuyButtonLayoutListener;
import trade.VerticalSellButtonLayoutListener;

import views.ViewInflater;

import app.widget.SnackbarHelper;

public final /* synthetic */ class UiStateObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0, 1 or 2, with every other value going to the confirmation
     * branch; it is final, so one instance always runs the same branch.
     */
    public final /* synthetic */ int kind;
    /**
     * First object of the pair, by kind: a TripleMarketFragment, a VerticalTradeFragment, the
     * deposit root View, or a ViewGroup container that may be null.
     */
    public final /* synthetic */ Object target;
    /**
     * Second object, by kind: the market name String, the trade root View, a DepositFragment or a
     * ConfirmationFragment.
     */
    public final /* synthetic */ Object argument;

    @Override
    public final void onChanged(final Object o) {
        // Decimal places passed to the formatter for the percentage change in kind 0.
        Integer decimals = 2;
        switch (this.kind) {
            case 0: {
                TripleMarketFragment fragment = (TripleMarketFragment) target;
                String marketName = (String) argument;
                MarketStatus status = (MarketStatus) o;
                // A null status leaves every header view showing whatever it showed before.
                if (status != null) {
                    String base = MarketNamesKt.baseCurrency(status.getMarket());
                    String quote = MarketNamesKt.quoteCurrency(status.getMarket());
                    // The base length marks where the tint starts: for BTC and USDT the base is 3
                    // characters and the pair BTC/USDT is 8, so the span covers indices 3 to 8,
                    // the slash and USDT.
                    String pair = base + '/' + quote;
                    SpannableString title = new SpannableString(pair);
                    // Tint the separator and the quote currency
                    title.setSpan(new ForegroundColorSpan(ColorResources.getColor(fragment.requireContext(), R.color.text_body)),
                            base.length(), pair.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Each lookup yields null when the fragment has no view or no market_1 block,
                    // so every write below is guarded.
                    TextView nameView = marketTextView(fragment, R.id.market_name);
                    if (nameView != null) {
                        nameView.setText(title);
                    }
                    String change;
                    String sign;
                    // A zero or negative open skips the division, which would throw
                    // ArithmeticException on zero, and shows a zero change with an empty sign.
                    if (status.getOpen().compareTo(BigDecimal.ZERO) > 0) {
                        // Open above close counts as a fall, coloured text_fail with a minus sign.
                        // A close equal to or above open counts as a rise, coloured text_success
                        // with a plus sign.
                        if (status.getOpen().compareTo(status.getClose()) > 0) {
                            MaterialTextView changeView = marketTextView(fragment, R.id.market_change);
                            if (changeView != null) {
                                ViewInflater.setTextColorRes(changeView, R.color.text_fail);
                            }
                            MaterialTextView priceView = marketTextView(fragment, R.id.market_price);
                            if (priceView != null) {
                                ViewInflater.setTextColorRes(priceView, R.color.text_fail);
                            }
                            // Example: open 100, close 90 gives 10 / 100 = 0.10000000 at scale 8,
                            // shifted two places to 10.000000, then formatted with 2 decimals.
                            BigDecimal percent = status.getOpen().subtract(status.getClose())
                                    .divide(status.getOpen(), 8, RoundingMode.HALF_EVEN)
                                    .scaleByPowerOfTen(2);
                            change = TradeUtilsKt.formatWithDecimals(percent, decimals);
                            sign = "-";
                        } else {
                            MaterialTextView changeView = marketTextView(fragment, R.id.market_change);
                            if (changeView != null) {
                                ViewInflater.setTextColorRes(changeView, R.color.text_success);
                            }
                            MaterialTextView priceView = marketTextView(fragment, R.id.market_price);
                            if (priceView != null) {
                                ViewInflater.setTextColorRes(priceView, R.color.text_success);
                            }
                            // Same arithmetic for a rise: open 100, close 125 gives 0.25000000,
                            // shifted to 25.000000. Open equal to close gives zero with a plus
                            // sign.
                            BigDecimal percent = status.getClose().subtract(status.getOpen())
                                    .divide(status.getOpen(), 8, RoundingMode.HALF_EVEN)
                                    .scaleByPowerOfTen(2);
                            change = TradeUtilsKt.formatWithDecimals(percent, decimals);
                            sign = "+";
                        }
                    } else {
                        change = TradeUtilsKt.formatWithDecimals(BigDecimal.ZERO, decimals);
                        sign = "";
                    }
                    TextView changeView = marketTextView(fragment, R.id.market_change);
                    if (changeView != null) {
                        // The sign is appended after the percent character, so a fall reads as the
                        // formatted change followed by %-.
                        changeView.setText(change + "%" + sign);
                    }
                    // The quote currency comes from the marketName argument, not from status. A
                    // null currency passes a null symbol, and 4 is passed as the last argument for
                    // the last price.
                    Currency currency = fragment.getViewModel().getCurrency(MarketNamesKt.quoteCurrency(marketName));
                    MaterialTextView priceView = marketTextView(fragment, R.id.market_price);
                    if (priceView != null) {
                        BindingAdaptersKt.setAmountWithCurrency(priceView, status.getLast(), currency,
                                currency != null ? currency.getSymbol() : null, 4);
                    }
                }
                break;
            }
            case 1: {
                VerticalTradeFragment fragment = (VerticalTradeFragment) target;
                View view = (View) argument;
                // The incoming value is not read; each change only triggers wiring, starting with
                // a kind 1 DepthObserver on depth, scoped to the view lifecycle.
                fragment.getTradeViewModel().depth.observe(fragment.getViewLifecycleOwner(), new DepthObserver(fragment, view, 1));
                // Both toggles share one listener that writes Buy or Sell into orderSide by
                // comparing the clicked view's id with R.id.buy.
                for (AppCompatToggleButton toggle : Arrays.asList((AppCompatToggleButton) view.findViewById(R.id.buy),
                        (AppCompatToggleButton) view.findViewById(R.id.sell))) {
                    toggle.setOnClickListener(v -> fragment.getViewModel().orderSide.setValue(v.getId() == R.id.buy ? trade.OrderSide.Buy : trade.OrderSide.Sell));
                }
                // Each toggle gets its own global layout listener, which runs on layout passes of
                // the view tree.
                AppCompatToggleButton buyButton = (AppCompatToggleButton) view.findViewById(R.id.buy);
                buyButton.getViewTreeObserver().addOnGlobalLayoutListener(new VerticalBuyButtonLayoutListener(fragment, buyButton));
                AppCompatToggleButton sellButton = (AppCompatToggleButton) view.findViewById(R.id.sell);
                sellButton.getViewTreeObserver().addOnGlobalLayoutListener(new VerticalSellButtonLayoutListener(fragment, sellButton));
                break;
            }
            case 2: {
                final View view = (View) target;
                final DepositFragment depositFragment = (DepositFragment) argument;
                final ApiResult apiResult = (ApiResult) o;
                // Success fills the address, wires the renew button and shows or hides the tag
                // card; HTTP and network errors are reported; any other result type is ignored.
                if (apiResult instanceof ApiResult.Success) {
                    DepositInfo response = (DepositInfo) ((ApiResult.Success) apiResult).getResponse();
                    TextView addressView = (MaterialTextView) view.findViewById(R.id.text_address);
                    if (addressView != null) {
                        addressView.setText(response.getAddress());
                    }
                    ((MaterialButton) view.findViewById(R.id.button_renew_address))
                            .setOnClickListener(new ClickHandler(depositFragment, view, 6));
                    // A null tag hides the tag card. A non-null tag shows it, fills text_tag and
                    // builds a warning naming the coin and chain.
                    if (response.getTag() == null) {
                        View tagCard = (MaterialCardView) view.findViewById(R.id.card_view_tag);
                        tagCard.setVisibility(View.GONE);
                    } else {
                        View tagCard = (MaterialCardView) view.findViewById(R.id.card_view_tag);
                        tagCard.setVisibility(View.VISIBLE);
                        ((MaterialTextView) view.findViewById(R.id.text_tag)).setText(response.getTag());
                        TextView warningView = (MaterialTextView) view.findViewById(R.id.text_tag_warning);
                        // The template takes two arguments: the coin name for the fragment's
                        // symbol and the localized chain name.
                        String template = depositFragment.getString(R.string.deposit_tag_requires_alert);
                        Object[] args = new Object[2];
                        args[0] = CoinUtilsKt.getCoinName(depositFragment.getSymbol(), depositFragment.requireContext());
                        // Stays 0 when no network is selected or the selected network has no
                        // chain.
                        int chainNameRes = 0;
                        CryptocurrencyNetwork network = depositFragment.getViewModel().selectedNetwork.getValue();
                        if (network != null) {
                            String chain = network.getChain();
                            if (chain != null) {
                                chainNameRes = ChainNames.localizeChainResource(chain);
                            }
                        }
                        args[1] = depositFragment.getString(chainNameRes);
                        warningView.setText(String.format(template, args));
                    }
                } else if (apiResult instanceof ApiResult.HttpException) {
                    ApiResult.HttpException error = (ApiResult.HttpException) apiResult;
                    // Auth errors pop the fragment with their message. The
                    // evidence-verification-requires code opens the verification dialog, and other
                    // HTTP errors show their message in a snackbar.
                    if (AppHelpers.isAuthError(error.getException())) {
                        FragmentKt.backPress(depositFragment, AppHelpers.getMessageRes(error.getException()));
                    } else {
                        HttpException exception = error.getException();
                        if (Objects.equals(AppHelpers.getErrorCode(exception), "evidence-verification-requires")) {
                            FragmentKt.showNeedVerificationDialog(depositFragment);
                        } else {
                            SnackbarHelper.showMessage(view, AppHelpers.getMessageRes(exception));
                        }
                    }
                } else if (apiResult instanceof ApiResult.NetworkException) {
                    // Network failures get a generic retry message rather than one taken from the
                    // exception.
                    SnackbarHelper.showMessage(view, R.string.problem_occurred_try_again_toast);
                }
                break;
            }
            default: {
                ViewGroup container = (ViewGroup) target;
                ConfirmationFragment fragment = (ConfirmationFragment) argument;
                ApiResult apiResult = (ApiResult) o;
                TextInputLayout codeLayout = null;
                // The response is cast to User, so this branch expects the observed result to
                // carry a user.
                if (apiResult instanceof ApiResult.Success) {
                    // A user with a second factor is asked for that password; everyone else is
                    // asked for the SMS code. The third showOtpOptions argument flips to match.
                    if (((User) ((ApiResult.Success) apiResult).getResponse()).getHasSecondFactor()) {
                        // A null container leaves codeLayout null, so the hint is skipped but
                        // showOtpOptions still runs.
                        if (container != null) {
                            codeLayout = (TextInputLayout) container.findViewById(R.id.confirmation_code);
                        }
                        if (codeLayout != null) {
                            codeLayout.setHint(fragment.getString(R.string.two_factor_password));
                        }
                        fragment.showOtpOptions(container, "sms", false);
                    } else {
                        if (container != null) {
                            codeLayout = (TextInputLayout) container.findViewById(R.id.confirmation_code);
                        }
                        if (codeLayout != null) {
                            codeLayout.setHint(fragment.getString(R.string.sms_confirmation_code));
                        }
                        fragment.showOtpOptions(container, "sms", true);
                    }
                } else if (apiResult instanceof ApiResult.HttpException) {
                    ApiResult.HttpException error = (ApiResult.HttpException) apiResult;
                    if (AppHelpers.isAuthError(error.getException())) {
                        FragmentKt.backPress(fragment, AppHelpers.getMessageRes(error.getException()));
                    } else {
                        // requireView throws IllegalStateException if the fragment has no view
                        // when the error arrives.
                        View root = fragment.requireView();
                        SnackbarHelper.showText(root, fragment.getString(AppHelpers.getMessageRes(error.getException())));
                    }
                }
                break;
            }
        }
    }

    // Looks up a text view inside the market_1 block of the fragment's layout
    private static MaterialTextView marketTextView(TripleMarketFragment fragment, int id) {
        // Returns null when the fragment has no view yet or the market_1 block is absent, which is
        // why callers check before writing.
        View root = fragment.getView();
        View market = root != null ? root.findViewById(R.id.market_1) : null;
        return market != null ? (MaterialTextView) market.findViewById(id) : null;
    }

    /**
     * Parameter order differs from field order: target, argument, then kind.
     */
    public UiStateObserver(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
