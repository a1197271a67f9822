/*
 * Handles clicks for several screens with one listener class. The constructor captures two values
 * and a kind, and onClick casts them to the types that kind expects before acting. Depending on
 * the kind, it passes a captured item to a callback held by an adapter, opens a filter sheet from
 * a fragment, or moves from one activity to another. Each kind must be paired with a target and
 * argument of the matching types, or the casts throw.
 */
package app.picker;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.exbito.app.R;

import app.util.AppHelpers;

import io.nordadex.stadroid.kyc.presentation.advance.AdvanceMethodCompleteFragment;
import io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity;
import io.nordadex.stadroid.market.data.model.MarketDeal;
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment;
import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.util2.BundleEntry;

import addressbook.FilterNetworksLambda;
import addressbook.NetworkFilterAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.ui4.TrackedEvent;

import app.market.MarketDealsAdapter;

import trade.VerticalTradeFieldSetter;

import app.charity.CharityAdapter;

import app.wallet.ui.BalanceOverviewAdapter;

import bundles.BundleUtils;

import kotlin.jvm.functions.Function1;

// Shared click listener; kind selects the action, target and argument are the captured values.
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Values 2 to 7 pick a case. Any other kind falls to the default branch, which reads target as
     * the item and argument as the adapter.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, argument, kind; nothing here checks that the values suit the kind,
     * so a mismatch only appears as a cast failure inside onClick.
     */
    public MultiClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void onClick(View view) {
        switch (this.kind) {
            case 2:{
                Fragment fr = (AdvanceMethodCompleteFragment)target;
                String mode = (String)argument;
                int defaultCode = AdvanceMethodCompleteFragment.DEFAULT_CODE;
                // Each case first asserts that its captured values are non-null, so a null value
                // throws before any action is taken.
                Intrinsics.checkNotNullParameter(fr, "this$0");
                // The landing activity starts and the host activity finishes first; tracking runs
                // afterwards, and only when a mode was captured.
                Intent intent2 = new Intent(fr.requireContext(), LandingKycActivity.class);
                fr.startActivity(intent2);
                fr.requireActivity().finish();
                if (mode != null) {
                    // The stamp is month-day-year followed by 24-hour time, taken at click time
                    // with the default locale and time zone.
                    String timeStamp2  = new SimpleDateFormat(
                            "MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                    TrackedEvent event = null;
                    // The mode is matched by hash code first and confirmed with equals, so a
                    // string that only shares a hash picks no event; any mode other than classic,
                    // vr or ar leaves event null and nothing is emitted.
                    int hashCode = mode.hashCode();
                    if (hashCode != 3121) {
                        if (hashCode != 3772) {
                            if (hashCode == 853620882 && mode.equals("classic")) {
                                event = TrackedEvent.EnterGotItClassicButton;
                            }
                        } else if (mode.equals("vr")) {
                            event = TrackedEvent.EnterGotItVrButton;
                        }
                    } else if (mode.equals("ar")) {
                        event = TrackedEvent.EnterGotItInAdvanceDoneButton;
                    }
                    if (event != null) {
                        AppHelpers.emitPair("TimeStamp", timeStamp2, event);
                    }
                }
            } break;
            case 3:{
                MarketDealsAdapter adapter = (MarketDealsAdapter)target;
                MarketDeal item = (MarketDeal)argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Hands the deal captured at bind time straight to the adapter's callback.
                adapter.onDealClick.invoke(item);
            } break;
            case 4:{
                VerticalTradeFragment fr = (VerticalTradeFragment)target;
                ArrayList<String> types = (ArrayList<String>)argument;
                int defaultIndex = VerticalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fr, "this$0");
                Intrinsics.checkNotNullParameter(types, "$typeItems");
                // The sheet gets the order type label as its title, the view model's current
                // filter as the preselected entry, and the captured types as its choices; the
                // picked value comes back through a field setter bound to this fragment.
                String selectedFilterType = fr.getString(R.string.order_type);
                String selectedItem = fr.getViewModel().selectedFilter.getValue();
                VerticalTradeFieldSetter onItemSelected = new VerticalTradeFieldSetter(fr);
                FilterBottomSheet bottomSheet = new FilterBottomSheet();
                bottomSheet.onItemSelected = onItemSelected;
                bottomSheet.setArguments(BundleUtils.bundleOf(new BundleEntry("dialog_title", selectedFilterType), new BundleEntry("selected_item", selectedItem), new BundleEntry("item_list", types)));
                bottomSheet.show(fr.getChildFragmentManager(), null);
            } break;
            case 5:{
              CharityAdapter adapter = (CharityAdapter)target;
              CharityAdapter.CharityViewHolder holder = (CharityAdapter.CharityViewHolder)argument;
              int defaultPosition = CharityAdapter.CharityViewHolder.DEFAULT_POSITION;
              Intrinsics.checkNotNullParameter(adapter, "this$0");
              Intrinsics.checkNotNullParameter(holder, "this$1");
              // A negative binding position means the holder is no longer bound to an item, so the
              // click is dropped before the list is read.
              if (holder.getBindingAdapterPosition() < 0) break;
              // The callback runs before the selection moves, so it still sees the previous
              // selectedPosition on the adapter.
              adapter.onCharityClick.invoke(adapter.charities.get(holder.getBindingAdapterPosition()));
              int oldPosition = adapter.selectedPosition;
              adapter.selectedPosition = holder.getBindingAdapterPosition();
              // The old and new rows are both notified so the highlight moves; clicking the row
              // that is already selected notifies the same position twice.
              adapter.notifyItemChanged(oldPosition);
              adapter.notifyItemChanged(adapter.selectedPosition);
            } break;
            case 6:{
                AddCryptocurrencyAddressFragment fr = (AddCryptocurrencyAddressFragment)target;
                View fragmentView = (View)argument;
                Intrinsics.checkNotNullParameter(fr, "this$0");
                Intrinsics.checkNotNullParameter(fragmentView, "$view");
                String title = fr.getViewModel().getSelectedCurrency();
                FilterNetworksLambda onSelected = new FilterNetworksLambda(fr, fragmentView);
                CryptocurrencyFilterFragment currencyFilterFragment = new CryptocurrencyFilterFragment();
                currencyFilterFragment.onItemSelected = onSelected;
                // Preselects the view model's currency, passes a null title, and sets
                // show_all_visible and show_fiats to false; the choice goes to a handler that
                // holds this fragment and its view.
                currencyFilterFragment.setArguments(BundleUtils.bundleOf(new BundleEntry("selected_item", title), new BundleEntry("title", null), new BundleEntry("show_all_visible", Boolean.FALSE), new BundleEntry("show_fiats", Boolean.FALSE)));
                currencyFilterFragment.show(fr.getChildFragmentManager(), null);
            } break;
            case 7:{
                NetworkFilterAdapter adapter = (NetworkFilterAdapter)target;
                NetworkFilterAdapter.Holder holder = (NetworkFilterAdapter.Holder)argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Function1 onNetworkClick = adapter.getSelectionListener();
                // With no selection listener set, no network is looked up.
                if (onNetworkClick != null) {
                    final Object network = adapter.networks.get(holder.getAbsoluteAdapterPosition());
                    onNetworkClick.invoke(network);
                }
            } break;
            default:{
                kotlin.Pair item = (kotlin.Pair)target;
                BalanceOverviewAdapter adapter = (BalanceOverviewAdapter)argument;
                int viewType = BalanceOverviewAdapter.BalanceViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Function1 onOverviewClick = adapter.onOverviewClick;
                // A null overview callback turns the click into a no-op.
                if (onOverviewClick != null) {
                    onOverviewClick.invoke(item);
                }
            } break;
        }
    }
}
