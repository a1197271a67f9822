/*
 * Reacts to two streams of values for the dashboard header fragment, with the kind field choosing
 * the branch in onChanged. For a login flag, every true value reloads balances and sets the
 * portfolio button's visibility. The first true value also wires the rest of the header: the
 * balance toggle, click listeners, further view-model observers, loading dots, the market carousel
 * with its auto-paging timer, and a retry coroutine. A false value only hides the verification
 * card. For an announcement list, entries with text feed the fragment's text rotator, and the
 * announcement text gets a click handler holding the whole list.
 */
package app.observers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.authentication.register.DispatchingObserver;
import app.click2.ClickHandler;
import app.observer.CallbackObserver;
import app.observer.ClickRouter;
import app.observer.ObserverDispatcher;
import app.ui.click.ClickDispatcher2;
import app.ui.observers.StateObserver;
import app.ui3.BindingAdaptersKt;
import app.ui4.AnimationListener;
import app.ui4.TextRotator;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import im.crisp.client.internal.listeners.MultiClickListener;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.data.model.Announcement;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel;
import io.nordadex.stadroid.util.ShowAssetToggleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import timber.log.Timber;

import trade.DepthObserver;

import ui.loading.LoadingStateAttacher;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * onChanged casts its value to Boolean for kind 0 and to List for any other kind. An instance that
 * receives the other type fails with ClassCastException.
 */
public final class DashboardHeaderObserver implements Observer {
    // 0: observes the login state, 1: observes the announcement list
    public final int kind;
    public final DashboardHeaderFragment fragment;
    /**
     * Searched directly with findViewById, unlike the fragment's cached lookups used for most
     * header views.
     */
    public final View view;
    /**
     * Set on the first true login value, and nothing in this class clears it. After that, a true
     * value only reloads balances and updates the portfolio button.
     */
    private boolean headerBound;

    /**
     * The argument order alone picks the kind: fragment first gives 0, view first gives 1.
     */
    public DashboardHeaderObserver(DashboardHeaderFragment dashboardHeaderFragment, View view) {
        this.kind = 0;
        this.fragment = dashboardHeaderFragment;
        this.view = view;
    }

    public DashboardHeaderObserver(View view, DashboardHeaderFragment dashboardHeaderFragment) {
        this.kind = 1;
        this.view = view;
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                final DashboardHeaderFragment this$0 = this.fragment;
                final View view = this.view;
                Boolean isLoggedIn = (Boolean) t;
                int i = DashboardHeaderFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // A null login value throws here rather than being treated as false.
                Intrinsics.checkNotNullExpressionValue(isLoggedIn, "isLoggedIn");
                if (isLoggedIn.booleanValue()) {
                    // The button stays GONE unless the portfolio setting is on. This check sits
                    // before the one-time guard, so a changed setting takes effect on the next
                    // true value.
                    int portfolioVisibility = View.GONE;
                    this$0.getWalletViewModel().loadBalances();
                    MaterialButton materialButton = (MaterialButton) this$0._$_findCachedViewById(R.id.managePortfolio);
                    Intrinsics.checkNotNullExpressionValue(materialButton, "managePortfolio");
                    if (this$0.getUserSettings().isPortfolioEnabled()) {
                        portfolioVisibility = View.VISIBLE;
                    }
                    materialButton.setVisibility(portfolioVisibility);
                    // Observers, listeners, adapter and retry are set up once per view.
                    if (this.headerBound) {
                        return;
                    }
                    this.headerBound = true;
                    ShowAssetToggleManager showAssetToggleManager = this$0.showAssetToggleManager;
                    // Reading showAssetToggleManager before it is set throws
                    // UninitializedPropertyAccessException; the following throw null is never
                    // reached.
                    if (showAssetToggleManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("showAssetToggleManager");
                        throw null;
                    }
                    // Passes thirteen text views and the visibility toggle button in a single
                    // call. The argument order must match bind's parameter order, since most
                    // arguments share the MaterialTextView type.
                    showAssetToggleManager.bind((MaterialTextView) this$0._$_findCachedViewById(R.id.total_balance_value), (MaterialTextView) this$0._$_findCachedViewById(R.id.total_balance_primary_crypto), (MaterialTextView) this$0._$_findCachedViewById(R.id.total_balance_secondary_crypto), (ImageButton) this$0._$_findCachedViewById(R.id.show_balance_value_toggle), (MaterialTextView) this$0._$_findCachedViewById(R.id.makerCommission), (MaterialTextView) this$0._$_findCachedViewById(R.id.takerCommission), (MaterialTextView) this$0._$_findCachedViewById(R.id.swapCommission), (MaterialTextView) this$0._$_findCachedViewById(R.id.remain_balance_24h), (MaterialTextView) this$0._$_findCachedViewById(R.id.remain_balance_30d), (MaterialTextView) this$0._$_findCachedViewById(R.id.limit_24h), (MaterialTextView) this$0._$_findCachedViewById(R.id.limit_30d), (MaterialTextView) this$0._$_findCachedViewById(R.id.profit_and_loss), (MaterialTextView) this$0._$_findCachedViewById(R.id.tradeVolume));
                    ((MaterialTextView) this$0._$_findCachedViewById(R.id.profit_and_loss)).setOnClickListener(new ClickDispatcher2(this$0, 5));
                    ((MaterialButton) this$0._$_findCachedViewById(R.id.managePortfolio)).setOnClickListener(new HeaderClickListener(this$0, 1));
                    // Each stream is observed with the view lifecycle owner, so these
                    // registrations are removed when the fragment's view is destroyed.
                    this$0.getWalletViewModel().totalBalanceText.observe(this$0.getViewLifecycleOwner(), new StateObserver(this$0, 1));
                    this$0.getWalletViewModel().assetsState.observe(this$0.getViewLifecycleOwner(), new CallbackObserver(this$0, 1));
                    this$0.getWalletViewModel().commissionState.observe(this$0.getViewLifecycleOwner(), new HeaderObserver(this$0, 1));
                    this$0.getWalletViewModel().limitsState.observe(this$0.getViewLifecycleOwner(), new ObserverDispatcher(this$0, 1));
                    this$0.getWalletViewModel().profitState.observe(this$0.getViewLifecycleOwner(), new DispatchingObserver(this$0, 1));
                    // Show a loading indicator for every field that has no value yet
                    CharSequence hint = ((MaterialTextView) this$0._$_findCachedViewById(R.id.verification)).getText();
                    // The same null-or-empty test runs for verification, user level, trade volume,
                    // maker and taker commission. A field that already shows text keeps its dots
                    // off, while empty text turns on the dots next to it.
                    boolean textEmpty = true;
                    if (hint != null) {
                        if (hint.length() != 0) {
                            textEmpty = false;
                        }
                    }
                    if (textEmpty) {
                        DilatingDotsProgressBar dilatingDotsProgressBar = (DilatingDotsProgressBar) this$0._$_findCachedViewById(R.id.verificationLoading);
                        Intrinsics.checkNotNullExpressionValue(dilatingDotsProgressBar, "verificationLoading");
                        BindingAdaptersKt.setLoading(dilatingDotsProgressBar, true);
                    }
                    hint = ((MaterialTextView) this$0._$_findCachedViewById(R.id.userLevel)).getText();
                    textEmpty = true;
                    if (hint != null) {
                        if (hint.length() != 0) {
                            textEmpty = false;
                        }
                    }
                    if (textEmpty) {
                        DilatingDotsProgressBar dilatingDotsProgressBar2 = (DilatingDotsProgressBar) this$0._$_findCachedViewById(R.id.levelLoadingView);
                        Intrinsics.checkNotNullExpressionValue(dilatingDotsProgressBar2, "levelLoadingView");
                        BindingAdaptersKt.setLoading(dilatingDotsProgressBar2, true);
                    }
                    hint = ((MaterialTextView) this$0._$_findCachedViewById(R.id.tradeVolume)).getText();
                    textEmpty = true;
                    if (hint != null) {
                        if (hint.length() != 0) {
                            textEmpty = false;
                        }
                    }
                    if (textEmpty) {
                        DilatingDotsProgressBar dilatingDotsProgressBar3 = (DilatingDotsProgressBar) this$0._$_findCachedViewById(R.id.tradeVolumeLoadingView);
                        Intrinsics.checkNotNullExpressionValue(dilatingDotsProgressBar3, "tradeVolumeLoadingView");
                        BindingAdaptersKt.setLoading(dilatingDotsProgressBar3, true);
                    }
                    hint = ((MaterialTextView) this$0._$_findCachedViewById(R.id.makerCommission)).getText();
                    textEmpty = true;
                    if (hint != null) {
                        if (hint.length() != 0) {
                            textEmpty = false;
                        }
                    }
                    if (textEmpty) {
                        DilatingDotsProgressBar dilatingDotsProgressBar4 = (DilatingDotsProgressBar) this$0._$_findCachedViewById(R.id.makerLoadingView);
                        Intrinsics.checkNotNullExpressionValue(dilatingDotsProgressBar4, "makerLoadingView");
                        BindingAdaptersKt.setLoading(dilatingDotsProgressBar4, true);
                    }
                    hint = ((MaterialTextView) this$0._$_findCachedViewById(R.id.takerCommission)).getText();
                    textEmpty = true;
                    if (hint != null) {
                        if (hint.length() != 0) {
                            textEmpty = false;
                        }
                    }
                    if (textEmpty) {
                        DilatingDotsProgressBar dilatingDotsProgressBar5 = (DilatingDotsProgressBar) this$0._$_findCachedViewById(R.id.takerLoadingView);
                        Intrinsics.checkNotNullExpressionValue(dilatingDotsProgressBar5, "takerLoadingView");
                        BindingAdaptersKt.setLoading(dilatingDotsProgressBar5, true);
                    }
                    // Registered after the loading dots are switched on, so an early level value
                    // can replace them.
                    this$0.getDashboardViewModel().userLevelState.observe(this$0.getViewLifecycleOwner(), new HeaderObserver(this$0, 0));
                    ((MaterialTextView) this$0._$_findCachedViewById(R.id.userCommissionLevelInfo)).setOnClickListener(new im.crisp.client.internal.u.i_2(this$0, 3));
                    ((MaterialTextView) this$0._$_findCachedViewById(R.id.userKycLevelInfo)).setOnClickListener(new ClickRouter(this$0, 2));
                    this$0.getMarketListViewModel().markets.observe(this$0.getViewLifecycleOwner(), new FragmentObserver(this$0, 0));
                    this$0.getDashboardViewModel().eventState.observe(this$0.getViewLifecycleOwner(), new FragmentEventObserver(this$0, 0));
                    this$0.getDashboardViewModel().dashboardState.observe(this$0.getViewLifecycleOwner(), new DashboardObserver(this$0, 1));
                    this$0.setBalanceLoading(true);
                    this$0.getWalletViewModel().loadWithdrawalLimits();
                    this$0.getWalletViewModel().withdrawalLimits.observe(this$0.getViewLifecycleOwner(), new app.ui.observers.ObserverDispatcher(this$0, 1));
                    ((AppCompatImageView) this$0._$_findCachedViewById(R.id.dailyWithdrawalBalanceTooltip)).setOnClickListener(new HeaderClickListener(this$0, 0));
                    ((AppCompatImageView) this$0._$_findCachedViewById(R.id.monthlyWithdrawalBalanceTooltip)).setOnClickListener(new MultiClickListener(this$0, 3));
                    // getView() may be null here. Each lookup below checks for null and skips its
                    // step instead of throwing.
                    View view2 = this$0.getView();
                    if (view2 != null) {
                        StateViewComponent stateViewComponent = (StateViewComponent) view2.findViewById(R.id.marketStateView);
                        if (stateViewComponent != null) {
                            // Shows the horizontal market loading layout before loadMarkets is
                            // requested.
                            StateViewComponent.setState(stateViewComponent, new LoadingStateAttacher(R.layout.horizontal_market_loading_view));
                        }
                    }
                    this$0.getDashboardViewModel().loadMarkets();
                    // A single adapter instance is created here. It is given both to the pager and
                    // to the observer of dashboard markets below, so both refer to the same
                    // object.
                    final MarketPagerAdapter marketPagerAdapter = new MarketPagerAdapter(this$0);
                    View view3 = this$0.getView();
                    // The pager is looked up again for each step. If it is absent, the adapter,
                    // dots, save flag and paging timer are all skipped.
                    ViewPager2 viewPager22 = view3 == null ? null : (ViewPager2) view3.findViewById(R.id.market_viewpager);
                    if (viewPager22 != null) {
                        viewPager22.setAdapter(marketPagerAdapter);
                    }
                    View view4 = this$0.getView();
                    ViewPager2 viewPager23 = view4 == null ? null : (ViewPager2) view4.findViewById(R.id.market_viewpager);
                    if (viewPager23 != null) {
                        View view5 = this$0.getView();
                        DotsIndicator dotsIndicator = view5 == null ? null : (DotsIndicator) view5.findViewById(R.id.dots_indicator);
                        if (dotsIndicator != null) {
                            // The dots are attached after the adapter has been set on the same
                            // pager.
                            dotsIndicator.setViewPager2(viewPager23);
                        }
                    }
                    View view6 = this$0.getView();
                    ViewPager2 viewPager24 = view6 == null ? null : (ViewPager2) view6.findViewById(R.id.market_viewpager);
                    if (viewPager24 != null) {
                        // With saving disabled, the pager's own state, such as the current page,
                        // is not saved or restored with the view hierarchy.
                        viewPager24.setSaveEnabled(false);
                    }
                    this$0.getDashboardViewModel().markets.observe(this$0.getViewLifecycleOwner(), new DepthObserver(this$0, marketPagerAdapter, 2));
                    View view7 = this$0.getView();
                    ViewPager2 viewPager25 = view7 == null ? null : (ViewPager2) view7.findViewById(R.id.market_viewpager);
                    if (viewPager25 != null) {
                        // Pages the market carousel on the main thread: first after 5 s, then every 8 s
                        final Handler handler = new Handler(Looper.getMainLooper());
                        // Advances one page and wraps to the first one. With three pages, page 1
                        // goes to 2 and page 2 goes to 0; without an adapter, it goes to 0.
                        final Runnable pageRunnable = () -> viewPager25.setCurrentItem(viewPager25.getAdapter() == null || viewPager25.getCurrentItem() == viewPager25.getAdapter().getItemCount() - 1 ? 0 : viewPager25.getCurrentItem() + 1);
                        // A timer is created only while the fragment's timer field is null, so
                        // repeated binding never stacks timers. Nothing in this class cancels it.
                        if (this$0.timer == null) {
                            Timer timer = new Timer();
                            this$0.timer = timer;
                            // TimerTask runs on the Timer's own thread. PostRunnableTask therefore
                            // posts pageRunnable to the main-looper handler, since pager views
                            // must be changed on the main thread. Fixed-rate scheduling runs late
                            // ticks close together to catch up.
                            timer.scheduleAtFixedRate(new PostRunnableTask(handler, pageRunnable), 5000L, 8000L);
                        }
                    }
                    // Runs retryMarketState in the view lifecycle's coroutine scope, so it is
                    // cancelled when the view lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> MarketStateRetryCoroutineKt.retryMarketState(this$0, cont));
                } else {
                    // When logged out, only the verification card is hidden. headerBound is
                    // untouched, so a later true value still does the one-time wiring.
                    MaterialCardView materialCardView = (MaterialCardView) view.findViewById(R.id.card_complete_verification_dashboard);
                    Intrinsics.checkNotNullExpressionValue(materialCardView, "view.card_complete_verification_dashboard");
                    materialCardView.setVisibility(View.GONE);
                }
                return;
            default:
                // The constructors only set kinds 0 and 1, so this branch handles kind 1.
                View view8 = this.view;
                DashboardHeaderFragment this$02 = this.fragment;
                List<Announcement> list = (List) t;
                int i3 = DashboardHeaderFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(view8, "$view");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null list is ignored: the state view keeps its state and no click handler is
                // set.
                if (list != null) {
                    ((StateViewComponent) view8.findViewById(R.id.announcementStateView)).hide();
                    // Keeps only announcements whose text is non-null. For example, texts "a",
                    // null, "b" give two items.
                    ArrayList arrayList = new ArrayList();
                    for (Object element : list) {
                        if (((Announcement) element).getText() != null) {
                            arrayList.add(element);
                        }
                    }
                    TextRotator textRotator = this$02.announcementController;
                    // With no rotator, the text update is skipped, but the click handler below is
                    // still set.
                    if (textRotator != null) {
                        // The capacity equals the filtered size. The checkNotNull below cannot
                        // fail, because null texts were removed above.
                        ArrayList<String> arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        for (Object element : arrayList) {
                            String text = ((Announcement) element).getText();
                            Intrinsics.checkNotNull(text);
                            arrayList2.add(text);
                        }
                        // When every text is null, the list is empty. In that case the rotator
                        // keeps its previous items and only a debug line is logged.
                        if (!arrayList2.isEmpty()) {
                            // Each non-empty update replaces the items and reloads the slide_down
                            // animation with a fresh listener.
                            textRotator.items = arrayList2;
                            Animation loadAnimation = AnimationUtils.loadAnimation(textRotator.textView.getContext(), R.anim.slide_down);
                            Intrinsics.checkNotNullExpressionValue(loadAnimation, "loadAnimation(textView.context, R.anim.slide_down)");
                            textRotator.animation = loadAnimation;
                            loadAnimation.setAnimationListener(new AnimationListener(textRotator));
                            // Shows the item at the rotator's current index, or null when the
                            // index is past the new list's end, for example index 3 with two
                            // items.
                            textRotator.textView.setText(kotlin.collections.CollectionsKt.getOrNull(arrayList2, textRotator.index));
                            // Rotation only starts once and only when there is more than one text
                            if (textRotator.handler == null && arrayList2.size() > 1) {
                                // The no-argument Handler binds to the looper of the thread that
                                // called onChanged.
                                textRotator.handler = new Handler();
                                textRotator.advance();
                            }
                        } else {
                            Timber.d("Announcement error", "Announcement size is zero");
                        }
                    }
                    View findViewById6 = view8.findViewById(R.id.announcement_text);
                    // The click handler receives the unfiltered list, including announcements
                    // whose text is null.
                    findViewById6.setOnClickListener(new ClickHandler(list, this$02, 3));
                }
                return;
        }
    }
}
