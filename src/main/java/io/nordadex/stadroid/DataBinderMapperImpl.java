/*
 * Connects layout resources to their binding classes for the AndroidX data binding library. A
 * static SparseIntArray turns each R.layout id into a small local number. getDataBinder switches
 * on that number, checks the root view's tag against the expected "layout/<name>_0" string, and
 * builds the matching binding from the component and the view. getLayoutId runs the other way,
 * from such a tag back to the R.layout id, through a HashMap held in a nested class, so its result
 * can be handed straight to getDataBinder. Layouts it does not know yield null, and
 * collectDependencies gives the library the base adapters mapper as its one dependency.
 */
package io.nordadex.stadroid;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AmountInputBinding;
import app.databinding.AmountStepperBinding;
import app.databinding.BalanceDetailBindingImpl;
import app.databinding.FragmentBalanceDetailsBindingImpl;
import app.databinding.BalanceOverviewBindingImpl;
import app.databinding.BalanceSummaryBinding;
import app.databinding.BankCardBinding;
import app.databinding.BankCardListBinding;
import app.databinding.BannerItemBinding;
import app.databinding.CharityDonateBinding;
import app.databinding.CurrencyFilterDialogBinding;
import app.databinding.DashboardBindingImpl;
import app.databinding.DateFilterBinding;
import app.databinding.DateRangeDialogBinding;
import app.databinding.DonationInfoBindingImpl;
import app.databinding.FaceScanGuideBinding;
import app.databinding.GiftCardBinding;
import app.databinding.GiftCardFilterBinding;
import app.databinding.FragmentIssueCardStepBindingImpl;
import app.databinding.GiftCardQuickBuyBinding;
import app.databinding.GiftCardReceiptBindingImpl;
import app.databinding.GiftCardReceiptItemBinding;
import app.databinding.GiftCardVerificationBinding;
import app.databinding.LegalKycFormBinding;
import app.databinding.LegalKycStepOneBinding;
import app.databinding.ListShimmerBinding;
import app.databinding.MarketChartBinding;
import app.databinding.MarketDepthBinding;
import app.databinding.MarketDetailBinding;
import app.databinding.MarketDrawerBindingImpl;
import app.databinding.MarketItemBinding;
import app.databinding.MarketListItemsBindingImpl;
import app.databinding.MarketOrderFormBinding;
import app.databinding.MarketRowBindingImpl;
import app.databinding.MarketSearchBinding;
import app.databinding.MarketShimmerBinding;
import app.databinding.MarketSummaryBinding;
import app.databinding.MarketTabsBinding;
import app.databinding.MarketsFragmentBinding;
import app.databinding.NetworkSelectBinding;
import app.databinding.NotificationItemBindingImpl;
import app.databinding.OrderFilterBinding;
import app.databinding.OrderFormBinding;
import app.databinding.OtpKycBinding;
import app.databinding.PermissionBinding;
import app.databinding.PermissionDialogBinding;
import app.databinding.RecordPromptBinding;
import app.databinding.RedeemGiftCardBindingImpl;
import app.databinding.ReferralHistoryBindingImpl;
import app.databinding.ReferralSummaryBindingImpl;
import app.databinding.SearchBinding;
import app.databinding.SearchDialogBinding;
import app.databinding.SearchInputBinding;
import app.databinding.SessionListBinding;
import app.databinding.ActiveOrderListLoadingViewBinding;
import app.databinding.LandingKycLoadingViewBinding;
import app.databinding.BannerLoadingViewBinding;
import app.databinding.SwapListLoadingViewBinding;
import app.databinding.UserNameLoadingViewBinding;
import app.databinding.ShimmerBinding;
import app.databinding.ShimmerContainerBinding;
import app.databinding.TicketingLoadingViewBinding;
import app.databinding.NotificationListLoadingViewBinding;
import app.databinding.ShimmerFrameBindingImpl;
import app.databinding.ShimmerItemsBinding;
import app.databinding.ShimmerListBinding;
import app.databinding.ShimmerListBindingImpl;
import app.databinding.ShimmerLoadingBinding;
import app.databinding.CompleteOrderListLoadingViewBinding;
import app.databinding.DashboardNotLoginLoadingViewBinding;
import app.databinding.SelectGiftCardLoadingViewBinding;
import app.databinding.TransactionsListLoadingViewBinding;
import app.databinding.ShimmerPlaceholderBinding;
import app.databinding.CharityDetailLoadingViewBinding;
import app.databinding.SecurityLogLoadingViewBinding;
import app.databinding.ShimmerPlaceholderBindingImpl;
import app.databinding.SortOrderBinding;
import app.databinding.SwapHistoryItemBinding;
import app.databinding.SwapsListBinding;
import app.databinding.TokenInfoBinding;
import app.databinding.TotalBalanceBinding;
import app.databinding.TransactionFilterBindingImpl;
import app.databinding.TransferNetworkBinding;
import app.databinding.WalletBindingImpl;
import app.databinding.FragmentWithdrawBindingImpl;
import app.databinding.WithdrawConfirmBinding;
import app.databinding.WithdrawDialogBinding;
import app.databinding.WithdrawFormBinding;
import app.databinding.WithdrawFragmentBinding;
import app.databinding.WithdrawFragmentBindingImpl;

/**
 * The switch and both lookup tables list the same 90 layouts. A layout added to layoutIds and the
 * switch but not to sKeys still binds, but getLayoutId returns 0 for its tag. A layout added to
 * sKeys alone makes getDataBinder return null. The class has no instance fields; every method
 * reads only the static tables filled in static initializers, so one instance can serve all calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 90 in alphabetical order of the layout names. 0 is left out
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
   * an unknown layout. The values only need to be distinct and positive, because they are private
   * and never leave this class.
   */
  private static final int LAYOUT_ACTIVEORDERLISTLOADINGVIEW = 1;
  private static final int LAYOUT_ADDRESSLOADINGSTATEVIEW = 2;
  private static final int LAYOUT_ANNOUNCEMENTLOADINGVIEW = 3;
  private static final int LAYOUT_BALANCEDETAILHEADER = 4;
  private static final int LAYOUT_BANKINGCARDLOADINGVIEW = 5;
  private static final int LAYOUT_BANKINGDEPOSITLOADINGVIEW = 6;
  private static final int LAYOUT_BANNERLOADINGVIEW = 7;
  private static final int LAYOUT_CHARITYDETAILLOADINGVIEW = 8;
  private static final int LAYOUT_CHARITYHISTORYLOADINGVIEW = 9;
  private static final int LAYOUT_COMPLETEORDERLISTLOADINGVIEW = 10;
  private static final int LAYOUT_DASHBOARDNOTLOGINLOADINGVIEW = 11;
  private static final int LAYOUT_DIALOGWITHDRAWCONFIRM = 12;
  /**
   * The fragment_ layouts take 13 through 57 only because the numbering follows name order.
   * Inserting a new layout in name order would mean renumbering every later constant. Giving a new
   * layout 91 works just as well, since the switch matches by constant and not by position.
   */
  private static final int LAYOUT_FRAGMENTALLMARKETS = 13;
  private static final int LAYOUT_FRAGMENTALLSWAPSHISTORY = 14;
  private static final int LAYOUT_FRAGMENTBALANCEDETAILS = 15;
  private static final int LAYOUT_FRAGMENTBANKACCOUNTBOTTOMSHEET = 16;
  private static final int LAYOUT_FRAGMENTBANKCARDBOTTOMSHEET = 17;
  private static final int LAYOUT_FRAGMENTCHARITY = 18;
  private static final int LAYOUT_FRAGMENTDASHBOARDHEADER = 19;
  private static final int LAYOUT_FRAGMENTDESTINATIONINFO = 20;
  private static final int LAYOUT_FRAGMENTENTERCARDRECEIVERINFOSTEP = 21;
  private static final int LAYOUT_FRAGMENTENTERCARDVALUESTEP = 22;
  private static final int LAYOUT_FRAGMENTFILTERBOTTOMSHEET = 23;
  private static final int LAYOUT_FRAGMENTGIFTCARDFILTERBOTTOMSHEET = 24;
  private static final int LAYOUT_FRAGMENTGIFTCARDRECEIPT = 25;
  private static final int LAYOUT_FRAGMENTISSUECARDSTEP = 26;
  /**
   * The three legal KYC steps take 27, 28 and 29, each with its own case, tag literal and binding
   * class, even though their names differ only in the step digit.
   */
  private static final int LAYOUT_FRAGMENTKYCLEGALSTEP1 = 27;
  private static final int LAYOUT_FRAGMENTKYCLEGALSTEP2 = 28;
  private static final int LAYOUT_FRAGMENTKYCLEGALSTEP3 = 29;
  private static final int LAYOUT_FRAGMENTLANDSCAPECHART = 30;
  private static final int LAYOUT_FRAGMENTLIVENESSGUIDEBOTTOMSHEET = 31;
  private static final int LAYOUT_FRAGMENTMANAGEPNLFILTERBOTTOMSHEET = 32;
  private static final int LAYOUT_FRAGMENTMARKETDEPTHLIST = 33;
  private static final int LAYOUT_FRAGMENTMARKETSEARCH = 34;
  private static final int LAYOUT_FRAGMENTMARKETSUMMARY = 35;
  private static final int LAYOUT_FRAGMENTMARKETTABS = 36;
  private static final int LAYOUT_FRAGMENTORDERSFILTERBOTTOMSHEET = 37;
  private static final int LAYOUT_FRAGMENTPERMISSIONDIALOG = 38;
  private static final int LAYOUT_FRAGMENTREDEEMGIFTCARD = 39;
  private static final int LAYOUT_FRAGMENTREFERRALTRANSACTIONHISTORY = 40;
  private static final int LAYOUT_FRAGMENTSELECTCURRENCYBOTTOMSHEET = 41;
  private static final int LAYOUT_FRAGMENTSELECTGIFTCARDDESIGN = 42;
  private static final int LAYOUT_FRAGMENTSPEECHGUIDEBOTTOMSHEET = 43;
  private static final int LAYOUT_FRAGMENTSWAPFILTERBOTTOMSHEET = 44;
  private static final int LAYOUT_FRAGMENTTOKENINFO = 45;
  private static final int LAYOUT_FRAGMENTTRADE = 46;
  private static final int LAYOUT_FRAGMENTTRADEHORIZONTAL = 47;
  private static final int LAYOUT_FRAGMENTTRADEVERTICAL = 48;
  private static final int LAYOUT_FRAGMENTTRANSACTIONFILTERBOTTOMSHEET = 49;
  private static final int LAYOUT_FRAGMENTTRANSFERNETWORK = 50;
  private static final int LAYOUT_FRAGMENTTRANSFERNETWORKBOTTOMSHEET = 51;
  private static final int LAYOUT_FRAGMENTVRPERMISSIONDIALOG = 52;
  private static final int LAYOUT_FRAGMENTWALLET = 53;
  private static final int LAYOUT_FRAGMENTWITHDRAW = 54;
  private static final int LAYOUT_FRAGMENTWITHDRAWAMOUNT = 55;
  private static final int LAYOUT_FRAGMENTWITHDRAWCONFIRMATION = 56;
  private static final int LAYOUT_FRAGMENTWITHDRAWCONFIRMATIONBOTTOMSHEET = 57;
  private static final int LAYOUT_GIFTCARDLOADINGVIEW = 58;
  private static final int LAYOUT_HORIZONTALMARKETLOADINGVIEW = 59;
  private static final int LAYOUT_IMAGESLIDERLAYOUTITEM = 60;
  private static final int LAYOUT_LANDINGKYCLOADINGVIEW = 61;
  private static final int LAYOUT_LAYOUTSEARCHINPUT = 62;
  private static final int LAYOUT_LAYOUTSORTICON = 63;
  private static final int LAYOUT_LAYOUTTOTALASSETS = 64;
  private static final int LAYOUT_MARKETLISTLOADINGVIEW = 65;
  private static final int LAYOUT_MARKETPRICEINPUT = 66;
  private static final int LAYOUT_MARKETVALUEINPUT = 67;
  /**
   * new_fragment_all_markets sorts under n, so it gets 68, far from fragment_all_markets at 13.
   * They are separate layouts with separate tags and separate binding classes.
   */
  private static final int LAYOUT_NEWFRAGMENTALLMARKETS = 68;
  private static final int LAYOUT_NOTIFICATIONLISTCONTENT = 69;
  private static final int LAYOUT_NOTIFICATIONLISTLOADINGVIEW = 70;
  private static final int LAYOUT_PORTABLESEARCHVIEW = 71;
  private static final int LAYOUT_PROFILECARDLOADINGVIEW = 72;
  private static final int LAYOUT_ROWCURRENCYWITHBALANCE = 73;
  private static final int LAYOUT_ROWDONATIONHISTORY = 74;
  private static final int LAYOUT_ROWGIFTCARDITEM = 75;
  private static final int LAYOUT_ROWMARKET = 76;
  private static final int LAYOUT_ROWMARKETCOMPACT = 77;
  private static final int LAYOUT_ROWMARKETSUMMERY = 78;
  private static final int LAYOUT_ROWREFERRALTRANSACTION = 79;
  private static final int LAYOUT_ROWSWAPHISTORY = 80;
  private static final int LAYOUT_SECURITYLOGLOADINGVIEW = 81;
  private static final int LAYOUT_SELECTCHARITYLOADINGVIEW = 82;
  private static final int LAYOUT_SELECTGIFTCARDLOADINGVIEW = 83;
  private static final int LAYOUT_SESSIONLOADINGVIEW = 84;
  private static final int LAYOUT_SWAPLISTLOADINGVIEW = 85;
  private static final int LAYOUT_TICKETINGLOADINGVIEW = 86;
  private static final int LAYOUT_TRANSACTIONLISTLOADINGVIEW = 87;
  /**
   * transaction_list_loading_view (87) and transactions_list_loading_view (88) differ by one
   * letter but are distinct entries. Each has its own tag string and binding class.
   */
  private static final int LAYOUT_TRANSACTIONSLISTLOADINGVIEW = 88;
  private static final int LAYOUT_USERNAMELOADINGVIEW = 89;
  /**
   * 90 is the highest local number and equals the number of layouts. It is also the initial
   * capacity given to layoutIds and to sKeys.
   */
  private static final int LAYOUT_VIEWMANAGEPNLTOTALASSETS = 90;

  /**
   * Keyed by R.layout resource id, with the local numbers above as values. SparseIntArray keeps
   * its keys in a sorted array and finds them by binary search, so each lookup in getDataBinder
   * works on primitive ints without boxing. The capacity of 90 holds every entry the static block
   * puts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(90);

  static {
    // Filled once when the class is initialized, before any method can read it. Each put pairs a
    // resource id with its local number. If two layouts shared a resource id, the later put would
    // overwrite the earlier one. If a put were missing, getDataBinder would return null for that
    // layout instead of a binding.
    layoutIds.put(R.layout.active_order_list_loading_view, LAYOUT_ACTIVEORDERLISTLOADINGVIEW);
    layoutIds.put(R.layout.address_loading_state_view, LAYOUT_ADDRESSLOADINGSTATEVIEW);
    layoutIds.put(R.layout.announcement_loading_view, LAYOUT_ANNOUNCEMENTLOADINGVIEW);
    layoutIds.put(R.layout.balance_detail_header, LAYOUT_BALANCEDETAILHEADER);
    layoutIds.put(R.layout.banking_card_loading_view, LAYOUT_BANKINGCARDLOADINGVIEW);
    layoutIds.put(R.layout.banking_deposit_loading_view, LAYOUT_BANKINGDEPOSITLOADINGVIEW);
    layoutIds.put(R.layout.banner_loading_view, LAYOUT_BANNERLOADINGVIEW);
    layoutIds.put(R.layout.charity_detail_loading_view, LAYOUT_CHARITYDETAILLOADINGVIEW);
    layoutIds.put(R.layout.charity_history_loading_view, LAYOUT_CHARITYHISTORYLOADINGVIEW);
    layoutIds.put(R.layout.complete_order_list_loading_view, LAYOUT_COMPLETEORDERLISTLOADINGVIEW);
    layoutIds.put(R.layout.dashboard_not_login_loading_view, LAYOUT_DASHBOARDNOTLOGINLOADINGVIEW);
    // Example: dialog_withdraw_confirm is stored under 12, so getDataBinder(component, view,
    // R.layout.dialog_withdraw_confirm) lands on the LAYOUT_DIALOGWITHDRAWCONFIRM case.
    layoutIds.put(R.layout.dialog_withdraw_confirm, LAYOUT_DIALOGWITHDRAWCONFIRM);
    layoutIds.put(R.layout.fragment_all_markets, LAYOUT_FRAGMENTALLMARKETS);
    layoutIds.put(R.layout.fragment_all_swaps_history, LAYOUT_FRAGMENTALLSWAPSHISTORY);
    layoutIds.put(R.layout.fragment_balance_details, LAYOUT_FRAGMENTBALANCEDETAILS);
    layoutIds.put(R.layout.fragment_bank_account_bottom_sheet, LAYOUT_FRAGMENTBANKACCOUNTBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_bank_card_bottom_sheet, LAYOUT_FRAGMENTBANKCARDBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_charity, LAYOUT_FRAGMENTCHARITY);
    layoutIds.put(R.layout.fragment_dashboard_header, LAYOUT_FRAGMENTDASHBOARDHEADER);
    layoutIds.put(R.layout.fragment_destination_info, LAYOUT_FRAGMENTDESTINATIONINFO);
    layoutIds.put(R.layout.fragment_enter_card_receiver_info_step, LAYOUT_FRAGMENTENTERCARDRECEIVERINFOSTEP);
    layoutIds.put(R.layout.fragment_enter_card_value_step, LAYOUT_FRAGMENTENTERCARDVALUESTEP);
    layoutIds.put(R.layout.fragment_filter_bottom_sheet, LAYOUT_FRAGMENTFILTERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_gift_card_filter_bottom_sheet, LAYOUT_FRAGMENTGIFTCARDFILTERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_gift_card_receipt, LAYOUT_FRAGMENTGIFTCARDRECEIPT);
    layoutIds.put(R.layout.fragment_issue_card_step, LAYOUT_FRAGMENTISSUECARDSTEP);
    layoutIds.put(R.layout.fragment_kyc_legal_step1, LAYOUT_FRAGMENTKYCLEGALSTEP1);
    layoutIds.put(R.layout.fragment_kyc_legal_step2, LAYOUT_FRAGMENTKYCLEGALSTEP2);
    layoutIds.put(R.layout.fragment_kyc_legal_step3, LAYOUT_FRAGMENTKYCLEGALSTEP3);
    layoutIds.put(R.layout.fragment_landscape_chart, LAYOUT_FRAGMENTLANDSCAPECHART);
    layoutIds.put(R.layout.fragment_live_ness_guide_bottom_sheet, LAYOUT_FRAGMENTLIVENESSGUIDEBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_manage_pnl_filter_bottom_sheet, LAYOUT_FRAGMENTMANAGEPNLFILTERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_market_depth_list, LAYOUT_FRAGMENTMARKETDEPTHLIST);
    layoutIds.put(R.layout.fragment_market_search, LAYOUT_FRAGMENTMARKETSEARCH);
    layoutIds.put(R.layout.fragment_market_summary, LAYOUT_FRAGMENTMARKETSUMMARY);
    layoutIds.put(R.layout.fragment_market_tabs, LAYOUT_FRAGMENTMARKETTABS);
    layoutIds.put(R.layout.fragment_orders_filter_bottom_sheet, LAYOUT_FRAGMENTORDERSFILTERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_permission_dialog, LAYOUT_FRAGMENTPERMISSIONDIALOG);
    layoutIds.put(R.layout.fragment_redeem_gift_card, LAYOUT_FRAGMENTREDEEMGIFTCARD);
    layoutIds.put(R.layout.fragment_referral_transaction_history, LAYOUT_FRAGMENTREFERRALTRANSACTIONHISTORY);
    layoutIds.put(R.layout.fragment_select_currency_bottom_sheet, LAYOUT_FRAGMENTSELECTCURRENCYBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_select_gift_card_design, LAYOUT_FRAGMENTSELECTGIFTCARDDESIGN);
    layoutIds.put(R.layout.fragment_speech_guide_bottom_sheet, LAYOUT_FRAGMENTSPEECHGUIDEBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_swap_filter_bottom_sheet, LAYOUT_FRAGMENTSWAPFILTERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_token_info, LAYOUT_FRAGMENTTOKENINFO);
    layoutIds.put(R.layout.fragment_trade, LAYOUT_FRAGMENTTRADE);
    layoutIds.put(R.layout.fragment_trade_horizontal, LAYOUT_FRAGMENTTRADEHORIZONTAL);
    layoutIds.put(R.layout.fragment_trade_vertical, LAYOUT_FRAGMENTTRADEVERTICAL);
    layoutIds.put(R.layout.fragment_transaction_filter_bottom_sheet, LAYOUT_FRAGMENTTRANSACTIONFILTERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_transfer_network, LAYOUT_FRAGMENTTRANSFERNETWORK);
    layoutIds.put(R.layout.fragment_transfer_network_bottom_sheet, LAYOUT_FRAGMENTTRANSFERNETWORKBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_vr_permission_dialog, LAYOUT_FRAGMENTVRPERMISSIONDIALOG);
    layoutIds.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    layoutIds.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    layoutIds.put(R.layout.fragment_withdraw_amount, LAYOUT_FRAGMENTWITHDRAWAMOUNT);
    layoutIds.put(R.layout.fragment_withdraw_confirmation, LAYOUT_FRAGMENTWITHDRAWCONFIRMATION);
    layoutIds.put(R.layout.fragment_withdraw_confirmation_bottom_sheet, LAYOUT_FRAGMENTWITHDRAWCONFIRMATIONBOTTOMSHEET);
    layoutIds.put(R.layout.gift_card_loading_view, LAYOUT_GIFTCARDLOADINGVIEW);
    layoutIds.put(R.layout.horizontal_market_loading_view, LAYOUT_HORIZONTALMARKETLOADINGVIEW);
    layoutIds.put(R.layout.image_slider_layout_item, LAYOUT_IMAGESLIDERLAYOUTITEM);
    layoutIds.put(R.layout.landing_kyc_loading_view, LAYOUT_LANDINGKYCLOADINGVIEW);
    layoutIds.put(R.layout.layout_search_input, LAYOUT_LAYOUTSEARCHINPUT);
    layoutIds.put(R.layout.layout_sort_icon, LAYOUT_LAYOUTSORTICON);
    layoutIds.put(R.layout.layout_total_assets, LAYOUT_LAYOUTTOTALASSETS);
    layoutIds.put(R.layout.market_list_loading_view, LAYOUT_MARKETLISTLOADINGVIEW);
    layoutIds.put(R.layout.market_price_input, LAYOUT_MARKETPRICEINPUT);
    layoutIds.put(R.layout.market_value_input, LAYOUT_MARKETVALUEINPUT);
    layoutIds.put(R.layout.new_fragment_all_markets, LAYOUT_NEWFRAGMENTALLMARKETS);
    layoutIds.put(R.layout.notification_list_content, LAYOUT_NOTIFICATIONLISTCONTENT);
    layoutIds.put(R.layout.notification_list_loading_view, LAYOUT_NOTIFICATIONLISTLOADINGVIEW);
    layoutIds.put(R.layout.portable_search_view, LAYOUT_PORTABLESEARCHVIEW);
    layoutIds.put(R.layout.profile_card_loading_view, LAYOUT_PROFILECARDLOADINGVIEW);
    layoutIds.put(R.layout.row_currency_with_balance, LAYOUT_ROWCURRENCYWITHBALANCE);
    layoutIds.put(R.layout.row_donation_history, LAYOUT_ROWDONATIONHISTORY);
    layoutIds.put(R.layout.row_gift_card_item, LAYOUT_ROWGIFTCARDITEM);
    layoutIds.put(R.layout.row_market, LAYOUT_ROWMARKET);
    layoutIds.put(R.layout.row_market_compact, LAYOUT_ROWMARKETCOMPACT);
    layoutIds.put(R.layout.row_market_summery, LAYOUT_ROWMARKETSUMMERY);
    layoutIds.put(R.layout.row_referral_transaction, LAYOUT_ROWREFERRALTRANSACTION);
    layoutIds.put(R.layout.row_swap_history, LAYOUT_ROWSWAPHISTORY);
    layoutIds.put(R.layout.security_log_loading_view, LAYOUT_SECURITYLOGLOADINGVIEW);
    layoutIds.put(R.layout.select_charity_loading_view, LAYOUT_SELECTCHARITYLOADINGVIEW);
    layoutIds.put(R.layout.select_gift_card_loading_view, LAYOUT_SELECTGIFTCARDLOADINGVIEW);
    layoutIds.put(R.layout.session_loading_view, LAYOUT_SESSIONLOADINGVIEW);
    layoutIds.put(R.layout.swap_list_loading_view, LAYOUT_SWAPLISTLOADINGVIEW);
    layoutIds.put(R.layout.ticketing_loading_view, LAYOUT_TICKETINGLOADINGVIEW);
    layoutIds.put(R.layout.transaction_list_loading_view, LAYOUT_TRANSACTIONLISTLOADINGVIEW);
    layoutIds.put(R.layout.transactions_list_loading_view, LAYOUT_TRANSACTIONSLISTLOADINGVIEW);
    layoutIds.put(R.layout.user_name_loading_view, LAYOUT_USERNAMELOADINGVIEW);
    // This is the 90th and last entry. Each local number from 1 to 90 is put exactly once, so each
    // switch case in getDataBinder can be reached from exactly one resource id.
    layoutIds.put(R.layout.view_manage_pnl_total_assets, LAYOUT_VIEWMANAGEPNLTOTALASSETS);
  }

  /**
   * Returns a new one-element list on every call, holding a new base adapters mapper; the list is
   * sized 1 because exactly one mapper is added. The data binding library merges the mappers it
   * collects this way, so layouts and BR ids this class does not know can still be answered by
   * that dependency.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for one inflated root view. layoutId must be an R.layout id, which layoutIds
   * turns into a local number. An unknown id gives 0, skips every check and returns null. For a
   * known layout, the view must carry a tag: a null tag throws RuntimeException before the switch.
   * A non-null tag that is not the exact string for that layout throws IllegalArgumentException
   * naming the layout and the tag received. Only an exact match constructs and returns a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.row_market gives 76, while a resource id never put in layoutIds gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // A positive value means the id was found, since every stored value lies between 1 and 90 and
    // a missing key reads as 0.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The check relies on that root carrying its layout's
      // "layout/<name>_0" string.
      final Object tag = view.getTag();
      // The null test runs before the switch, so every known layout rejects an untagged view in
      // the same way. It throws a RuntimeException rather than the IllegalArgumentException each
      // case throws for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the literal, so the tag must be a String with the same content.
      // A tag of any other type fails and throws, even one whose toString would match.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVEORDERLISTLOADINGVIEW: {
          // The _0 suffix is part of the required tag. A tag of
          // "layout/active_order_list_loading_view" without it fails equals and throws.
          if("layout/active_order_list_loading_view_0".equals(tag)) {
            return new ActiveOrderListLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for active_order_list_loading_view is invalid. Received: " + tag);
        }
        // address_loading_state_view is bound through ShimmerFrameBindingImpl. This case is the
        // only place in the file tying that layout to that class, so renaming either one means
        // updating it here.
        case  LAYOUT_ADDRESSLOADINGSTATEVIEW: {
          if("layout/address_loading_state_view_0".equals(tag)) {
            return new ShimmerFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for address_loading_state_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTLOADINGVIEW: {
          if("layout/announcement_loading_view_0".equals(tag)) {
            return new ShimmerPlaceholderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for announcement_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BALANCEDETAILHEADER: {
          if("layout/balance_detail_header_0".equals(tag)) {
            return new BalanceDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for balance_detail_header is invalid. Received: " + tag);
        }
        // banking_card_loading_view (5) binds MarketShimmerBinding, and
        // banking_deposit_loading_view (6) binds ListShimmerBinding. They share the banking_
        // prefix, but each tag is accepted only by its own case.
        case  LAYOUT_BANKINGCARDLOADINGVIEW: {
          if("layout/banking_card_loading_view_0".equals(tag)) {
            return new MarketShimmerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banking_card_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BANKINGDEPOSITLOADINGVIEW: {
          if("layout/banking_deposit_loading_view_0".equals(tag)) {
            return new ListShimmerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banking_deposit_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERLOADINGVIEW: {
          if("layout/banner_loading_view_0".equals(tag)) {
            return new BannerLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banner_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARITYDETAILLOADINGVIEW: {
          if("layout/charity_detail_loading_view_0".equals(tag)) {
            return new CharityDetailLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for charity_detail_loading_view is invalid. Received: " + tag);
        }
        // announcement_loading_view (3) gets ShimmerPlaceholderBinding, and
        // charity_history_loading_view (9) gets ShimmerPlaceholderBindingImpl. Swapping the two
        // class names when editing would build the wrong type for the view.
        case  LAYOUT_CHARITYHISTORYLOADINGVIEW: {
          if("layout/charity_history_loading_view_0".equals(tag)) {
            return new ShimmerPlaceholderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for charity_history_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPLETEORDERLISTLOADINGVIEW: {
          if("layout/complete_order_list_loading_view_0".equals(tag)) {
            return new CompleteOrderListLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for complete_order_list_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDNOTLOGINLOADINGVIEW: {
          if("layout/dashboard_not_login_loading_view_0".equals(tag)) {
            return new DashboardNotLoginLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_not_login_loading_view is invalid. Received: " + tag);
        }
        // dialog_withdraw_confirm (12) uses WithdrawFragmentBindingImpl, while
        // fragment_withdraw_amount (55) uses WithdrawFragmentBinding. Each class is built from the
        // view passed in, which must be the root of its own layout for the tag to match.
        case  LAYOUT_DIALOGWITHDRAWCONFIRM: {
          if("layout/dialog_withdraw_confirm_0".equals(tag)) {
            return new WithdrawFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_confirm is invalid. Received: " + tag);
        }
        // Case 13 accepts only the fragment_all_markets tag. A root of new_fragment_all_markets
        // passed with this layout id throws, because its tag carries the new_ prefix.
        case  LAYOUT_FRAGMENTALLMARKETS: {
          if("layout/fragment_all_markets_0".equals(tag)) {
            return new MarketsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_markets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLSWAPSHISTORY: {
          if("layout/fragment_all_swaps_history_0".equals(tag)) {
            return new SwapsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_swaps_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBALANCEDETAILS: {
          if("layout/fragment_balance_details_0".equals(tag)) {
            return new FragmentBalanceDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_balance_details is invalid. Received: " + tag);
        }
        // The bank account sheet (16) binds BankCardBinding, and the bank card sheet (17) binds
        // BankCardListBinding. A view inflated from one of these layouts but passed with the
        // other's id throws here, since its tag names its own layout.
        case  LAYOUT_FRAGMENTBANKACCOUNTBOTTOMSHEET: {
          if("layout/fragment_bank_account_bottom_sheet_0".equals(tag)) {
            return new BankCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_account_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANKCARDBOTTOMSHEET: {
          if("layout/fragment_bank_card_bottom_sheet_0".equals(tag)) {
            return new BankCardListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_card_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARITY: {
          if("layout/fragment_charity_0".equals(tag)) {
            return new CharityDonateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDHEADER: {
          if("layout/fragment_dashboard_header_0".equals(tag)) {
            return new DashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDESTINATIONINFO: {
          if("layout/fragment_destination_info_0".equals(tag)) {
            return new WithdrawFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_destination_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERCARDRECEIVERINFOSTEP: {
          if("layout/fragment_enter_card_receiver_info_step_0".equals(tag)) {
            return new GiftCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_card_receiver_info_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERCARDVALUESTEP: {
          if("layout/fragment_enter_card_value_step_0".equals(tag)) {
            return new GiftCardQuickBuyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_card_value_step is invalid. Received: " + tag);
        }
        // Six filter bottom sheets have cases: 23, 24, 32, 37, 44 and 49. Only this one has the
        // bare name fragment_filter_bottom_sheet. Its literal must not be copied into the others,
        // or their own roots would throw.
        case  LAYOUT_FRAGMENTFILTERBOTTOMSHEET: {
          if("layout/fragment_filter_bottom_sheet_0".equals(tag)) {
            return new SearchDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTCARDFILTERBOTTOMSHEET: {
          if("layout/fragment_gift_card_filter_bottom_sheet_0".equals(tag)) {
            return new GiftCardFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_card_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTCARDRECEIPT: {
          if("layout/fragment_gift_card_receipt_0".equals(tag)) {
            return new GiftCardReceiptBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_card_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTISSUECARDSTEP: {
          if("layout/fragment_issue_card_step_0".equals(tag)) {
            return new FragmentIssueCardStepBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_issue_card_step is invalid. Received: " + tag);
        }
        // Each of the three legal KYC cases checks its own step digit in the tag. A step2 root
        // passed with the step1 layout id fails equals and throws rather than binding with the
        // step1 class.
        case  LAYOUT_FRAGMENTKYCLEGALSTEP1: {
          if("layout/fragment_kyc_legal_step1_0".equals(tag)) {
            return new LegalKycStepOneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_legal_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCLEGALSTEP2: {
          if("layout/fragment_kyc_legal_step2_0".equals(tag)) {
            return new LegalKycFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_legal_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKYCLEGALSTEP3: {
          if("layout/fragment_kyc_legal_step3_0".equals(tag)) {
            return new OtpKycBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kyc_legal_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDSCAPECHART: {
          if("layout/fragment_landscape_chart_0".equals(tag)) {
            return new MarketDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landscape_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVENESSGUIDEBOTTOMSHEET: {
          if("layout/fragment_live_ness_guide_bottom_sheet_0".equals(tag)) {
            return new FaceScanGuideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_ness_guide_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEPNLFILTERBOTTOMSHEET: {
          if("layout/fragment_manage_pnl_filter_bottom_sheet_0".equals(tag)) {
            return new DateFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_pnl_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETDEPTHLIST: {
          if("layout/fragment_market_depth_list_0".equals(tag)) {
            return new MarketDepthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_depth_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETSEARCH: {
          if("layout/fragment_market_search_0".equals(tag)) {
            return new MarketSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETSUMMARY: {
          if("layout/fragment_market_summary_0".equals(tag)) {
            return new MarketSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETTABS: {
          if("layout/fragment_market_tabs_0".equals(tag)) {
            return new MarketListItemsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSFILTERBOTTOMSHEET: {
          if("layout/fragment_orders_filter_bottom_sheet_0".equals(tag)) {
            return new OrderFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_filter_bottom_sheet is invalid. Received: " + tag);
        }
        // fragment_permission_dialog (38) and fragment_vr_permission_dialog (52) bind different
        // classes, and only the exact tag of each passes its own case.
        case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
          if("layout/fragment_permission_dialog_0".equals(tag)) {
            return new PermissionDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDEEMGIFTCARD: {
          if("layout/fragment_redeem_gift_card_0".equals(tag)) {
            return new RedeemGiftCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_redeem_gift_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALTRANSACTIONHISTORY: {
          if("layout/fragment_referral_transaction_history_0".equals(tag)) {
            return new ReferralHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_transaction_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCURRENCYBOTTOMSHEET: {
          if("layout/fragment_select_currency_bottom_sheet_0".equals(tag)) {
            return new CurrencyFilterDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_currency_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTGIFTCARDDESIGN: {
          if("layout/fragment_select_gift_card_design_0".equals(tag)) {
            return new GiftCardVerificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_gift_card_design is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEECHGUIDEBOTTOMSHEET: {
          if("layout/fragment_speech_guide_bottom_sheet_0".equals(tag)) {
            return new RecordPromptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speech_guide_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWAPFILTERBOTTOMSHEET: {
          if("layout/fragment_swap_filter_bottom_sheet_0".equals(tag)) {
            return new DateRangeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swap_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOKENINFO: {
          if("layout/fragment_token_info_0".equals(tag)) {
            return new TokenInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_token_info is invalid. Received: " + tag);
        }
        // fragment_trade, fragment_trade_horizontal and fragment_trade_vertical are three cases,
        // 46 to 48, with three classes. equals compares whole strings, so sharing the
        // fragment_trade prefix never lets one tag pass another of these cases.
        case  LAYOUT_FRAGMENTTRADE: {
          if("layout/fragment_trade_0".equals(tag)) {
            return new MarketDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEHORIZONTAL: {
          if("layout/fragment_trade_horizontal_0".equals(tag)) {
            return new MarketOrderFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEVERTICAL: {
          if("layout/fragment_trade_vertical_0".equals(tag)) {
            return new OrderFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONFILTERBOTTOMSHEET: {
          if("layout/fragment_transaction_filter_bottom_sheet_0".equals(tag)) {
            return new TransactionFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERNETWORK: {
          if("layout/fragment_transfer_network_0".equals(tag)) {
            return new TransferNetworkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_network is invalid. Received: " + tag);
        }
        // fragment_transfer_network (50) and its bottom sheet variant (51) are separate entries.
        // The bottom sheet tag is longer, so equals rejects it in case 50 and accepts it only
        // here.
        case  LAYOUT_FRAGMENTTRANSFERNETWORKBOTTOMSHEET: {
          if("layout/fragment_transfer_network_bottom_sheet_0".equals(tag)) {
            return new NetworkSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_network_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVRPERMISSIONDIALOG: {
          if("layout/fragment_vr_permission_dialog_0".equals(tag)) {
            return new PermissionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vr_permission_dialog is invalid. Received: " + tag);
        }
        // Worked path: R.layout.fragment_wallet looks up to 53. That lands here, and only a view
        // tagged "layout/fragment_wallet_0" gets a WalletBindingImpl; any other non-null tag throws.
        case  LAYOUT_FRAGMENTWALLET: {
          if("layout/fragment_wallet_0".equals(tag)) {
            return new WalletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        // The withdraw flow uses five layouts: 12 and 54 to 57. Each binds a different class. The
        // amount, confirmation and bottom-sheet variants all begin with fragment_withdraw, but
        // only the exact tag passes each case.
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWAMOUNT: {
          if("layout/fragment_withdraw_amount_0".equals(tag)) {
            return new WithdrawFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWCONFIRMATION: {
          if("layout/fragment_withdraw_confirmation_0".equals(tag)) {
            return new WithdrawConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWCONFIRMATIONBOTTOMSHEET: {
          if("layout/fragment_withdraw_confirmation_bottom_sheet_0".equals(tag)) {
            return new WithdrawDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_confirmation_bottom_sheet is invalid. Received: " + tag);
        }
        // gift_card_loading_view (58) gets ShimmerListBindingImpl, while
        // transaction_list_loading_view (87) gets ShimmerListBinding. The two cases sit far apart
        // because the switch follows name order.
        case  LAYOUT_GIFTCARDLOADINGVIEW: {
          if("layout/gift_card_loading_view_0".equals(tag)) {
            return new ShimmerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gift_card_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HORIZONTALMARKETLOADINGVIEW: {
          if("layout/horizontal_market_loading_view_0".equals(tag)) {
            return new ShimmerLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for horizontal_market_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGESLIDERLAYOUTITEM: {
          if("layout/image_slider_layout_item_0".equals(tag)) {
            return new BannerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_slider_layout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LANDINGKYCLOADINGVIEW: {
          if("layout/landing_kyc_loading_view_0".equals(tag)) {
            return new LandingKycLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for landing_kyc_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHINPUT: {
          if("layout/layout_search_input_0".equals(tag)) {
            return new SearchInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSORTICON: {
          if("layout/layout_sort_icon_0".equals(tag)) {
            return new SortOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sort_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOTALASSETS: {
          if("layout/layout_total_assets_0".equals(tag)) {
            return new TotalBalanceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_total_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETLISTLOADINGVIEW: {
          if("layout/market_list_loading_view_0".equals(tag)) {
            return new ShimmerContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_list_loading_view is invalid. Received: " + tag);
        }
        // market_price_input (66) binds AmountInputBinding, and market_value_input (67) binds
        // AmountStepperBinding. Both are checked the same way as any other layout, by the tag on
        // their root view.
        case  LAYOUT_MARKETPRICEINPUT: {
          if("layout/market_price_input_0".equals(tag)) {
            return new AmountInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_price_input is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETVALUEINPUT: {
          if("layout/market_value_input_0".equals(tag)) {
            return new AmountStepperBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_value_input is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWFRAGMENTALLMARKETS: {
          if("layout/new_fragment_all_markets_0".equals(tag)) {
            return new MarketTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_fragment_all_markets is invalid. Received: " + tag);
        }
        // notification_list_content (69) and notification_list_loading_view (70) are neighbours
        // with different classes, and each literal must match only its own layout.
        case  LAYOUT_NOTIFICATIONLISTCONTENT: {
          if("layout/notification_list_content_0".equals(tag)) {
            return new NotificationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_content is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONLISTLOADINGVIEW: {
          if("layout/notification_list_loading_view_0".equals(tag)) {
            return new NotificationListLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PORTABLESEARCHVIEW: {
          if("layout/portable_search_view_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for portable_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILECARDLOADINGVIEW: {
          if("layout/profile_card_loading_view_0".equals(tag)) {
            return new ShimmerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_card_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCURRENCYWITHBALANCE: {
          if("layout/row_currency_with_balance_0".equals(tag)) {
            return new BalanceOverviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_currency_with_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDONATIONHISTORY: {
          if("layout/row_donation_history_0".equals(tag)) {
            return new DonationInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_donation_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWGIFTCARDITEM: {
          if("layout/row_gift_card_item_0".equals(tag)) {
            return new GiftCardReceiptItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_gift_card_item is invalid. Received: " + tag);
        }
        // Worked path from a tag: getLayoutId("layout/row_market_0") gives R.layout.row_market,
        // and layoutIds maps that to 76. This case then finds the same string on the view and
        // returns a MarketItemBinding.
        case  LAYOUT_ROWMARKET: {
          if("layout/row_market_0".equals(tag)) {
            return new MarketItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMARKETCOMPACT: {
          if("layout/row_market_compact_0".equals(tag)) {
            return new MarketRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_market_compact is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMARKETSUMMERY: {
          if("layout/row_market_summery_0".equals(tag)) {
            return new MarketChartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_market_summery is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWREFERRALTRANSACTION: {
          if("layout/row_referral_transaction_0".equals(tag)) {
            return new ReferralSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_referral_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSWAPHISTORY: {
          if("layout/row_swap_history_0".equals(tag)) {
            return new SwapHistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_swap_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SECURITYLOGLOADINGVIEW: {
          if("layout/security_log_loading_view_0".equals(tag)) {
            return new SecurityLogLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for security_log_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCHARITYLOADINGVIEW: {
          if("layout/select_charity_loading_view_0".equals(tag)) {
            return new ShimmerItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_charity_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTGIFTCARDLOADINGVIEW: {
          if("layout/select_gift_card_loading_view_0".equals(tag)) {
            return new SelectGiftCardLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_gift_card_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SESSIONLOADINGVIEW: {
          if("layout/session_loading_view_0".equals(tag)) {
            return new SessionListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for session_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SWAPLISTLOADINGVIEW: {
          if("layout/swap_list_loading_view_0".equals(tag)) {
            return new SwapListLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for swap_list_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETINGLOADINGVIEW: {
          if("layout/ticketing_loading_view_0".equals(tag)) {
            return new TicketingLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ticketing_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONLISTLOADINGVIEW: {
          if("layout/transaction_list_loading_view_0".equals(tag)) {
            return new ShimmerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for transaction_list_loading_view is invalid. Received: " + tag);
        }
        // This case and case 87 differ only by the s in transactions. A root of one layout passed
        // with the other's id fails equals and throws instead of binding.
        case  LAYOUT_TRANSACTIONSLISTLOADINGVIEW: {
          if("layout/transactions_list_loading_view_0".equals(tag)) {
            return new TransactionsListLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for transactions_list_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_USERNAMELOADINGVIEW: {
          if("layout/user_name_loading_view_0".equals(tag)) {
            return new UserNameLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_name_loading_view is invalid. Received: " + tag);
        }
        // view_manage_pnl_total_assets (90) binds BalanceSummaryBinding, and layout_total_assets
        // (64) binds TotalBalanceBinding. Both show total assets but they are kept apart by their
        // tags.
        case  LAYOUT_VIEWMANAGEPNLTOTALASSETS: {
          if("layout/view_manage_pnl_total_assets_0".equals(tag)) {
            return new BalanceSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_manage_pnl_total_assets is invalid. Received: " + tag);
        }
      }
    }
    // Reached only with local number 0, because every value put in layoutIds has its own case that
    // either returns or throws. null tells the caller this mapper has no binding for the layout
    // id.
    return null;
  }

  // No merged layouts are bound; only the tag of a known layout is checked.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] is never read when there are no
    // views. A null array is not checked, and reading its length throws NullPointerException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and the rest of the array is ignored. A known layout
      // with a tagged first view still ends in null, the same as an unknown layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout id, or to 0 when the tag is null or is not
   * one of the 90 keys. The result is the kind of id getDataBinder takes, so the two calls chain.
   * A 0 passed on to getDataBinder finds no entry in layoutIds, since resource ids are never 0,
   * and so gives null.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Returning 0 here keeps null tags on the same path as unknown ones, without touching the map
    // and without initializing InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs its static block and fills all 90 keys;
    // later calls reuse the filled map. Example: "layout/fragment_wallet_0" gives
    // R.layout.fragment_wallet, while "layout/fragment_wallet" without the _0 suffix gives null
    // and therefore 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, because unboxing a null Integer throws
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Only _all (0) has a name: the bindings here name their property ids by number.
  @Override
  public final String convertBrIdToString(int localId) {
    // Every id other than BR._all gets null, so a caller asking this mapper for the name of any
    // other property id gets none.
    return localId == com.exbito.app.BR._all ? "_all" : null;
  }

  /**
   * Holds the tag-to-layout map in its own class, so the map is built on the first getLayoutId
   * call and not when DataBinderMapperImpl loads. The JVM runs the static block once under its
   * class-initialization lock, so concurrent first calls all see a fully filled map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 90 up to 128 buckets, with a resize threshold of 96 at the
     * default 0.75 load factor, so the 90 puts fit without a resize. Keys are full tag strings and
     * values are R.layout ids. Each key must be the same string as the literal in the matching
     * switch case.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(90);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form getDataBinder compares
      // against. A duplicate key would keep only the value put last.
      sKeys.put("layout/active_order_list_loading_view_0", R.layout.active_order_list_loading_view);
      sKeys.put("layout/address_loading_state_view_0", R.layout.address_loading_state_view);
      sKeys.put("layout/announcement_loading_view_0", R.layout.announcement_loading_view);
      sKeys.put("layout/balance_detail_header_0", R.layout.balance_detail_header);
      sKeys.put("layout/banking_card_loading_view_0", R.layout.banking_card_loading_view);
      sKeys.put("layout/banking_deposit_loading_view_0", R.layout.banking_deposit_loading_view);
      sKeys.put("layout/banner_loading_view_0", R.layout.banner_loading_view);
      sKeys.put("layout/charity_detail_loading_view_0", R.layout.charity_detail_loading_view);
      sKeys.put("layout/charity_history_loading_view_0", R.layout.charity_history_loading_view);
      sKeys.put("layout/complete_order_list_loading_view_0", R.layout.complete_order_list_loading_view);
      sKeys.put("layout/dashboard_not_login_loading_view_0", R.layout.dashboard_not_login_loading_view);
      sKeys.put("layout/dialog_withdraw_confirm_0", R.layout.dialog_withdraw_confirm);
      sKeys.put("layout/fragment_all_markets_0", R.layout.fragment_all_markets);
      sKeys.put("layout/fragment_all_swaps_history_0", R.layout.fragment_all_swaps_history);
      sKeys.put("layout/fragment_balance_details_0", R.layout.fragment_balance_details);
      sKeys.put("layout/fragment_bank_account_bottom_sheet_0", R.layout.fragment_bank_account_bottom_sheet);
      sKeys.put("layout/fragment_bank_card_bottom_sheet_0", R.layout.fragment_bank_card_bottom_sheet);
      sKeys.put("layout/fragment_charity_0", R.layout.fragment_charity);
      sKeys.put("layout/fragment_dashboard_header_0", R.layout.fragment_dashboard_header);
      sKeys.put("layout/fragment_destination_info_0", R.layout.fragment_destination_info);
      sKeys.put("layout/fragment_enter_card_receiver_info_step_0", R.layout.fragment_enter_card_receiver_info_step);
      sKeys.put("layout/fragment_enter_card_value_step_0", R.layout.fragment_enter_card_value_step);
      sKeys.put("layout/fragment_filter_bottom_sheet_0", R.layout.fragment_filter_bottom_sheet);
      sKeys.put("layout/fragment_gift_card_filter_bottom_sheet_0", R.layout.fragment_gift_card_filter_bottom_sheet);
      sKeys.put("layout/fragment_gift_card_receipt_0", R.layout.fragment_gift_card_receipt);
      sKeys.put("layout/fragment_issue_card_step_0", R.layout.fragment_issue_card_step);
      sKeys.put("layout/fragment_kyc_legal_step1_0", R.layout.fragment_kyc_legal_step1);
      sKeys.put("layout/fragment_kyc_legal_step2_0", R.layout.fragment_kyc_legal_step2);
      sKeys.put("layout/fragment_kyc_legal_step3_0", R.layout.fragment_kyc_legal_step3);
      sKeys.put("layout/fragment_landscape_chart_0", R.layout.fragment_landscape_chart);
      sKeys.put("layout/fragment_live_ness_guide_bottom_sheet_0", R.layout.fragment_live_ness_guide_bottom_sheet);
      sKeys.put("layout/fragment_manage_pnl_filter_bottom_sheet_0", R.layout.fragment_manage_pnl_filter_bottom_sheet);
      sKeys.put("layout/fragment_market_depth_list_0", R.layout.fragment_market_depth_list);
      sKeys.put("layout/fragment_market_search_0", R.layout.fragment_market_search);
      sKeys.put("layout/fragment_market_summary_0", R.layout.fragment_market_summary);
      sKeys.put("layout/fragment_market_tabs_0", R.layout.fragment_market_tabs);
      sKeys.put("layout/fragment_orders_filter_bottom_sheet_0", R.layout.fragment_orders_filter_bottom_sheet);
      sKeys.put("layout/fragment_permission_dialog_0", R.layout.fragment_permission_dialog);
      sKeys.put("layout/fragment_redeem_gift_card_0", R.layout.fragment_redeem_gift_card);
      sKeys.put("layout/fragment_referral_transaction_history_0", R.layout.fragment_referral_transaction_history);
      sKeys.put("layout/fragment_select_currency_bottom_sheet_0", R.layout.fragment_select_currency_bottom_sheet);
      sKeys.put("layout/fragment_select_gift_card_design_0", R.layout.fragment_select_gift_card_design);
      sKeys.put("layout/fragment_speech_guide_bottom_sheet_0", R.layout.fragment_speech_guide_bottom_sheet);
      sKeys.put("layout/fragment_swap_filter_bottom_sheet_0", R.layout.fragment_swap_filter_bottom_sheet);
      sKeys.put("layout/fragment_token_info_0", R.layout.fragment_token_info);
      sKeys.put("layout/fragment_trade_0", R.layout.fragment_trade);
      sKeys.put("layout/fragment_trade_horizontal_0", R.layout.fragment_trade_horizontal);
      sKeys.put("layout/fragment_trade_vertical_0", R.layout.fragment_trade_vertical);
      sKeys.put("layout/fragment_transaction_filter_bottom_sheet_0", R.layout.fragment_transaction_filter_bottom_sheet);
      sKeys.put("layout/fragment_transfer_network_0", R.layout.fragment_transfer_network);
      sKeys.put("layout/fragment_transfer_network_bottom_sheet_0", R.layout.fragment_transfer_network_bottom_sheet);
      sKeys.put("layout/fragment_vr_permission_dialog_0", R.layout.fragment_vr_permission_dialog);
      // This entry turns the tag "layout/fragment_wallet_0" into R.layout.fragment_wallet, which
      // layoutIds then maps to 53.
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/fragment_withdraw_amount_0", R.layout.fragment_withdraw_amount);
      sKeys.put("layout/fragment_withdraw_confirmation_0", R.layout.fragment_withdraw_confirmation);
      sKeys.put("layout/fragment_withdraw_confirmation_bottom_sheet_0", R.layout.fragment_withdraw_confirmation_bottom_sheet);
      sKeys.put("layout/gift_card_loading_view_0", R.layout.gift_card_loading_view);
      sKeys.put("layout/horizontal_market_loading_view_0", R.layout.horizontal_market_loading_view);
      sKeys.put("layout/image_slider_layout_item_0", R.layout.image_slider_layout_item);
      sKeys.put("layout/landing_kyc_loading_view_0", R.layout.landing_kyc_loading_view);
      sKeys.put("layout/layout_search_input_0", R.layout.layout_search_input);
      sKeys.put("layout/layout_sort_icon_0", R.layout.layout_sort_icon);
      sKeys.put("layout/layout_total_assets_0", R.layout.layout_total_assets);
      sKeys.put("layout/market_list_loading_view_0", R.layout.market_list_loading_view);
      sKeys.put("layout/market_price_input_0", R.layout.market_price_input);
      sKeys.put("layout/market_value_input_0", R.layout.market_value_input);
      sKeys.put("layout/new_fragment_all_markets_0", R.layout.new_fragment_all_markets);
      sKeys.put("layout/notification_list_content_0", R.layout.notification_list_content);
      sKeys.put("layout/notification_list_loading_view_0", R.layout.notification_list_loading_view);
      sKeys.put("layout/portable_search_view_0", R.layout.portable_search_view);
      sKeys.put("layout/profile_card_loading_view_0", R.layout.profile_card_loading_view);
      sKeys.put("layout/row_currency_with_balance_0", R.layout.row_currency_with_balance);
      sKeys.put("layout/row_donation_history_0", R.layout.row_donation_history);
      sKeys.put("layout/row_gift_card_item_0", R.layout.row_gift_card_item);
      sKeys.put("layout/row_market_0", R.layout.row_market);
      sKeys.put("layout/row_market_compact_0", R.layout.row_market_compact);
      sKeys.put("layout/row_market_summery_0", R.layout.row_market_summery);
      sKeys.put("layout/row_referral_transaction_0", R.layout.row_referral_transaction);
      sKeys.put("layout/row_swap_history_0", R.layout.row_swap_history);
      sKeys.put("layout/security_log_loading_view_0", R.layout.security_log_loading_view);
      sKeys.put("layout/select_charity_loading_view_0", R.layout.select_charity_loading_view);
      sKeys.put("layout/select_gift_card_loading_view_0", R.layout.select_gift_card_loading_view);
      sKeys.put("layout/session_loading_view_0", R.layout.session_loading_view);
      sKeys.put("layout/swap_list_loading_view_0", R.layout.swap_list_loading_view);
      sKeys.put("layout/ticketing_loading_view_0", R.layout.ticketing_loading_view);
      sKeys.put("layout/transaction_list_loading_view_0", R.layout.transaction_list_loading_view);
      sKeys.put("layout/transactions_list_loading_view_0", R.layout.transactions_list_loading_view);
      sKeys.put("layout/user_name_loading_view_0", R.layout.user_name_loading_view);
      // The 90th key. Each layout in layoutIds has exactly one key here, so every tag that
      // getDataBinder accepts maps back to its layout id through getLayoutId.
      sKeys.put("layout/view_manage_pnl_total_assets_0", R.layout.view_manage_pnl_total_assets);
    }
  }
}
