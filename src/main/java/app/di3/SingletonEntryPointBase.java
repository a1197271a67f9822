package app.di3;

/**
 * A concrete subclass must implement every interface listed here. Where several interfaces declare
 * the same method signature, one implementation serves them all. Two interfaces declaring the same
 * name and parameters with incompatible return types cannot both be listed. Many simple names
 * repeat across packages, such as Refreshable, FilterCallback, ActionCallback, RefreshListener,
 * Callback, Listener and OnRetryListener. Importing them would clash, which is why every entry is
 * written fully qualified. When adding an interface, check that its simple name and method
 * signatures do not collide with those already listed. Removing one breaks every caller that casts
 * the component to it.
 */
abstract public class SingletonEntryPointBase
    implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent,
    app.account.Listener, app.ui.observers.LoginFragmentAction, app.ui.observers.VoidCallback,
    app.authentication.register.RegisterFragmentCallback, app.authentication.register.RegisterWithGoogleListener, app.authentication.register.RegisterFlowListener,
    app.authentication.resetpassword.ClickListener,
    app.observers.DashboardHeaderCallback, app.observers.TripleMarketCallback,
    app.observers2.ActiveOrderListListener, app.observers2.CompleteOrderListListener, app.observers2.DashboardActionListener,
    app.dashboard.RefreshListener,
    app.kyc.companyinfo.ConfirmCallback, app.kyc.companyinfo.DoneCallback, app.kyc.steps.ActionCallback,
    app.kyc.async.StepCallback, app.kyc.async.ErrorCallback, app.kyc.async.Listener3, app.kyc.async.Listener5,
    app.kyc.async.DialogDismisser, app.kyc.async.Listener, app.kyc.async.Listener2, app.kyc.async.Listener4,
    app.kyc.async.OnRetryListener,
    app.kyc.advance.ActionCallback, app.advance.DismissCallback,
    kyc2.AlphaRealityNavigationListener, kyc2.AlphaRealityActionListener, kyc2.AlphaRealityCompleteListener,
    kyc2.LiveNessListener, kyc2.SerialNumberListener,
    kyc.classic.callbacks.ClassicStepListener, app.kyc.classic.ClassicCancelListener, kyc.classic.callbacks.ClassicRetryListener,
    kyc.classic.callbacks.ClassicDismissListener,
    kyc.video.RecordingStopListener, kyc.video.RetryListener, kyc.video.NextStepListener,
    kyc.video.PlaybackListener, kyc.video.CompletionListener,
    app.onboarding.StepListener, app.onboarding.ProceedListener,
    app.onboarding.DismissListener, app.kyc.flow.RefreshListener, app.kyc.level.NoArgCallback,
    app.main.coroutines.ActionCallback, app.main.coroutines.CancelCallback, app.main.coroutines.ActionNotifier,
    app.telrenex.ui.TelreNexFragmentCallback, app.telrenex.ui.NewPnlViewInjector,
    app.market.filter.FilterCallback,
    app.market.coroutines.MarketRetryListener, app.market.coroutines.MarketSummaryListener,
    app.market.chart.ChartListener, app.market.chart.ChartCallback,
    app.market.depth.FilterSheetCallback, app.market.depth.DepthRefreshListener, app.market.depth.MutationCheck,
    app.market.DealsListener,
    app.market.list.MarketListCallback, app.market.list.MarketListUpdateListener, app.market.list.MarketTabsListener,
    app.market.Callback,
    trade.TradeRefreshCallback, trade.TradeCallback,
    trade.TradeListener,
    more.MoreNavigator,
    app.charity.CharityFragmentListener, app.charity.ReloadListener,
    app.giftcard.list.GiftCardListCallback, app.giftcard.filter.FilterCallback, app.giftcard.coroutines.CodeResendCallback,
    app.giftcard.coroutines.EnterCardValueStepCallback, app.giftcard.coroutines.BackCallback,
    app.giftcard.coroutines.IssueRequestListener,
    app.giftcard.coroutines.CardDesignSelectListener, app.giftcard.coroutines.RetryCallback, app.giftcard.receipt.Refreshable,
    app.giftcard.RedeemCallback, app.myorders.tasks.CompletionCallback,
    orders.filter.OrdersFilterViewModel,
    app.history.Refreshable, app.history.swaps.SwapFilterCallback, app.coroutines.ScrollableRefresh,
    app.coroutines.FilterFragmentBinder, app.history.transactions.Refreshable,
    history.filter.TransactionFilterCallback,
    app.security2.SecurityFragmentCallback,
    app.security.password.Callback,
    app.securitylogs.SecurityLogsCallbacks, app.secondfactor.coroutines.SecondFactorDisableListener,
    app.secondfactor.coroutines.SecondFactorStepListener, app.secondfactor.coroutines.SecondFactorActivateListener,
    app.secondfactor.coroutines.SecondFactorListener,
    app.secondfactor.coroutines.SecondFactorStepsListener, sessions.SessionsRefreshListener,
    app.settings.dialog.SettingsSelectionListener,
    app.support.list.Refreshable, app.support2.SupportFragmentListener, app.ticketing.CloseTicketListener,
    app.ticketing.TicketDetailNavigator, app.ticketing.Reloadable,
    app.ticker.TickerSettingNavigator, floating.ticker.FloatingWindowCallback,
    app.ticker2.WidgetSettingsInjector,
    app.notification.list.NotificationListener, app.notification.NotificationActionListener,
    app.notification.NotificationSettingsListener,
    app.profile.Refreshable, app.profile.FragmentCallback,
    app.banking.callbacks.BankingUpdateListener, app.banking.callbacks.BankingActionListener, app.banking.callbacks.BankIdSheetListener,
    app.banking.callbacks.BankingFullListFragmentCallback,
    app.banking.callbacks.BankingInfoFragmentCallback,
    app.referral2.ReferralRefreshListener, app.referral2.ReferralHistoryListener, app.profile.coroutines.OnRefreshListener,
    app.profile.info.OnRetryListener, app.profile.coroutines.OnProfileUpdateListener, app.profile.coroutines.SubmitEmailCallback,
    app.currency.SwapDialogCallback, app.currency.SwapDismissListener, app.wallet.ui.WalletFragmentAware,
    app.balance.BalanceDetailFragmentListener, deposit.DepositActionCallback,
    app.withdraw.listeners.Action2, app.withdraw.listeners.ViewRefresher, app.withdraw.listeners.CommissionListener,
    app.withdraw.listeners.AmountListener, app.withdraw.listeners.TimeoutListener, app.withdraw.listeners.WithdrawFragmentCallback,
    app.withdraw.listeners.Dismisser,
    wallet.fiat.coroutines.FiatPayInfoListener, wallet.fiat.coroutines.FiatPayInfoCallback,
    app.deposit.ui.BankCardSelectionListener, app.deposit.ui.BankingDepositCallback, app.wallet.fiat.FragmentCallback,
    app.deposit.ui.FiatDepositCallback, app.deposit.ui.DepositFragmentCallback
    ,app.withdraw.BankAccountSelectionListener,app.withdraw.WithdrawConfirmationListener,
    app.withdraw.WithdrawFragmentReceiver
    ,app.banking.history.TransactionDetailCallback{

}
