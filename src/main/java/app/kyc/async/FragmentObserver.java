/*
 * Lifecycle Observer shared by four screens, where the kind passed to the constructor chooses the
 * branch in onChanged and owner, target and the emitted value are cast to the types that branch
 * expects. Kind 0 handles an address-evidence submit result, kind 1 fills a deals list, kind 2
 * toggles favourites in a market list, and every other kind redraws a trade screen's last price.
 * If kind and owner do not match, the cast fails on the first emission.
 */
package app.kyc.async;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import app.util.AppHelpers;
import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.market.MarketDealsAdapter;
import app.ui4.TrackedEvent;
import app.ext.FragmentKt;
import app.market.list.MarketListAdapter;
import app.messages.SnackbarUtils;
import app.banking.ui.TypefaceSpan;
import textformat.SpansKt;
import app.ui3.TradeUtilsKt;
import views.ViewUtils;
import views.CachedViewsKt;
import app.widget.SnackbarHelper;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.kyc.presentation.EvidenceIrAddresseFragment;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import retrofit2.HttpException;
import kotlin.collections.CollectionsKt;

public final class FragmentObserver implements androidx.lifecycle.Observer {
    /**
     * Branch selector: 0, 1 and 2 each have their own case, and any other value takes the
     * trade-price branch.
     */
    public final int kind;
    /**
     * Fragment that each branch reads from and updates, cast to a concrete fragment type inside
     * the branch.
     */
    public final Fragment owner;
    /**
     * Extra per-branch input: the root view for kind 0, kind 1 and the default branch, or a
     * Ref.BooleanRef for kind 2.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // kind picks the fragment this observer was created for
        switch (this.kind) {
            case 0: {
                EvidenceIrAddresseFragment fragment = (EvidenceIrAddresseFragment) this.owner;
                View view = (View) this.target;
                // Kind 0 receives the outcome of the address submit request as an ApiResult.
                ApiResult result = (ApiResult) obj;
                // Reported as the Type event property once reviewMode is true; before that the
                // property is "Code".
                String addressType = "Address";
                // On success the view model is notified and a Success event is logged. The next
                // button stays hidden from the Loading state.
                if (result instanceof ApiResult.Success) {
                    fragment.getViewModel().onSubmitSuccess();
                    // Timestamp for the tracked event, formatted with the fragment's date format
                    // at the current time.
                    String timeStamp = CachedViewsKt.getSimpleDateFormat(fragment).format(java.util.Calendar.getInstance().getTime());
                    TrackedEvent event = TrackedEvent.FullKycStep2EnterPostalCode;
                    Pair[] properties = new Pair[3];
                    properties[0] = new Pair<>("TimeStamp", timeStamp);
                    properties[1] = new Pair<>("Status", "Success");
                    String type = !fragment.reviewMode ? "Code" : addressType;
                    properties[2] = new Pair<>("Type", type);
                    AppHelpers.logEvent(event, CollectionsKt.listOf(properties));
                } else if (result instanceof ApiResult.HttpException) {
                    MaterialButton button = (MaterialButton) view.findViewById(R.id.button_next);
                    ViewUtils.show(button);
                    HttpException exception = ((ApiResult.HttpException) result).getException();
                    // When an exit is required, the code pops back through the onboarding fragment
                    // inclusively, finishes the activity and requests authentication with the
                    // server message.
                    if (AppHelpers.requiresExit(exception)) {
                        NavHostFragment.findNavController(fragment).popBackStack(R.id.onboardingFinnotech0Fragment, true);
                        fragment.requireActivity().finish();
                        FragmentKt.requireAuthenticationOf(fragment, AppHelpers.message(exception));
                    } else if ("invalid-postal-code".equals(AppHelpers.errorCode(exception))) {
                        ViewGroup group = (ViewGroup) view;
                        // Animates the layout visibility changes that follow.
                        TransitionManager.beginDelayedTransition(group, null);
                        View addressLayout = (LinearLayout) view.findViewById(R.id.layout_address);
                        if (addressLayout != null) {
                            addressLayout.setVisibility(View.VISIBLE);
                        }
                        View postalCodeLayout = (LinearLayout) view.findViewById(R.id.layout_postal_code);
                        if (postalCodeLayout != null) {
                            postalCodeLayout.setVisibility(View.GONE);
                        }
                        TextView pageTitle = (TextView) view.findViewById(R.id.page_title);
                        String notFound = fragment.getString(R.string.evidence_ir_postal_code_not_found);
                        Object[] args = new Object[1];
                        EditText editText = ((TextInputLayout) view.findViewById(R.id.postal_code)).getEditText();
                        // The typed postal code is the single format argument of the title string;
                        // if the layout has no EditText, String.valueOf turns the null into the
                        // text "null".
                        args[0] = String.valueOf(editText != null ? editText.getText() : null);
                        String title = String.format(notFound, Arrays.copyOf(args, 1));
                        pageTitle.setText(title);
                        ((TextView) view.findViewById(R.id.page_message))
                                .setMovementMethod(LinkMovementMethod.getInstance());
                        String reenter = fragment.getString(R.string.evidence_ir_reenter_postal_code);
                        Spanned spanned = SpansKt.fromHtml(reenter);
                        SpannableString message = new SpannableString(spanned);
                        // Attaches an EvidenceIrAddressLayoutUpdater, built from this fragment and
                        // view, as the click action inside the HTML-derived message.
                        io.nordadex.stadroid.kyc.presentation.KycTextFormatsKt.setClickListener(app.ui3.DescriptionFormatter.INSTANCE, message, new EvidenceIrAddressLayoutUpdater(fragment, view));
                        ((TextView) view.findViewById(R.id.page_message)).setText(message);
                        // Set before the Fail event below is logged. For example, an
                        // invalid-postal-code reply to the first submit is already logged with
                        // Type "Address".
                        fragment.reviewMode = true;
                    } else if (exception.code() == 400) {
                        View root = fragment.requireView();
                        SnackbarUtils.showMessage(root, "requireView()", R.string.evidence_ir_bad_address, root);
                    } else {
                        // All remaining HTTP errors show the server's own message in a snackbar.
                        View root = fragment.requireView();
                        SnackbarHelper.show(root, AppHelpers.message(exception));
                    }
                    // A Fail event is logged after every HTTP error handler, including the one
                    // that finishes the activity.
                    String timeStamp = CachedViewsKt.getSimpleDateFormat(fragment).format(java.util.Calendar.getInstance().getTime());
                    TrackedEvent event = TrackedEvent.FullKycStep2EnterPostalCode;
                    Pair[] properties = new Pair[3];
                    properties[0] = new Pair<>("TimeStamp", timeStamp);
                    properties[1] = new Pair<>("Status", "Fail");
                    String type = !fragment.reviewMode ? "Code" : addressType;
                    properties[2] = new Pair<>("Type", type);
                    AppHelpers.logEvent(event, CollectionsKt.listOf(properties));
                } else if (result instanceof ApiResult.NetworkException) {
                    MaterialButton button = (MaterialButton) view.findViewById(R.id.button_next);
                    ViewUtils.show(button);
                    View root = fragment.requireView();
                    SnackbarHelper.show(root, R.string.problem_occurred_toast);
                    String timeStamp = CachedViewsKt.getSimpleDateFormat(fragment).format(java.util.Calendar.getInstance().getTime());
                    TrackedEvent event = TrackedEvent.FullKycStep2EnterPostalCode;
                    Pair[] properties = new Pair[3];
                    properties[0] = new Pair<>("TimeStamp", timeStamp);
                    properties[1] = new Pair<>("Status", "Fail");
                    String type = !fragment.reviewMode ? "Code" : addressType;
                    properties[2] = new Pair<>("Type", type);
                    AppHelpers.logEvent(event, CollectionsKt.listOf(properties));
                } else if (result instanceof ApiResult.Loading) {
                    // While the request is loading, the next button is hidden; every outcome
                    // except Success shows it again.
                    MaterialButton button = (MaterialButton) view.findViewById(R.id.button_next);
                    ViewUtils.hide(button);
                }
                return;
            }
            case 1: {
                MarketDealsFragment fragment = (MarketDealsFragment) this.owner;
                View view = (View) this.target;
                // Kind 1 receives the deal list and hands it to the adapter with the flag set to
                // true.
                List deals = (List) obj;
                MarketDealsAdapter adapter = fragment.adapter;
                adapter.updateItems(deals, true);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.marketDealsRecyclerView);
                // The recycler view is made visible whenever a list arrives, even an empty one.
                ViewUtils.show(recyclerView);
                return;
            }
            case 2: {
                MarketListFragment fragment = (MarketListFragment) this.owner;
                // Holds the favourites state last applied to the adapter and is shared across
                // emissions, so it must outlive this observer call.
                Ref.BooleanRef shownFavorite = (Ref.BooleanRef) this.target;
                Boolean value = (Boolean) obj;
                boolean showFavorite = false;
                // Favourites show only when the emitted value is true and the show_favorite_icon
                // argument is true. Missing arguments count as false.
                if (value) {
                    Bundle arguments = fragment.getArguments();
                    if (arguments != null ? arguments.getBoolean("show_favorite_icon") : false) {
                        showFavorite = true;
                    }
                }
                // The adapter is updated only when the state changes, so repeated equal emissions
                // leave it untouched.
                if (showFavorite != shownFavorite.element) {
                    shownFavorite.element = showFavorite;
                    MarketListAdapter adapter = fragment.adapter;
                    adapter.setShowFavorites(showFavorite);
                }
                return;
            }
            default: {
                VerticalTradeFragment fragment = (VerticalTradeFragment) this.owner;
                View view = (View) this.target;
                // The default branch receives the latest market status.
                MarketStatus status = (MarketStatus) obj;
                // Runs only when a last price exists and the fragment is attached, because
                // requireContext below needs an attached fragment.
                if ((status != null ? status.getLast() : null) != null && fragment.isAdded()) {
                    // Reads the price currently shown, so the new last price can be compared
                    // against it.
                    String bestPrice = ((MaterialTextView) view.findViewById(R.id.best_price)).getText().toString();
                    String symbol = "";
                    // Empty text means no earlier price, so the first update sets no colour or
                    // arrow.
                    if (bestPrice.length() > 0) {
                        // compare the price shown so far with the new last price
                        String digits = bestPrice.replaceAll("[^.\\d]", "");
                        // compareTo is old minus new in sign. For example, shown 100 and new 90
                        // gives 1, which selects text_fail and the down arrow; shown 90 and new
                        // 100 gives -1, which selects text_success and the up arrow.
                        int compareTo = new BigDecimal(digits).compareTo(status.getLast());
                        int color;
                        int icon;
                        if (compareTo == 0) {
                            color = ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary);
                            // An icon of 0 clears the arrow when the price is unchanged.
                            icon = 0;
                        } else if (compareTo > 0) {
                            color = ContextCompat.getColor(fragment.requireContext(), R.color.text_fail);
                            icon = R.drawable.ic_arrow_down;
                        } else if (compareTo < 0) {
                            color = ContextCompat.getColor(fragment.requireContext(), R.color.text_success);
                            icon = R.drawable.ic_arrow_up;
                        } else {
                            color = 0;
                            icon = 0;
                        }
                        ((MaterialTextView) view.findViewById(R.id.best_price)).setTextColor(color);
                        ((ImageView) view.findViewById(R.id.price_change_icon)).setImageResource(icon);
                        ((ImageView) view.findViewById(R.id.price_change_icon))
                                .setImageTintList(ColorStateList.valueOf(color));
                    }
                    // Text is the formatted price, a space, then the quote symbol (empty when
                    // there is no currency).
                    StringBuilder builder = new StringBuilder()
                            .append(TradeUtilsKt.formatWithMarketStep(status.getLast(),
                                    (Market) fragment.getViewModel().market.getValue()))
                            .append(' ');
                    // Quote currency symbol appended after the formatted price; a missing currency
                    // adds nothing.
                    Currency currency = (Currency) fragment.getViewModel().quoteCurrency.getValue();
                    String text = builder.append(currency != null ? currency.getSymbol() : "").toString();
                    SpannableString spannable = new SpannableString(text);
                    // Font applied only to the symbol part of the text through the span below.
                    Typeface typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sans_main_small);
                    TypefaceSpan span = new TypefaceSpan(typeface);
                    // The symbol is resolved again to find where the span starts. It stays empty
                    // when there is no currency or no symbol.
                    Currency symbolCurrency = (Currency) fragment.getViewModel().quoteCurrency.getValue();
                    if (symbolCurrency != null) {
                        String currencySymbol = symbolCurrency.getSymbol();
                        if (currencySymbol != null) {
                            symbol = currencySymbol;
                        }
                    }
                    // For example, for text "90.5 ABC" with symbol "ABC" the span covers 5 to 8.
                    // With an empty symbol, indexOf gives 0 and the span covers the whole text.
                    spannable.setSpan(span, text.indexOf(symbol), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((MaterialTextView) view.findViewById(R.id.best_price)).setText(spannable);
                    // Runs after the new price text is set, and only on this attached, has-price
                    // path.
                    fragment.prefillLastPrice(view);
                }
                return;
            }
        }
    }

    /**
     * The argument order is fragment, target, kind. The target must match what the chosen kind
     * casts it to.
     */
    public FragmentObserver(Fragment fragment, Object target, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.target = target;
    }
}
