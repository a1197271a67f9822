/*
 * One shared instance serves every fragment, because all state lives on the fragment passed to
 * invoke and none on the action itself. The list read once is kept on that fragment and reused by
 * later calls.
 */
package app.onboarding;

import android.content.Context;

import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech2Fragment;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.BankingKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 *  Loads the banks into the fragment's `bankList` when it is null or empty, then returns `bankList`.
 * @see OnboardingFinnotech2Fragment
 * */
final public class LoadBanksAction extends Lambda implements Function1 {

    public final static LoadBanksAction instance = new LoadBanksAction();

    public LoadBanksAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be an OnboardingFinnotech2Fragment, or the cast fails.
        OnboardingFinnotech2Fragment onboardingFinnoTech2Fragment = (OnboardingFinnotech2Fragment) o;
        Intrinsics.checkNotNullParameter(onboardingFinnoTech2Fragment, "$this$unjustifiedSilence");
        Collection bankList =
                onboardingFinnoTech2Fragment.bankList;
        // Example: a list of banks that is already loaded skips the read. An empty list is read
        // again, so a read that returns nothing repeats on every call.
        if (bankList == null || bankList.isEmpty()) {
            Context requireContext = onboardingFinnoTech2Fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // readBanks needs a live context, so requireContext throws if the fragment is
            // detached, and a null result fails checkNotNull.
            List<BankIIN> readBanks = BankingKt.readBanks(requireContext);
            Intrinsics.checkNotNull(readBanks);
            onboardingFinnoTech2Fragment.bankList = readBanks;
        }
        return onboardingFinnoTech2Fragment.bankList;
    }
}
