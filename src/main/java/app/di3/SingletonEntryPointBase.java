/*
 * Abstract base for the fragment-level component. Besides Hilt's FragmentComponent marker and the
 * fragment entry point for default view model factories, it lists every callback and injector
 * interface that fragment code expects the component to implement. It declares no members, so a
 * concrete subclass must provide each method these interfaces declare, and one implementation
 * satisfies a method signature shared by two interfaces. Fragments reach their injector by casting
 * the component they receive to the matching interface. Removing an interface from this list
 * therefore turns that cast into a ClassCastException at run time instead of a compile error.
 */
package app.di3;

/**
 * The interfaces come from many feature packages and are listed roughly by package. Several simple
 * names repeat across packages: Refreshable appears five times, FragmentCallback and
 * ActionCallback twice each. These are distinct types, so each must be written with its full
 * package here. Java cannot implement two interfaces that declare the same method name and
 * parameters with incompatible return types. A new interface should therefore be checked against
 * those already listed before it is added, and its method must also be implemented in the concrete
 * component.
 */
abstract public class SingletonEntryPointBase
    implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent,
    addressbook.FragmentCallback, addressbook.Refreshable, app.advance.ActionCallback,
    app.advance.DismissCallback, app.authentication.register.RegisterFlowListener, app.authentication.register.RegisterFragmentCallback,
    app.authentication.register.RegisterWithGoogleListener, app.authentication.resetpassword.ClickListener, app.balance.BalanceDetailFragmentListener,
    app.banking.callbacks.BankIdSheetListener, app.banking.callbacks.BankingActionListener, app.banking.callbacks.BankingFullListFragmentCallback,
    app.banking.callbacks.BankingInfoFragmentCallback, app.banking.callbacks.BankingUpdateListener, app.changepassword.ui.Callback,
    app.charity.CharityFragmentListener, app.charity.ReloadListener, app.coroutines.FilterFragmentBinder,
    app.coroutines.ScrollableRefresh, app.currency.SwapDialogCallback, app.currency.SwapDismissListener,
    app.deposit.ui.BankCardSelectionListener, app.deposit.ui.BankingDepositCallback, app.deposit.ui.DepositFragmentCallback,
    app.deposit.ui.FiatDepositCallback, app.deposit.ui.FragmentCallback, app.filter.FilterCallback,
    app.giftcard.RedeemCallback, app.giftcard.coroutines.BackCallback, app.giftcard.coroutines.CardDesignSelectListener,
    app.giftcard.coroutines.CodeResendCallback, app.giftcard.coroutines.EnterCardValueStepCallback, app.giftcard.coroutines.IssueRequestListener,
    app.giftcard.list.GiftCardListCallback, app.kyc.async.DialogDismisser, app.kyc.async.ErrorCallback,
    app.kyc.async.FixedPhoneVerifiedListener, app.kyc.async.UploadBirthCertificateFragmentInjector, app.kyc.async.NavigateBackListener,
    app.kyc.async.OnRetryListener, app.kyc.async.SelfieCapturedListener, app.kyc.async.StepCallback,
    app.kyc.async.UploadFinishedListener, app.kyc.level.NoArgCallback, app.main.coroutines.ActionCallback,
    app.main.coroutines.ActionNotifier, app.main.coroutines.CancelCallback, app.market.DealsListener,
    app.market.depth.DepthRefreshListener, app.market.depth.FilterSheetCallback, app.market.depth.MutationCheck,
    app.market.list.MarketListCallback, app.market.list.MarketListUpdateListener, app.market.list.MarketTabsListener,
    app.myorders.tasks.CompletionCallback, app.notification.settings.Refreshable, app.observers.DashboardHeaderCallback,
    app.observers.TripleMarketCallback, app.observers2.ActiveOrderListListener, app.observers2.CompleteOrderListListener,
    app.observers2.DashboardActionListener, app.onboarding.DismissListener, app.onboarding.ProceedListener,
    app.onboarding.RefreshListener, app.onboarding.StepListener, app.profile.coroutines.OnProfileUpdateListener,
    app.profile.coroutines.SubmitEmailCallback, app.referral2.ReferralHistoryListener, app.referral2.ReferralRefreshListener,
    app.secondfactor.coroutines.SecondFactorActivateListener, app.secondfactor.coroutines.SecondFactorDisableListener, app.secondfactor.coroutines.SecondFactorListener,
    app.secondfactor.coroutines.SecondFactorStepListener, app.security2.SecurityFragmentCallback, app.securitylogs.SecurityLogsCallbacks,
    app.settings.dialog.SettingsSelectionListener, app.support2.SupportFragmentListener, app.telrenex.ui.NewPnlViewInjector,
    app.telrenex.ui.TelreNexFragmentCallback, app.ticketing.CloseTicketListener, app.ticketing.Reloadable,
    app.ticketing.TicketDetailNavigator, app.ui.clicks.Listener, app.ui.observers.LoginFragmentAction,
    app.ui.observers.VoidCallback, app.wallet.ui.WalletFragmentAware, app.withdraw.listeners.ConfirmationFragmentInjector,
    app.withdraw.listeners.TransferNetworkFragmentInjector, app.withdraw.listeners.TransferNetworkBottomSheetFragmentInjector, app.withdraw.listeners.WithdrawLimitationDialogFragmentInjector,
    app.withdraw.listeners.WithdrawAmountFragmentInjector, app.withdraw.listeners.DestinationInfoFragmentInjector, app.withdraw.listeners.WithdrawFragmentCallback,
    chart.LandscapeChartFragment_GeneratedInjector, chart.MarketCandlestickFragment_GeneratedInjector, classic.ClassicRequirementListener,
    components.NewMyOrdersFragment_GeneratedInjector, coroutines.Refreshable, deposit.DepositActionCallback,
    filter.ManagePnlFilterBottomSheetFragment_GeneratedInjector, filter.SwapFilterEntryPoint, floatingwindowinjection.FloatingWindowFragment_GeneratedInjector,
    giftcard.receipt.Refreshable, giftorder.SelectCurrencyBottomSheet_GeneratedInjector, history.Refreshable,
    history.TransactionDetailFragment_GeneratedInjector, history.filter.TransactionFilterCallback, injection.CompanyBankAccountStep_GeneratedInjector,
    injection.CompanyCommonInfoStep_GeneratedInjector, injection.CompanyRegisteredInfoStep_GeneratedInjector, kyc.classic.callbacks.ClassicDismissListener,
    kyc.classic.callbacks.ClassicRetryListener, kyc.classic.callbacks.ClassicStepListener, kyc.video.CompletionListener,
    kyc.video.NextStepListener, kyc.video.PlaybackListener, kyc.video.RecordingStopListener,
    kyc.video.RetryListener, kyc2.AlphaRealityActionListener, kyc2.AlphaRealityCompleteListener,
    kyc2.AlphaRealityNavigationListener, kyc2.LiveNessListener, kyc2.SerialNumberListener,
    market.MarketFragment_GeneratedInjector, market.MarketSummaryFragment_GeneratedInjector, more.MoreFragment_GeneratedInjector,
    notificationinjection.NotificationListFragment_GeneratedInjector, onlinechatinjection.LiveChatFragment_GeneratedInjector, onlinechatinjection.OnlineChatFragment_GeneratedInjector,
    orderfilter.OrdersFilterBottomSheetFragment_GeneratedInjector, profileinjection.LogoutDialogFragment_GeneratedInjector, profileinjection.PersonalInformationFragment_GeneratedInjector,
    sessionsdi.SessionsFragment_GeneratedInjector, stepsdi.SoftwareSecondFactorStepsConfigureFragment_GeneratedInjector, tickerinjection.TickerSettingFragment_GeneratedInjector,
    tickerwidgetinjection.TickerWidgetSettingFragment_GeneratedInjector, tokeninfo.TokenInfoFragment_GeneratedInjector, trade.HorizontalTradeFragment_GeneratedInjector,
    trade.TradeFragment_GeneratedInjector, trade.VerticalTradeFragment_GeneratedInjector, wallet.fiat.coroutines.FiatPayInfoCallback,
    wallet.fiat.coroutines.FiatPayInfoListener, withdraw.BankAccountBottomSheetFragment_GeneratedInjector, withdraw.WithdrawConfirmationBottomSheet_GeneratedInjector,
    withdraw.WithdrawFiatFragment_GeneratedInjector {
}
