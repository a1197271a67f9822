/*
 * Reapplies the fragment's name filters to its first_name layout each time it is invoked, with the
 * same steps as FirstNameCheckAction. It returns Unit, so it fits wherever a no-argument Kotlin
 * function is expected.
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
 * Applies the name filters to the first name [TextInputLayout].
 * @see OnboardingFinnotech1Fragment
 * */
public final class FirstNameRecheckAction extends Lambda implements Function0{

    public final OnboardingFinnotech1Fragment fragment;

    public FirstNameRecheckAction(OnboardingFinnotech1Fragment fragment){
        super(0);
        this.fragment = fragment;
    }
    /**
     * getCachedView must find the first_name layout; a null result makes Intrinsics throw before
     * setupNameFilters runs. The static call takes the fragment explicitly.
     */
    @Override
    public final Object invoke() {
        OnboardingFinnotech1Fragment onboardingFinnoTech1Fragment = fragment;
        TextInputLayout firstName = (TextInputLayout) onboardingFinnoTech1Fragment.getCachedView(R.id.first_name);
        Intrinsics.checkNotNullExpressionValue(firstName, "first_name");
        OnboardingFinnotech1Fragment.setupNameFilters(onboardingFinnoTech1Fragment, firstName);
        return Unit.INSTANCE;
    }
}
