// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_user_kyc_level that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_user_kyc_level

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import io.nordadex.stadroid.component.alertbanner.AlertBannerComponent

val Fragment.faqRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.faqRecyclerView)
val Fragment.onboardingViewPager get() = requireView().findViewById<ViewPager2>(R.id.onboardingViewPager)
val Fragment.onboardingIndicator get() = requireView().findViewById<LinearLayout>(R.id.onboardingIndicator)
val Fragment.landingBanner get() = requireView().findViewById<AlertBannerComponent>(R.id.landingBanner)
