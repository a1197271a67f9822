/*
 * Observer whose kind chooses what its three Object fields hold and what onChanged does with the
 * emitted value. Kind 0 takes a list of currencies and rebuilds the swap filter's symbol list,
 * moving the source currency and USDT toward the top and newly listed currencies just after them.
 * It then registers a CurrencyFilterObserver on the view model's currencies LiveData. Any other
 * kind takes an ApiResult of bank cards for the online fiat deposit screen: it fills a card picker
 * with the verified cards and selects one, or reports the HTTP error. The fields are only read
 * through casts, so each kind needs them passed in the order its branch expects.
 */
package app.currency;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.data.model.JwtPayload;
import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.swap.presentation.SwapFilterFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import wallet.fiat.coroutines.BankSpinnerAdapter;
import collections.CollectionUtils;
import text.StringUtils;
import app.ext.FragmentKt;
import app.ui3.CoinUtilsKt;
import views.ViewUtils;
import app.widget.SnackbarHelper;
import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class SwapFilterObserver implements Observer {
    /**
     * For kind 0, the mutable symbol list that is refilled on each change; for other kinds, the
     * screen's root view.
     */
    public final Object items;
    /**
     * For kind 0, the SwapFilterFragment; for other kinds, the list that collects verified bank
     * cards.
     */
    public final Object state;
    /**
     * For kind 0, the CurrencyFilterAdapter; for other kinds, the OnlineDepositFiatFragment.
     */
    public final Object extra;
    public final int kind;
    /**
     * Observer registered by the previous kind 0 emission, kept so the next emission can remove it
     * before registering a new one.
     */
    private CurrencyFilterObserver currencyFilterObserver;

    public SwapFilterObserver(Object items, Object state, Object extra, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                List list = (List) this.items;
                SwapFilterFragment fragment = (SwapFilterFragment) this.state;
                CurrencyFilterAdapter adapter = (CurrencyFilterAdapter) this.extra;
                List allCurrencies = (List) o;
                SwapFilterFragment.Companion companion = SwapFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(list, "$swapCurrencyFilterValues");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // The list is rebuilt from scratch on every emission. In history mode it starts
                // with the localized show-all label, which the adapter renders as an entry with no
                // icon.
                list.clear();
                if (fragment.isFromHistory) {
                    String showAll = fragment.getString(R.string.show_all);
                    Intrinsics.checkNotNullExpressionValue(showAll, "getString(R.string.show_all)");
                    list.add(showAll);
                }
                Intrinsics.checkNotNullExpressionValue(allCurrencies, "allCurrencies");
                Object selectedItem;
                // Finds the first currency whose symbol equals the view model's current source
                // symbol, or null when none matches or the source symbol is unset.
                Iterator it = allCurrencies.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        selectedItem = null;
                        break;
                    }
                    selectedItem = it.next();
                    if (Intrinsics.areEqual(((Currency) selectedItem).getSymbol(), fragment.getViewModel().getSourceCurrencySymbol().getValue())) {
                        break;
                    }
                }
                Currency selected = (Currency) selectedItem;
                Object usdtItem;
                // Finds the first currency whose symbol is "usdt", ignoring case, or null if there
                // is none.
                Iterator it2 = allCurrencies.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        usdtItem = null;
                        break;
                    }
                    usdtItem = it2.next();
                    String lowerCase = ((Currency) usdtItem).getSymbol().toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                    if (Intrinsics.areEqual(lowerCase, "usdt")) {
                        break;
                    }
                }
                Currency usdt = (Currency) usdtItem;
                ArrayList currencies = new ArrayList();
                // Only swap-supported currencies are kept and sorted. The selected and USDT
                // entries were searched in the full list, so they are still placed below even if
                // this filter dropped them.
                Collection swapSupported = new ArrayList();
                for (Object currency : allCurrencies) {
                    if (LogicKt.isSwapSupported(((Currency) currency).getSymbol())) {
                        swapSupported.add(currency);
                    }
                }
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                currencies.addAll(CoinUtilsKt.sortCurrencies((List) swapSupported, requireContext));
                // remove does nothing when the selected currency was filtered out, and add then
                // puts it first anyway.
                if (selected != null) {
                    currencies.remove(selected);
                    currencies.add(0, selected);
                }
                // USDT goes to index 1, or to index 0 when the list is otherwise empty. With no
                // selected currency it still lands after whichever currency sorted first: [ADA,
                // BTC, USDT] becomes [ADA, USDT, BTC]. When USDT is itself the selected currency,
                // it stays at index 0.
                if (usdt != null && !Intrinsics.areEqual(usdt, selected)) {
                    currencies.remove(usdt);
                    currencies.add(Math.min(1, currencies.size()), usdt);
                }
                // Newly listed currencies are pulled out here and put back by the loop below.
                Collection newCurrencies = new ArrayList();
                for (Object currency : currencies) {
                    if (LogicKt.isNewCurrency(((Currency) currency).getSymbol())) {
                        newCurrencies.add(currency);
                    }
                }
                currencies.removeAll(newCurrencies);
                // New currencies go right after the selected and USDT entries at the top.
                for (Currency newCurrency : (List<Currency>) newCurrencies) {
                    // Finds the first index whose symbol is neither the source symbol nor "usdt".
                    // If every entry is one of those, i becomes -1 and the currency is appended.
                    Iterator it3 = currencies.iterator();
                    int i = 0;
                    while (true) {
                        if (!it3.hasNext()) {
                            i = -1;
                            break;
                        }
                        Object next = it3.next();
                        if (!Intrinsics.areEqual(((Currency) next).getSymbol(), fragment.getViewModel().getSourceCurrencySymbol().getValue()) && !Intrinsics.areEqual(((Currency) next).getSymbol().toLowerCase(), "usdt")) {
                            break;
                        }
                        i++;
                    }
                    if (i != -1) {
                        // Every new currency goes into the same slot, so each one lands before the
                        // one inserted earlier. With BTC as the source, [BTC, USDT, ETH] plus new
                        // [A, B] becomes [BTC, USDT, B, A, ETH].
                        currencies.add(i, newCurrency);
                    } else {
                        currencies.add(newCurrency);
                    }
                }
                Collection symbols = new ArrayList(CollectionUtils.collectionSizeOrDefault(currencies, 10));
                for (Currency currency : (ArrayList<Currency>) currencies) {
                    symbols.add(currency.getSymbol());
                }
                // Symbols are appended after the optional show-all label added above.
                list.addAll((List) symbols);
                // Registers CurrencyFilterObserver, with the rebuilt list and the adapter, for as
                // long as the fragment's view lifecycle lasts, replacing any registered earlier.
                if (this.currencyFilterObserver != null) {
                    fragment.getViewModel().currenciesLiveData.removeObserver(this.currencyFilterObserver);
                }
                this.currencyFilterObserver = new CurrencyFilterObserver(fragment, list, adapter);
                fragment.getViewModel().currenciesLiveData.observe(fragment.getViewLifecycleOwner(), this.currencyFilterObserver);
                break;
            }
            default: {
                View view = (View) this.items;
                ArrayList verifiedBankCard = (ArrayList) this.state;
                OnlineDepositFiatFragment fragment = (OnlineDepositFiatFragment) this.extra;
                ApiResult result = (ApiResult) o;
                int i = OnlineDepositFiatFragment.STABILITY;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(verifiedBankCard, "$verifiedBankCard");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // On success, the card field's error is cleared and only verified cards are kept.
                // They are added to verifiedBankCard without clearing it first.
                if (result instanceof ApiResult.Success) {
                    TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.input_deposit_card);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "view.input_deposit_card");
                    ViewUtils.clearError(textInputLayout);
                    Iterable<BankCard> iterable = (Iterable) ((ApiResult.Success) result).getResponse();
                    ArrayList verifiedCards = new ArrayList();
                    for (BankCard bankCard : iterable) {
                        if (bankCard.isVerified()) {
                            verifiedCards.add(bankCard);
                        }
                    }
                    List<BankCard> mutableList = StringUtils.toMutableList(verifiedCards);
                    verifiedBankCard.addAll(mutableList);
                    ArrayList cards = (ArrayList) mutableList;
                    if (!cards.isEmpty()) {
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        Collection<BankCard> collection = cards;
                        // Card numbers and favourite flags are built in the same order, so index n
                        // of each list describes the same card. isFavorite is numeric, and any
                        // non-zero value counts as favourite.
                        ArrayList pans = new ArrayList(CollectionUtils.collectionSizeOrDefault(collection, 10));
                        for (BankCard card : collection) {
                            pans.add(card.getPan());
                        }
                        Collection favorites = new ArrayList(CollectionUtils.collectionSizeOrDefault(collection, 10));
                        for (BankCard card : collection) {
                            favorites.add(Boolean.valueOf(card.isFavorite() != 0));
                        }
                        ((MaterialAutoCompleteTextView) fragment.getCachedView(R.id.auto_complete_card)).setAdapter(new BankSpinnerAdapter(context, pans, (List) favorites, fragment.bankIIN));
                        // A card already chosen in the view model is kept and shown. Otherwise the
                        // first verified card becomes the selection and is passed to selectCard.
                        // In both cases setText's false argument shows the number without
                        // filtering the dropdown.
                        BankCard selectedCard = fragment.getViewModel().selectedBankCard.getValue();
                        if (selectedCard != null) {
                            ((MaterialAutoCompleteTextView) fragment.getCachedView(R.id.auto_complete_card)).setText(selectedCard.getPan(), false);
                            OnlineDepositFiatFragment.selectCard(fragment, selectedCard.getPan());
                        } else {
                            fragment.getViewModel().selectedBankCard.setValue((BankCard) cards.get(0));
                            ((MaterialAutoCompleteTextView) fragment.getCachedView(R.id.auto_complete_card)).setText(((BankCard) cards.get(0)).getPan(), false);
                            OnlineDepositFiatFragment.selectCard(fragment, ((BankCard) cards.get(0)).getPan());
                            fragment.getViewModel().selectedBankCard.setValue((BankCard) cards.get(0));
                        }
                    } else {
                        // With no verified cards, the add-bank dialog appears only when a JWT
                        // payload exists and its onboarding-completed flag is true. A null
                        // payload, or a null or false flag, shows nothing.
                        JwtPayload jwtPayload = fragment.getViewModel().userSettings.getJwtPayload();
                        if (jwtPayload != null ? Intrinsics.areEqual(jwtPayload.isOnboardingCompleted(), Boolean.TRUE) : false) {
                            FragmentKt.showAddBankDialog(fragment);
                        }
                    }
                } else if (!(result instanceof ApiResult.HttpException)) {
                    // Network errors and loading states need no handling here.
                } else if (AppHelpers.isUnauthorizedError(((ApiResult.HttpException) result).getException())) {
                    // An unauthorized HTTP error leaves the screen through backPress, passing the
                    // error message resource. Any other HTTP error keeps the screen open and shows
                    // that message in a snackbar.
                    FragmentKt.backPress(fragment, AppHelpers.finnotechErrorResId(((ApiResult.HttpException) result).getException()));
                } else {
                    View requireView = fragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                    SnackbarHelper.showMessage(requireView, fragment.getString(AppHelpers.finnotechErrorResId(((ApiResult.HttpException) result).getException())));
                }
            }
            break;
        }
    }
}
