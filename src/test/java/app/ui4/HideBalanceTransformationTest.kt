/*
 * Checks under Robolectric that HideBalanceTransformation turns a balance into the app's
 * hide_balance_replacement string, and does not show the amount.
 */
package app.ui4

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.exbito.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric uses the plain Application here, not the one the manifest names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HideBalanceTransformationTest {
    @Test
    fun hiddenBalanceShowsTheReplacementInsteadOfTheAmount() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val view = TextView(context)
        // The whole result must equal the replacement, so no digit or currency of the amount may
        // remain in it.
        val shown = HideBalanceTransformation().getTransformation("1,234.56 USDT", view)
        assertEquals(context.getString(R.string.hide_balance_replacement), shown.toString())
    }
}
