/*
 * Routes view clicks for many screens through one listener. Each instance holds an owner object, a
 * payload object and an integer branch, all fixed at construction. onClick switches on the branch,
 * casts owner and payload to the types that branch expects, and then acts. The actions are
 * list-row callbacks in adapters, navigation to market and withdraw screens, tooltips and dialogs,
 * password-change checks, sharing a referral link and opening a deposit link. No state is shared
 * between branches beyond the two stored objects, and any branch value outside 0 to 13 runs the
 * deposit-link case.
 */
package app.click;

import deeplink.DeepLinksKt;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.ui4.NewBadgeManager;
import app.balance.ActionBalanceDetailToWithdrawFragment;
import app.banking.ui.BankCardAdapter;
import bundles.BundleUtils;
import indicator.ChartIndicator;
import app.deposit.ui.BankListAdapter;
import app.market.depth.FilterAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import app.messages.SnackbarUtils;
import views.ViewUtils;
import app.market.list.MarketListAdapter;
import trade.OrderSide;
import trade.OrderType;
import app.observers2.BalanceOverviewAdapter;
import app.observers2.DismissDialogListener;
import app.widget.SnackbarHelper;
import text.StringUtils;
import kotlin.Pair;
import app.ui3.CoinUtilsKt;
import app.ui3.DialogUtilsKt;
import app.ui3.TradeUtilsKt;

import com.exbito.app.R;
import com.nguyenhoanglam.imagepicker.widget.SnackBarView;

import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment;
import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordFragment;
import io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordViewModel;
import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment;
import io.nordadex.stadroid.ui.widget.PasswordInputEditText;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.DepositDetail;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Click listener shared by several screens; {@code branch} selects which action runs.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The object the action works on. Its required type depends on branch: a fragment in branch 1,
     * an adapter in branch 2, a row holder in branch 5, a callback in branch 7, a bank card in
     * branch 9 and a deposit detail in the default case.
     */
    public final Object owner;
    /**
     * The second value a branch needs, such as a market name, a view holder, a root view, a
     * tooltip or an adapter. Each branch casts it separately, just as it casts owner.
     */
    public final Object payload;
    /**
     * Selects the case run by onClick. Values 0 through 13 pick specific actions, and every other
     * value, negatives included, falls through to the default deposit-link case.
     */
    public final int branch;

    /**
     * Stores the three values without checking them. A mismatch between branch and the runtime
     * types of owner and payload only shows up as a ClassCastException when the view is clicked.
     */
    public ClickDispatcher(Object owner, Object payload, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Every case starts by casting both fields, so those casts define which owner and payload
        // types a given branch value requires.
        switch (this.branch) {
            case 0: {
                SnackBarView owner = (SnackBarView) this.owner;
                View.OnClickListener payload = (View.OnClickListener) this.payload;
                SnackBarView.Companion f1 = SnackBarView.Companion;
                // A null owner or payload fails at these checks, before any animation is set up.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$onClickListener");
                // Slide the bar out and run the listener once the animation ends
                Runnable endAction = () -> payload.onClick(view);
                // The bar moves down by its own current height over 200 ms while fading to half
                // opacity, so it ends just below where it started.
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(owner);
                animator.translationY(owner.getHeight());
                animator.setDuration(200L);
                animator.alpha(0.5F);
                // When the animated view is gone, the wrapped listener is never invoked, so the click is
                // dropped rather than run early.
                animator.withEndAction(endAction);
                return;
            }
            case 1: {
                TripleMarketFragment owner = (TripleMarketFragment) this.owner;
                String payload = (String) this.payload;
                TripleMarketFragment.Companion l2 = TripleMarketFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$marketName");
                // Navigation goes through the controller that hosts this fragment.
                NavController navController = FragmentExtensions.findNavController(owner);
                Class<MarketFragment> destination =MarketFragment.class;
                // The bundle holds a single entry: the market name under the key "market".
                Bundle bundle = BundleUtils.bundleOf(new Pair<String, Object>("market", payload));
                // Deep link to the market screen with the bundle entries as query parameters
                Uri.Builder builder = new Uri.Builder().scheme("android-app");
                // Each key this call returns is looked up in the bundle and appended as a query
                // parameter. A null result adds no parameters.
                Iterable iterable = DeepLinksKt.appendDestination(destination, builder, bundle);
                if (iterable != null) {
                    for (String key : (Iterable<String>) iterable) {
                        // String.valueOf turns a missing or null bundle value into the text "null"
                        // instead of throwing. For example, key market with value ABC yields
                        // market=ABC in the URI.
                        builder.appendQueryParameter(key, String.valueOf(bundle.get(key)));
                    }
                }
                Uri uri = builder.build();
                // Navigates by the built URI with no navigation options.
                navController.navigate(uri, null);
                return;
            }
            case 2: {
                BalanceOverviewAdapter owner = (BalanceOverviewAdapter) this.owner;
                RecyclerView.ViewHolder payload = (BalanceOverviewAdapter.BalanceViewHolder) this.payload;
                int b1 = BalanceOverviewAdapter.BalanceViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "this$1");
                Function1 onBalanceClick = owner.onBalanceClick;
                // The binding position is negative (-1) while a row is unbound or being removed,
                // so such clicks are ignored. A null callback also skips the click.
                if (onBalanceClick != null && payload.getBindingAdapterPosition() >= 0) {
                    // The position indexes owner.balances directly, so that list has to match the
                    // rows the adapter currently shows.
                    onBalanceClick.invoke(owner.balances.get(payload.getBindingAdapterPosition()));
                }
                return;
            }
            case 3: {
                LandscapeChartFragment owner = (LandscapeChartFragment) this.owner;
                ChartIndicator payload = (ChartIndicator) this.payload;
                int n = LandscapeChartFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$item");
                // Setting the live value notifies its observers of the chosen indicator. This
                // branch does nothing else.
                owner.getViewModel().selectedItem.setValue(payload);
                return;
            }
            case 4: {
                FilterAdapter owner = (FilterAdapter) this.owner;
                RecyclerView.ViewHolder payload = (FilterAdapter.FilterViewHolder) this.payload;
                int b1 = FilterAdapter.FilterViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "this$1");
                // An unbound row at position -1 returns here, before both the item callback and
                // the badge update.
                if (payload.getBindingAdapterPosition() < 0) {
                    return;
                }
                Function1 onItemClick = owner.onItemClick;
                if (onItemClick != null) {
                    // The item is read from getCurrentList at the bound position. The next check
                    // fails on a null element. The later badge call casts the same element to
                    // String.
                    Object item = owner.getCurrentList().get(payload.getBindingAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(item, "currentList[bindingAdapterPosition]");
                    onItemClick.invoke(item);
                }
                // The badge update runs even when no item callback is set, so the new-item marker
                // is refreshed on every click on a bound row.
                NewBadgeManager.updateBadges$default(owner.textHelper, (String) owner.getCurrentList().get(payload.getBindingAdapterPosition()),
                        (TextView) payload.itemView.findViewById(R.id.text_new), null, null, null, 28);
                return;
            }
            case 5: {
                MarketListAdapter.MarketRowHolder owner = (MarketListAdapter.MarketRowHolder) this.owner;
                MarketListAdapter payload = (MarketListAdapter) this.payload;
                int c = MarketListAdapter.MarketRowHolder.typeRow;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "this$1");
                // In this branch owner is the row holder and payload is the adapter, the reverse
                // of branches 2 and 4.
                int bindingAdapterPosition = owner.getBindingAdapterPosition();
                if (bindingAdapterPosition >= 0) {
                    SortedList markets = payload.marketSortedList;
                    // Positions at or past markets.size() are skipped as well, so a click that races a list
                    // update never reads outside marketSortedList.
                    if (bindingAdapterPosition < markets.size()) {
                        // The callback receives the market name and its favorite flag as it stands
                        // at click time. A null callback does nothing.
                        Function2 onFavoriteClick = payload.onFavoriteClick;
                        if (onFavoriteClick != null) {
                            // The same element of marketSortedList is read twice at one position,
                            // once for each callback argument.
                            onFavoriteClick.invoke(((io.nordadex.stadroid.market.presentation.marketlist.MarketList) markets.get(bindingAdapterPosition)).getMarket().getName(),
                                    ((io.nordadex.stadroid.market.presentation.marketlist.MarketList) payload.marketSortedList.get(bindingAdapterPosition)).getMarket().isFavorite());
                        }
                    }
                }
                return;
            }
            case 6: {
                HorizontalTradeFragment owner = (HorizontalTradeFragment) this.owner;
                View payload = (View) this.payload;
                int n = HorizontalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$view");
                // The tooltip is built only for limit orders. Any other order type leaves the
                // click without effect.
                if (owner.getViewModel().orderType.getValue() == OrderType.Limit) {
                    try {
                        // Tooltip with the allowed price range for a limit order
                        Pair priceLimits = owner.getPriceLimits(OrderSide.Buy);
                        Currency value = (Currency) owner.getViewModel().quoteCurrency.getValue();
                        // coinName stays null when no quote currency or symbol is set. String
                        // concatenation then writes it as "null".
                        String coinName = null;
                        String symbol;
                        if (value != null && (symbol = value.getSymbol()) != null) {
                            coinName = CoinUtilsKt.getCoinName(symbol, owner.requireContext());
                        }
                        String minPriceLabel = owner.getString(R.string.min_price);
                        Intrinsics.checkNotNullExpressionValue(minPriceLabel, "getString(R.string.min_price)");
                        String maxPriceLabel = owner.getString(R.string.max_price);
                        Intrinsics.checkNotNullExpressionValue(maxPriceLabel, "getString(R.string.max_price)");
                        // Two-line text, for example "<min label> 1.25 XYZ" then "<max label> 1.50
                        // XYZ". Each price is formatted with the current market's step.
                        String tooltipText = minPriceLabel + " " + TradeUtilsKt.formatWithMarketStep((BigDecimal) priceLimits.getFirst(), (Market) owner.getViewModel().market.getValue()) + " "
                                + coinName + " \n" + maxPriceLabel + " "
                                + TradeUtilsKt.formatWithMarketStep((BigDecimal) priceLimits.getSecond(), (Market) owner.getViewModel().market.getValue()) + " " + coinName;
                        Context context = owner.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // Right-to-left layouts use START and all others use END.
                        int gravity = ViewUtils.isRtl(context) ? Gravity.START : Gravity.END;
                        TradeFragment fragment = null;
                        // The tooltip is shown through the parent fragment only when that parent
                        // is a TradeFragment. Any other parent shows nothing.
                        Fragment parentFragment = owner.getParentFragment();
                        if (parentFragment instanceof TradeFragment) {
                            fragment = (TradeFragment) parentFragment;
                        }
                        if (fragment != null) {
                            // Anchored to the label_sell_price view inside the view passed in as
                            // payload.
                            fragment.showVerificationTooltip((TextView) payload.findViewById(R.id.label_sell_price), tooltipText, gravity);
                        }
                    } catch (Exception e1) {
                    }
                }
                return;
            }
            case 7: {
                Function0 owner = (Function0) this.owner;
                SimpleTooltip payload = (SimpleTooltip) this.payload;
                int p1 = VerticalTradeFragment.DEFAULT_INDEX;
                owner.invoke();
                payload.dismiss();
                return;
            }
            case 8: {
                ChangePasswordFragment owner = (ChangePasswordFragment) this.owner;
                View payload = (View) this.payload;
                int m = ChangePasswordFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$view");
                EditText editText = ((TextInputLayout) payload.findViewById(R.id.current_password)).getEditText();
                Editable text;
                CharSequence sequence;
                // currentEmpty becomes true only when the trimmed current password has length 0. A
                // missing edit text or text leaves it false.
                boolean currentEmpty = false, canSubmit = false;
                if (editText != null && (text = editText.getText()) != null && (sequence = StringUtils.trim(text)) != null
                        && sequence.length() == 0) {
                    currentEmpty = true;
                }
                // Sets or clears the error on current_password. The canSubmit check further down
                // reads that error.
                if (currentEmpty) {
                    ((TextInputLayout) payload.findViewById(R.id.current_password))
                            .setError(owner.getString(R.string.current_pass_validate_err));
                } else {
                    TextInputLayout layout = (TextInputLayout) payload.findViewById(R.id.current_password);
                    if (layout != null) {
                        layout.setError(null);
                    }
                }
                // Look the new password field up through the fragment's view cache
                LinkedHashMap viewCache = owner.viewCache;
                View newPasswordView = (View) viewCache.get(R.id.new_password);
                if (newPasswordView == null) {
                    View fragmentView = owner.getView();
                    if (fragmentView != null) {
                        newPasswordView = fragmentView.findViewById(R.id.new_password);
                        if (newPasswordView != null) {
                            viewCache.put(R.id.new_password, newPasswordView);
                        } else {
                            newPasswordView = null;
                        }
                    } else {
                        newPasswordView = null;
                    }
                }
                ((PasswordInputEditText) newPasswordView).isPasswordValid();
                // Reads the current password again as a trimmed String, which the equality check
                // below compares against the new one.
                com.google.android.material.textfield.TextInputLayout layout = (TextInputLayout) payload.findViewById(R.id.current_password);
                EditText editText1;
                Editable text1;
                CharSequence sequence1;
                String currentText = null;
                if (layout != null && (editText1 = layout.getEditText()) != null
                        && (text1 = editText1.getText()) != null && (sequence1 = StringUtils.trim(text1)) != null) {
                    currentText = sequence1.toString();
                }
                // The new password text comes from the input_password layout inside the
                // new_password widget.
                PasswordInputEditText text2 = (PasswordInputEditText) payload.findViewById(R.id.new_password);
                com.google.android.material.textfield.TextInputLayout layout1;
                EditText editText2;
                Editable text3;
                CharSequence sequence2;
                String newText = null;
                if (text2 != null && (layout1 = (TextInputLayout) text2.findCachedView(R.id.input_password)) != null
                        && (editText2 = layout1.getEditText()) != null && (text3 = editText2.getText()) != null
                        && (sequence2 = StringUtils.trim(text3)) != null) {
                    newText = sequence2.toString();
                }
                // Trimmed texts are compared, so passwords differing only in outer spaces count as
                // the same. If both fields are missing, both values are null and also count as
                // equal. In that case canSubmit stays false and no request is sent.
                if (Intrinsics.areEqual(currentText, newText)) {
                    View rootView = owner.requireView();
                    // When the two texts match, only the snackbar is shown and canSubmit stays
                    // false.
                    SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.current_and_new_password_are_same, rootView);
                } else {
                    // This read happens after the error was set or cleared above, so an empty
                    // current password blocks submission through its error.
                    com.google.android.material.textfield.TextInputLayout layout2 = (TextInputLayout) payload.findViewById(R.id.current_password);
                    // canSubmit is true only when neither the current-password layout nor the new
                    // password's input_password layout holds an error.
                    canSubmit = (layout2 != null ? layout2.getError() : null) != null
                            || ((TextInputLayout) ((PasswordInputEditText) payload.findViewById(R.id.new_password))
                            .findCachedView(R.id.input_password)).getError() != null ? false : true;
                }
                // On submit, the keyboard is hidden, both passwords are read and trimmed again,
                // and changePassword is called once with them.
                if (canSubmit) {
                    Context context = owner.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // The clicked view's window token is used to hide the keyboard.
                    AppHelpers.hideSoftKeyboard(context, view);
                    com.google.android.material.textfield.TextInputLayout layout2 = (TextInputLayout) payload.findViewById(R.id.current_password);
                    EditText editText3;
                    Editable text4;
                    if (layout2 != null && (editText3 = layout2.getEditText()) != null) {
                        text4 = editText3.getText();
                    } else {
                        text4 = null;
                    }
                    // String.valueOf gives trim a non-null value even when the Editable is null;
                    // in that case the result is the text "null".
                    String currentPassword = StringUtils.trim(String.valueOf(text4)).toString();
                    EditText editText4 = ((TextInputLayout) ((PasswordInputEditText) payload.findViewById(R.id.new_password))
                            .findCachedView(R.id.input_password)).getEditText();
                    String newPassword = StringUtils.trim(String.valueOf(editText4 != null ? editText4.getText() : null)).toString();
                    ChangePasswordViewModel model = owner.getViewModel();
                    // Fails fast if the fragment returns no view model.
                    Objects.requireNonNull(model);
                    Intrinsics.checkNotNullParameter(currentPassword, "currentPassword");
                    Intrinsics.checkNotNullParameter(newPassword, "newPassword");
                    model.changePassword(currentPassword, newPassword);
                }
                return;
            }
            case 9: {
                BankCard owner = (BankCard) this.owner;
                BankCardAdapter payload = (BankCardAdapter) this.payload;
                int b1 = BankCardAdapter.CardViewHolder.viewType;
                // Only the adapter is checked here. A null card, or a null listener, means the
                // click does nothing.
                Intrinsics.checkNotNullParameter(payload, "this$0");
                if (owner != null) {
                    Function1 onItemClickListener = payload.onItemClickListener;
                    if (onItemClickListener != null) {
                        onItemClickListener.invoke(owner);
                    }
                }
                return;
            }
            case 10: {
                Fragment owner = (ReferralFragment) this.owner;
                String payload = (String) this.payload;
                int m = ReferralFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$referralLink");
                // Share text is part 1 of the title with the brand name filled in, then the link,
                // then part 2, each on its own line.
                StringBuilder builder = new StringBuilder(owner.getString(R.string.invite_friend_share_link_title_part_1,
                        owner.getString(R.string.brand_name)));
                builder.append('\n').append(payload).append('\n').append(owner.getString(R.string.invite_friend_share_link_title_part_2));
                // Plain-text ACTION_SEND carrying the message as EXTRA_TEXT. It is started
                // directly from the fragment, not wrapped in a chooser.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", builder.toString());
                owner.startActivity(intent);
                return;
            }
            case 11: {
                View owner = (ViewGroup) this.owner;
                SimpleTooltip payload = (SimpleTooltip) this.payload;
                // The view group only supplies the context that the dialog builder needs.
                Intrinsics.checkNotNullParameter(owner, "$this_showProfitAndLossTooltip");
                // A theme override of 0 keeps the context's default dialog theme.
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(owner.getContext(), 0);
                dialogBuilder.setTitle(R.string.percentage_of_profit_and_loss_of_the_portfolio);
                dialogBuilder.setMessage(R.string.profit_and_loss_description);
                // The positive button's listener does nothing, so pressing it only closes the
                // dialog.
                androidx.appcompat.app.AlertDialog.Builder buttonBuilder = dialogBuilder.setPositiveButton(R.string.i_understand, DismissDialogListener.IGNORE);
                Intrinsics.checkNotNullExpressionValue(buttonBuilder, "MaterialAlertDialogBuild\u2026i_understand) { _, _ -> }");
                // The dialog is shown first and its buttons styled afterwards. The tooltip is
                // dismissed once the dialog is open.
                DialogUtilsKt.styleDialogButtons(buttonBuilder.show());
                payload.dismiss();
                return;
            }
            case 12: {
                BalanceDetailFragment owner = (BalanceDetailFragment) this.owner;
                String payload = (String) this.payload;
                int n = BalanceDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                NavController navController = FragmentExtensions.findNavController(owner);
                NavDirections directions;
                // A crypto symbol goes to the crypto withdraw screen with the symbol as an
                // argument. A fiat symbol uses a plain action id. A symbol that is neither throws
                // IllegalStateException.
                if (LogicKt.isCryptocurrencySymbol(payload)) {
                    Intrinsics.checkNotNullParameter(payload, "symbol");
                    directions = new ActionBalanceDetailToWithdrawFragment(payload);
                } else {
                    if (!LogicKt.isFiatSymbol(payload)) {
                        throw new IllegalStateException();
                    }
                    directions = new ActionOnlyNavDirections(R.id.action_balanceDetailFragment_to_withdrawFiatFragment);
                }
                navController.navigate(directions);
                return;
            }
            case 13: {
                BankListAdapter owner = (BankListAdapter) this.owner;
                Object payload = this.payload;
                int g = BankListAdapter.BankViewHolder.viewType;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(payload, "$bankNumber");
                // The stored bank number is passed to the callback unchanged. A null callback
                // ignores the click.
                Function1 onCardClick = owner.onCardClick;
                if (onCardClick != null) {
                    onCardClick.invoke(payload);
                }
                return;
            }
            default: {
                DepositDetail owner = (DepositDetail) this.owner;
                Fragment payload = (TransactionDetailFragment) this.payload;
                int p1 = TransactionDetailFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(owner, "$deposit");
                Intrinsics.checkNotNullParameter(payload, "this$0");
                // A non-null link opens in a custom tab from the fragment. Otherwise a
                // not-available message is shown on the fragment's root view.
                if (owner.getLink() != null) {
                    String link = owner.getLink();
                    Intrinsics.checkNotNull(link);
                    app.ext.FragmentKt.openCustomTabFromFragment(payload, link);
                } else {
                    View rootView = payload.requireView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                    SnackbarHelper.show(rootView, payload.getString(R.string.not_available));
                }
                return;
            }
        }
    }
}
