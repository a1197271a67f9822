/*
 * Reapplies the fragment's name filters to its last_name layout each time it is invoked. It
 * returns Unit, so it fits wherever a no-argument Kotlin function is expected.
 */
package app.onboarding;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the name filters to the last name [TextInputLayout].
 * @see OnboardingFinnotech1Fragment
 * */
public final class LastNameCheckAction extends Lambda implements Function0{

    public final OnboardingFinnotech1Fragment fragment;

    public LastNameCheckAction(OnboardingFinnotech1Fragment fragment){
        super(0);
        this.fragment = fragment;
    }
    /**
     * getCachedView must find the last_name layout; a null result makes Intrinsics throw before
     * setupNameFilters runs. The static call takes the fragment explicitly.
     */
    @Override
    public final Object invoke() {
        OnboardingFinnotech1Fragment onboardingFinnoTech1Fragment = fragment;
        TextInputLayout lastName = (TextInputLayout) onboardingFinnoTech1Fragment.getCachedView(R.id.last_name);
        Intrinsics.checkNotNullExpressionValue(lastName, "last_name");
        OnboardingFinnotech1Fragment.setupNameFilters(onboardingFinnoTech1Fragment, lastName);
        return Unit.INSTANCE;
    }
}
