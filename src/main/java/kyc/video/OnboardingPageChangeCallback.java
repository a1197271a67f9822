/*
 * Keeps the onboarding pager's indicator and its previous and next text buttons in step with the
 * selected page. Previous is gray on the first page and blue on all others. Next is gray on the
 * last page and blue otherwise, and the page count is read from the fragment's adapter on each
 * change.
 */
package kyc.video;

import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingOnboardingFragment;

import onboarding.OnboardingAdapter;

import views.ViewInflater;

public final class OnboardingPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final VideoRecordingOnboardingFragment fragment;

    @Override
    public void onPageSelected(int i) {
        VideoRecordingOnboardingFragment videoRecordingOnboardingFragment = this.fragment;
        videoRecordingOnboardingFragment.updateIndicator(i);
        int previousColor = R.color.new_gray_3;
        MaterialTextView previousButton = (MaterialTextView) this.fragment.findCachedView(R.id.alphaRealityOnboardingPrevious);
        if (i != 0) {
            previousColor = R.color.blue;
        }
        ViewInflater.setTextColorRes(previousButton, previousColor);
        MaterialTextView nextButton = (MaterialTextView) this.fragment.findCachedView(R.id.alphaRealityOnboardingNext);
        OnboardingAdapter alphaAdapter = this.fragment.alphaAdapter;
        int nextColor = R.color.new_gray_3;
        // With 3 pages, page 2 equals getItemCount() - 1 and leaves next gray, while pages 0 and 1
        // turn it blue.
        if (i != alphaAdapter.getItemCount() - 1) {
            nextColor = R.color.blue;
        }
        ViewInflater.setTextColorRes(nextButton, nextColor);
    }

    public OnboardingPageChangeCallback(VideoRecordingOnboardingFragment videoRecordingOnboardingFragment) {
        this.fragment = videoRecordingOnboardingFragment;
    }
}
