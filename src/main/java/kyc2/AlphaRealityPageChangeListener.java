/*
 * Page-change callback for the alpha reality video onboarding pager. For each selected page it
 * updates the fragment's indicator, then passes the Previous and Next labels to jh.a_2.f0, each
 * with a colour resource. new_gray_3 marks the first page for Previous and the last page for Next;
 * blue is passed otherwise.
 */
package kyc2;

import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityVideoOnboardingFragment;

import onboarding.OnboardingAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaRealityPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AlphaRealityVideoOnboardingFragment fragment;

    public AlphaRealityPageChangeListener(AlphaRealityVideoOnboardingFragment alphaRealityVideoOnboardingFragment) {
        super();
        this.fragment = alphaRealityVideoOnboardingFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        this.fragment.updateIndicator(i);
        MaterialTextView materialTextView = (MaterialTextView) this.fragment.findChildView(R.id.alphaRealityOnboardingPrevious);
        // A null result from findChildView fails here with a NullPointerException naming the view,
        // before anything is passed on.
        Intrinsics.checkNotNullExpressionValue(materialTextView, "alphaRealityOnboardingPrevious");
        // For example, with four pages, i = 0 gives Previous new_gray_3, and i = 1 to 3 give blue.
        jh.a_2.f0(materialTextView, i == 0 ? R.color.new_gray_3 : R.color.blue);
        MaterialTextView materialTextView2 = (MaterialTextView) this.fragment.findChildView(R.id.alphaRealityOnboardingNext);
        Intrinsics.checkNotNullExpressionValue(materialTextView2, "alphaRealityOnboardingNext");
        // alphaAdapter is read on each call, so its current item count decides the last page and
        // it must be set before the first selection. With 4 items, only i = 3 gives Next
        // new_gray_3; with one item, i = 0 gives new_gray_3 to both labels.
        OnboardingAdapter onboardingAdapter = this.fragment.alphaAdapter;
        if (onboardingAdapter != null) {
            jh.a_2.f0(materialTextView2, i == onboardingAdapter.getItemCount() - 1 ? R.color.new_gray_3 : R.color.blue);
        } else {
            // If alphaAdapter was never set, Intrinsics.u reports it and the method ends by throwing.
            Intrinsics.throwUninitializedPropertyAccessException("alphaAdapter");
            throw null;
        }
    }
}
