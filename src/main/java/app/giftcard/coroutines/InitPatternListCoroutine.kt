/*
 * Shows each stage of loading gift card designs: a loading placeholder, the enabled patterns
 * sorted with the first one preselected, an empty state, or an error message. An instance is
 * itself a function of an ApiResult, so it can be handed to whatever delivers the results. The
 * adapter and fragment passed in receive the list and the errors. The id and priority comparators
 * in this package set the order of the list.
 */
package app.giftcard.coroutines

import android.view.View
import app.util.AppHelpers.getErrorStringId
import errors.isUnauthorizedError
import app.ext.backPress
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import com.exbito.app.R
import com.google.android.material.imageview.ShapeableImageView
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCardDesignStepFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout

class InitPatternListCoroutine(
    private val view: View,
    private val fragment: SelectCardDesignStepFragment,
    private val adapter: CardPatternAdapter
) : (ApiResult<List<GiftCardPattern>>) -> Unit {
    override fun invoke(result: ApiResult<List<GiftCardPattern>>) {
        when (result) {
            is ApiResult.Loading -> {
                // Show loading
                view.findViewById<TextInputLayout>(R.id.input_card_label)?.visibility = View.GONE

                // Requires the state view to exist in view, because the non-null assertion throws
                // otherwise. The card label stays hidden until a non-empty list arrives.
                view.findViewById<StateViewComponent>(R.id.selectGiftCardViewState)!!
                    .setState(ui.loading.LoadingStateAttacher(R.layout.select_gift_card_loading_view))
            }

            is ApiResult.Success -> {
                // Only enabled patterns are kept. Both sorts are stable, so the final order is by
                // priority, and id order survives only among patterns with equal priority.
                val patternList = result.response
                // Only enabled patterns are offered as gift card designs
                val validatedPatternList = patternList.filter { it.isEnabled == 1 }
                    .sortedWith(PatternIdComparator()).sortedWith(PatternPriorityComparator())

                // Clears the loading state before either the list or the empty state is shown.
                view.findViewById<StateViewComponent>(R.id.selectGiftCardViewState)!!.hide()

                // Example: priorities 2, 1, 1 with ids 5, 9, 3 give id order 3, 5, 9, then
                // priority order 3, 9, 5, so pattern 3 becomes the default.
                if (validatedPatternList.isNotEmpty()) {
                    view.findViewById<TextInputLayout>(R.id.input_card_label)?.visibility = View.VISIBLE

                    // Show data
                    adapter.submitList(validatedPatternList)

                    // Select the first item as default card design
                    adapter.onPatternClick?.invoke(validatedPatternList[0])
                } else {
                    // These lookups go through the fragment's view with safe calls, so nothing
                    // happens when the fragment has no view.
                    fragment.view?.findViewById<StateViewComponent>(R.id.selectGiftCardViewState)?.hide()
                    // Hides the preview, since there is no design to render.
                    fragment.view?.findViewById<ShapeableImageView>(R.id.card_preview)?.visibility = View.GONE
                    // Show empty
                    fragment.view?.findViewById<StateViewComponent>(R.id.selectGiftCardViewState)?.setState(
                        ErrorStateViewBinder(
                            ErrorStateViewModel(
                                title = fragment.getString(R.string.there_is_no_card_to_show),
                                icon = R.drawable.ic_gift,

                            )
                        )
                    )
                }
            }

            is ApiResult.HttpException -> {
                // Show error
                if (result.exception.isUnauthorizedError()) {
                    // An unauthorized response leaves the screen instead of showing an inline
                    // error, and passes the mapped message id along.
                    fragment.backPress(getErrorStringId(result.exception))
                } else {
                    val errorText =
                        fragment.getString(getErrorStringId(result.exception))
                    fragment.showError(errorText)
                }
            }

            is ApiResult.NetworkException -> {
                // Show error
                val errorText =
                    fragment.getString(R.string.problem_occurred_try_again_toast)
                // Network failures always get the same generic message, whatever the exception
                // holds.
                fragment.showError(errorText)
            }

            else -> {
                // Do nothing!
            }
        }
    }
}
