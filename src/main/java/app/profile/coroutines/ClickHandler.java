/*
 * Runs one of eight screen-specific click behaviours, chosen by an integer. They start KycActivity
 * or LandingKycActivity from the profile screens, open a currency picker from the swap screen,
 * finish the PIN screen, navigate by deep link to a market, add-card or bank-account list
 * destination, or dismiss a withdrawal confirmation sheet. onClick switches on the stored type and
 * casts the stored target to the class its case expects. The three deep-link cases build an
 * android-app URI with DeepLinksKt.appendDestination and hand it to the screen's NavController.
 */
package app.profile.coroutines;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;

import io.nordadex.stadroid.kyc.presentation.KycActivity;
import io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity;
import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment;
import io.nordadex.stadroid.profile.presentation.PersonalInformationFragment;
import io.nordadex.stadroid.profile.presentation.ProfileFragment;
import io.nordadex.stadroid.swap.presentation.SwapFilterFragment;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.ui.PincodeActivity;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankCardBottomSheetFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.text.SimpleDateFormat;

import app.util.AppHelpers;
import bundles.BundleUtils;
import app.di3.AppUrls;
import deeplink.DeepLinksKt;
import app.ui4.TrackedEvent;
import app.util.FragmentExtensions;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.currency.SourceSearchCallback;

public final class ClickHandler implements View.OnClickListener {
    // Selects which screen's click behaviour this listener runs.
    public final int type;
    /**
     * Must be a non-null instance of the class the chosen case casts to, or onClick throws.
     */
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PersonalInformationFragment personalFragment = (PersonalInformationFragment) this.target;
                int i = PersonalInformationFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(personalFragment, "this$0");
                personalFragment.startActivity(new Intent(personalFragment.requireContext(), KycActivity.class));
                // Tracks the event after the activity has been started, with the current time
                // formatted as month-day-year and 24-hour time.
                AppHelpers.emitPair("TimeStamp", new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime()), TrackedEvent.EnterCompleteKycButtonInUserProfile);
                return;
            case 1:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                int i2 = ProfileFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                profileFragment.startActivity(new Intent(profileFragment.requireContext(), LandingKycActivity.class));
                // Unlike case 0, this event carries no extra properties, only an empty map.
                AppHelpers.trackEvent(TrackedEvent.EnterLandingKycFromUserProfile, kotlin.collections.MapsKt.emptyMap());
                return;
            case 2:
                SwapFragment swapFragment = (SwapFragment) this.target;
                int i3 = SwapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(swapFragment, "this$0");
                SwapFilterFragment.Companion companion = SwapFilterFragment.Companion;
                // The picker is built with the fiat symbol, the flag true, and a
                // SourceSearchCallback that wraps this swap screen.
                SwapFilterFragment newInstance = SwapFilterFragment.Companion.newInstance(swapFragment.fiatSymbol, true, new SourceSearchCallback(swapFragment));
                String selectedCurrency = swapFragment.cryptoSymbol;
                // Throws NullPointerException if cryptoSymbol is null. Otherwise the current
                // crypto symbol becomes the picker's selectedKey before the picker is shown.
                Intrinsics.checkNotNullParameter(selectedCurrency, "selectedCurrency");
                newInstance.selectedKey = selectedCurrency;
                // Shown in the swap screen's child fragment manager, with no tag.
                newInstance.show(swapFragment.getChildFragmentManager(), (String) null);
                return;
            case 3:
                PincodeActivity pincodeActivity = (PincodeActivity) this.target;
                PincodeActivity.Companion companion2 = PincodeActivity.Companion;
                Intrinsics.checkNotNullParameter(pincodeActivity, "this$0");
                pincodeActivity.finish();
                return;
            case 4:
                BalanceDetailFragment balanceFragment = (BalanceDetailFragment) this.target;
                int i4 = BalanceDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(balanceFragment, "this$0");
                NavController findNavController = FragmentExtensions.findNavController(balanceFragment);
                Pair[] pairs = new Pair[1];
                String currency = (String) balanceFragment.getViewModel().selectedCurrency.getValue();
                // Takes the first withdraw currency as the quote side, so withdrawCurrencies must
                // not be empty or get(0) throws IndexOutOfBoundsException.
                String quoteCurrency = AppUrls.withdrawCurrencies.get(0);
                Class<MarketFragment> cls = MarketFragment.class;
                // For example, a selected currency BTC with USDT first in the list gives the
                // market key BTC_USDT.
                String market = currency + "_" + quoteCurrency;
                pairs[0] = new Pair<>("market", market);
                Bundle bundle = BundleUtils.toBundle(pairs);
                Uri.Builder builder = new Uri.Builder().scheme("android-app");
                // appendDestination is given the target class, the builder and the arguments. The
                // keys it returns, if any, are added to the URI as query parameters.
                Iterable keys = DeepLinksKt.appendDestination(cls, builder, bundle);
                if (keys != null) {
                    for (String key : (Iterable<String>) keys) {
                        // Each value is written with String.valueOf, so the market text appears as
                        // is, for example market=BTC_USDT.
                        builder.appendQueryParameter(key, String.valueOf(bundle.get(key)));
                    }
                }
                Uri uri = builder.build();
                // Navigating by URI lets the NavController match the destination by its deep link,
                // with default navigation options.
                findNavController.navigate(uri, (androidx.navigation.NavOptions) null);
                return;
            case 5:
                BankCardBottomSheetFragment bankCardFragment = (BankCardBottomSheetFragment) this.target;
                int i5 = BankCardBottomSheetFragment.defaultStyle;
                Intrinsics.checkNotNullParameter(bankCardFragment, "this$0");
                NavController addCardNavController = FragmentExtensions.findNavController(bankCardFragment);
                Uri.Builder addCardLinkBuilder = new Uri.Builder().scheme("android-app");
                // The empty bundle means no arguments, and the returned keys are ignored, so the
                // add-card link carries no query parameters.
                DeepLinksKt.appendDestination(AddBankCardFragment.class, addCardLinkBuilder, new Bundle());
                Uri createDeepLink = addCardLinkBuilder.build();
                // Unlike the other two deep-link cases, this one wraps the URI in a
                // NavDeepLinkRequest before navigating.
                addCardNavController.navigate(NavDeepLinkRequest.Builder.fromUri(createDeepLink).build(), (androidx.navigation.NavOptions) null);
                return;
            case 6:
                WithdrawConfirmationBottomSheet confirmationSheet = (WithdrawConfirmationBottomSheet) this.target;
                int i6 = WithdrawConfirmationBottomSheet.defaultStyle;
                Intrinsics.checkNotNullParameter(confirmationSheet, "this$0");
                // Closes the confirmation sheet and does nothing else.
                confirmationSheet.dismiss();
                return;
            // Type 7, and any other value not listed above, lands here, so the target must then be
            // a WithdrawFiatFragment.
            default:
                WithdrawFiatFragment withdrawFragment = (WithdrawFiatFragment) this.target;
                int i7 = WithdrawFiatFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
                NavController withdrawNavController = FragmentExtensions.findNavController(withdrawFragment);
                Class<BankingFullListFragment> accountListClass = BankingFullListFragment.class;
                // The single argument listType=banking_accounts_radio_selection becomes a query
                // parameter of the link built below.
                Bundle accountListArgs = BundleUtils.toBundle(new Pair<>("listType", "banking_accounts_radio_selection"));
                Uri.Builder accountListLinkBuilder = new Uri.Builder().scheme("android-app");
                Iterable accountListKeys = DeepLinksKt.appendDestination(accountListClass, accountListLinkBuilder, accountListArgs);
                if (accountListKeys != null) {
                    for (String key : (Iterable<String>) accountListKeys) {
                        accountListLinkBuilder.appendQueryParameter(key, String.valueOf(accountListArgs.get(key)));
                    }
                }
                Uri accountListUri = accountListLinkBuilder.build();
                withdrawNavController.navigate(accountListUri, (androidx.navigation.NavOptions) null);
                return;
        }
    }
}
