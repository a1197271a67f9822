/*
 * Reacts to two dashboard header values, chosen by kind. With kind 0 it watches the logged-in flag
 * and, when the flag is true, starts loading the user level and trade volume through the
 * fragment's view model. Any other kind receives the trade volume as a BigDecimal and renders it
 * into the tradeVolume text view with a currency symbol, replacing the loading dots. Both paths
 * reach views and the view model only through the fragment passed to the constructor, so the
 * fragment's views must exist when a value arrives.
 */
package app.observers;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import app.util.AndroidUtils;
import app.observers2.GetUserLevelCoroutine;
import app.observers2.GetTradeVolumeCoroutine;
import app.banking.ui.StringUtilsKt;
import app.ui3.BindingAdaptersKt;
import app.ui3.TradeUtilsKt;
import views.ViewInflater;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import io.nordadex.stadroid.data.ApiResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * One observer class serves two streams: kind picks the branch of onChanged, and the emitted
 * object must match that branch's cast (Boolean for 0, BigDecimal otherwise) or a
 * ClassCastException is thrown.
 */
public final class DashboardObserver implements Observer {
    public final int kind;
    public final DashboardHeaderFragment fragment;

    public DashboardObserver(DashboardHeaderFragment dashboardHeaderFragment, int kind) {
        this.kind = kind;
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                DashboardHeaderFragment dashboardHeaderFragment = this.fragment;
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(dashboardHeaderFragment, "this$0");
                // A null emission fails this check with an exception instead of counting as logged
                // out. A false value leaves everything unchanged, so nothing is reset when the
                // flag turns false.
                Intrinsics.checkNotNullExpressionValue(it, "isLoggedIn");
                if (it) {
                    DashboardViewModel dashboardViewModel = dashboardHeaderFragment.getDashboardViewModel();
                    BuildersKt.launch(AndroidUtils.scopeOf(dashboardViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetUserLevelCoroutine(dashboardViewModel, null));
                    DashboardViewModel viewModel = dashboardHeaderFragment.getDashboardViewModel();
                    // Loading is posted before the trade volume coroutine is launched, so
                    // observers of tradeVolume can show a loading state first. The coroutine is
                    // given the same view model instance.
                    viewModel.tradeVolume.postValue(ApiResult.Loading.INSTANCE);
                    BuildersKt.launch(AndroidUtils.scopeOf(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetTradeVolumeCoroutine(viewModel, null));
                }
                return;
            }
            default: {
                DashboardHeaderFragment dashboardHeaderFragment = this.fragment;
                BigDecimal it = (BigDecimal) obj;
                // unit works as a flag: it becomes non-null only after the non-null branch has
                // rendered the value, and that decides whether the zero fallback below runs.
                kotlin.Unit unit = null;
                SpannableString spannable = null;
                // The value branch and the zero fallback both render the amount with this font
                // resource.
                int i = R.font.sans_main_small;
                String formattedAmount;
                Intrinsics.checkNotNullParameter(dashboardHeaderFragment, "this$0");
                if (it != null) {
                    MaterialTextView tradeVolume = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.tradeVolume);
                    Intrinsics.checkNotNullExpressionValue(tradeVolume, "tradeVolume");
                    tradeVolume.setVisibility(View.VISIBLE);
                    DilatingDotsProgressBar tradeVolumeLoadingView = (DilatingDotsProgressBar) dashboardHeaderFragment.findCachedView(R.id.tradeVolumeLoadingView);
                    Intrinsics.checkNotNullExpressionValue(tradeVolumeLoadingView, "tradeVolumeLoadingView");
                    BindingAdaptersKt.setLoading(tradeVolumeLoadingView, false);
                    // Rounds to two decimals half up before formatting, so 1234.5678 becomes
                    // 1234.57 and 0.125 becomes 0.13. The rounded value is then formatted for the
                    // currency the view model finds, and the result goes through
                    // stripTrailingZeros.
                    BigDecimal roundedVolume = it.setScale(2, RoundingMode.HALF_UP);
                    Intrinsics.checkNotNullExpressionValue(roundedVolume, "it.setScale(2, RoundingMode.HALF_UP)");
                    formattedAmount = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(roundedVolume, dashboardHeaderFragment.getDashboardViewModel().useCurrencyUseCase.findCurrency("USDT")));
                    Context requireContext = dashboardHeaderFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    spannable = ViewInflater.amountWithSymbol(formattedAmount, "USDT", requireContext, i);
                    ((MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.tradeVolume)).setText(spannable);
                    unit = Unit.INSTANCE;
                }

                // no volume value: show zero instead
                if (unit == null) {
                    // The fallback ends in the same state as a real value: text set, view visible
                    // and dots hidden. A null volume therefore does not leave the loading dots
                    // spinning.
                    String zeroAmount = "0";
                    Context requireContext = dashboardHeaderFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    spannable = ViewInflater.amountWithSymbol(zeroAmount, "USDT", requireContext, i);
                    ((MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.tradeVolume)).setText(spannable);
                    MaterialTextView tradeVolume = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.tradeVolume);
                    Intrinsics.checkNotNullExpressionValue(tradeVolume, "tradeVolume");
                    tradeVolume.setVisibility(View.VISIBLE);
                    DilatingDotsProgressBar tradeVolumeLoadingView = (DilatingDotsProgressBar) dashboardHeaderFragment.findCachedView(R.id.tradeVolumeLoadingView);
                    Intrinsics.checkNotNullExpressionValue(tradeVolumeLoadingView, "tradeVolumeLoadingView");
                    BindingAdaptersKt.setLoading(tradeVolumeLoadingView, false);
                }
                return;
            }
        }
    }
}
