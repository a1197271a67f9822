/*
 * Reacts to one ApiResult on the splash screen. Loading does nothing, Success starts the
 * go-to-main animation in the activity's lifecycle scope, and both NetworkException and
 * HttpException reveal the retry button and error text. The view lookups are null-safe, so a
 * missing view is simply skipped.
 */
package app.injection

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.splashscreen.presentation.SplashActivity
import kotlinx.coroutines.launch

internal suspend fun ApiResultHandlerCoroutine(
    it: ApiResult<*>,
    splashActivity: SplashActivity
) {
    when (it) {
        is ApiResult.Loading -> {
        }

        is ApiResult.Success -> splashActivity.lifecycleScope.launch {
            GoToMainAnimationsCoroutine(splashActivity)
        }

        is ApiResult.NetworkException -> {
            splashActivity.findViewById<MaterialButton>(R.id.retry)?.visibility = View.VISIBLE
            splashActivity.findViewById<AppCompatTextView>(R.id.errorText)
                ?.visibility = View.VISIBLE
        }

        is ApiResult.HttpException -> {

            splashActivity.findViewById<MaterialButton>(R.id.retry)?.visibility = View.VISIBLE
            splashActivity.findViewById<AppCompatTextView>(R.id.errorText)
                ?.visibility = View.VISIBLE
        }
    }
}
