/*
 * Turns a change-log result into an update prompt. On success, each feature description is
 * formatted into one styled text and shown in either an optional or a forced update bottom sheet,
 * chosen by the view model's requiresUpdate flag. HTTP errors show their mapped message on the
 * toolbar, and network errors show a generic retry message. Other results do nothing.
 */
package app.main.coroutines

import android.text.SpannableStringBuilder
import androidx.core.os.bundleOf
import com.exbito.app.R
import com.google.android.material.appbar.MaterialToolbar
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.main.data.ChangeLog
import io.nordadex.stadroid.main.data.Feature
import io.nordadex.stadroid.main.presentation.ForceUpdateBottomSheetFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.main.presentation.UpdateAppBottomSheetFragment
import app.ui3.DescriptionFormatter
import colors.ColorResources as ColorResolver
import app.util.AppHelpers
import app.widget.SnackbarHelper

class CheckForUpdateContinuation(private val mainActivity: MainActivity) {

    suspend operator fun invoke(result: ApiResult<*>) {

        if (result is ApiResult.Success)
        {
            val changeLog = result.response as ChangeLog

            val changeLogText = SpannableStringBuilder()
            // Each feature adds one line, and a null description leaves an empty line. Features
            // "A" and null give "A\n\n", and a null feature list gives empty text.
            changeLog.features?.forEach { feature: Feature ->
                changeLogText.append(feature.description?.let {
                    DescriptionFormatter.format(
                        it,
                        mainActivity,
                        ColorResolver.getColor(mainActivity.resources, R.color.text_secondary),
                        2
                    )
                } ?: "")
                changeLogText.append('\n')
            }

            // When requiresUpdate is false the dismissible sheet is shown, and when it is true the
            // forced one is shown. Both receive the same changeLog argument.
            if (!mainActivity.viewModel.requiresUpdate)
                UpdateAppBottomSheetFragment().apply { arguments = bundleOf("changeLog" to changeLogText) }.show(
                    mainActivity.supportFragmentManager,
                    null
                )
            else
                ForceUpdateBottomSheetFragment().apply { arguments = bundleOf("changeLog" to changeLogText) }.show(
                    mainActivity.supportFragmentManager,
                    null
                )

        } else if (result is ApiResult.HttpException) {
            val mainToolbar = mainActivity.findViewCached(R.id.toolbar) as MaterialToolbar
            val error = AppHelpers.errorMessageResId(result.exception)
            SnackbarHelper.showMessage(mainToolbar, error)

        } else if (result is ApiResult.NetworkException) {
            // A network failure carries no server error, so a fixed message is used.
            val mainToolbar = mainActivity.findViewCached(R.id.toolbar) as MaterialToolbar
            SnackbarHelper.showMessage(mainToolbar, R.string.problem_occurred_try_again_toast)
        }
    }
}
