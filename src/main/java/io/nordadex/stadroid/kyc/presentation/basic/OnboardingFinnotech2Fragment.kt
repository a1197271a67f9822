/*
 * Second step of basic verification, where the user enters a bank card number, sees the matching
 * bank icon and starts a Sheba lookup. Text entered in the card field, either typed or filled in
 * from a scan result, goes through several text watchers. Once the text passes a length and Luhn
 * check, the number is sent to the shared VerificationViewModel and a checking dialog is shown.
 * Results reach the screen through LiveData observers set up in onViewCreated. Views are looked up
 * through a per-view cache that onDestroyView clears.
 */
package io.nordadex.stadroid.kyc.presentation.basic

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.banking.ui.DigitWatcher
import app.banking.ui.StringUtilsKt.isValidLuhn
import textutil.toLatinDigits
import observers.ObserverDispatcher
import app.observer.ClickRouter
import app.observers.FragmentEventObserver
import app.onboarding.CardNumberWatcher
import app.onboarding.LoadBanksAction
import colors.ColorResolver
import io.nordadex.stadroid.kyc.presentation.resolve
import app.spans.createSmallSpan
import app.ui.clicks.ClickHandler
import app.ui.observers.ScreenObserver
import errors.unjustifiedSilence
import views.hideKeyboard
import app.widget.SnackbarHelper
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByPan
import io.nordadex.stadroid.ui.groupByFour
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingFinnotech2Fragment :
    Hilt_OnboardingFinnotech2Fragment(R.layout.fragment_onboarding_finnotech_step2) {

    val viewModel: VerificationViewModel by activityViewModels()
    @JvmField
    var bankList : List<BankIIN>? = null

    /**
     * Maps a view id to the view found for it; only filled by findCachedView and only valid for
     * the current view hierarchy.
     */
    val cachedViews = LinkedHashMap<Int, View>()

    @JvmField
    internal val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    /**
     * A single dialog instance is kept and shown again each time a valid card number triggers a
     * request.
     */
    internal val shebaDialog = ShebaCheckingDialogFragment()

    companion object{
        @JvmField
        val defaultIndex = 0
    }

    /**
     * Must be registered as a field initializer, before the fragment is created. On RESULT_OK, the
     * string form of the returned data Uri is written into the card field, which fires the same
     * watchers as typing.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            val result = it.data?.data.toString()
            findCachedView<TextInputLayout>(R.id.pan_input).editText?.setText(result)
        }
    }

    override fun onViewCreated(view: View , savedInstanceState: Bundle?) {
        super.onViewCreated(view , savedInstanceState)
        // Stores the bank list on the view model, where the card field's watcher reads it to match
        // a card number to a bank icon.
        viewModel.bankIINs = unjustifiedSilence(LoadBanksAction.instance) as List<BankIIN>?
        requireActivity().setTitle(getString(R.string.basic_verification))
        // The card field ends up with three watchers: this one, the anonymous one below and a
        // DigitWatcher.
        this.view?.findViewById<TextInputLayout>(R.id.pan_input)?.editText
            ?.addTextChangedListener(CardNumberWatcher(this))

        viewModel.bankIcon.observe(viewLifecycleOwner , FragmentEventObserver(this, 6))
        viewModel.basicVerificationResult.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 5)
        )
        viewModel.shebaNumberResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 4)
        )

        val rules = viewModel.userSettings?.getVerificationRulesConfig()
        val step2 = rules?.basic?.step2
        // apply returns the rules list itself, so the run block below runs only when the config,
        // step2 or its rules is null. A non-null but empty list leaves the notice text unchanged.
        step2?.rules?.apply {
            val noticeRules = findCachedView<MaterialTextView>(R.id.cardNoticeRules)

            mutableListOf<String>().apply {
                add(getString(R.string.the_bank_card_number_must_be_in_your_name))
                add(getString(R.string.you_can_also_scan_your_bank_color))
            }
            val builder = SpannableStringBuilder()
            if (this.isNotEmpty()) {
                forEachIndexed { _, validation ->
                    val span = createSmallSpan(
                        bulletText = validation,
                        context = requireContext(),
                        color = ColorResolver.resolve(resources, R.color.black_10),
                        textSizeSP = 2
                    )
                    builder.append(span)
                    builder.append('\n')
                    builder.append("")
                }
                noticeRules.text = builder
            }
        } ?: run {
            findCachedView<MaterialCardView>(R.id.cardNoticeLayout).isVisible =
                !step2?.warning.isNullOrEmpty()
            findCachedView<MaterialTextView>(R.id.cardNoticeRules).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.danger,
                0,
                0,
                0
            )
            findCachedView<MaterialTextView>(R.id.cardNoticeRules).text = step2?.warning
        }

        view.findViewById<TextView>(R.id.card_info_warning).apply {
            text = createSmallSpan(
                bulletText = getString(R.string.finnotech_bank_card_warning),
                context = requireContext(),
                color = ColorResolver.resolve(resources, R.color.colorAccent),
                textSizeSP = 4,
            )
        }
        view.findViewById<TextInputLayout>(R.id.pan_input).editText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.apply {
                        this@OnboardingFinnotech2Fragment.unjustifiedSilence {
                            // The bank lookup needs the bank list stored in onViewCreated. When no
                            // bank matches, nothing is posted and the last icon stays.
                            val bank = viewModel.bankIINs?.let { banks ->
                                s?.toString()?.let {
                                    it.findIconByPan(banks)
                                }
                            }
                            bank?.let {
                                viewModel.bankIcon.postValue(bank)
                            }
                        }

                        validateCardNumber(s.toString())
                        // The length test counts every character of the raw text, not only digits.
                        // For example, 16 digits that pass the Luhn check start a request, while
                        // 16 digits that fail it only get the field error set by
                        // validateCardNumber.
                        if (s.toString().length >= 16 &&
                            isValidLuhn(s.toString())) {
                            SnackbarHelper.hideKeyboard(requireView()) {}
                            val cardNumber = toLatinDigits(
                                groupByFour(findCachedView<TextInputLayout>(R.id.pan_input).editText?.text.toString())
                            )
                            // Loading is set synchronously, so observers see it before the
                            // launched request can post its own result.
                            viewModel.shebaNumberResult.value = ApiResult.Loading
                            // The request runs in the view model's scope, so it keeps going if
                            // this fragment's view is destroyed.
                            viewModel.viewModelScope.launch {
                                viewModel.requestShebaNumber(cardNumber)
                            }
                            shebaDialog.show(parentFragmentManager, null)
                        }
                    }
                }
            })
        }
        view.findViewById<TextInputLayout>(R.id.pan_input).editText?.apply {
            addTextChangedListener(DigitWatcher(this))
        }
        findCachedView<MaterialTextView>(R.id.scanCard).setOnClickListener(ClickRouter(this, 10))
        view.findViewById<MaterialButton>(R.id.next_step).setOnClickListener(
            ClickHandler(this, view, 3) )
    }
    /**
     * Empty or null input returns true and leaves any existing error as it is. Text shorter than
     * 16 characters clears the error and returns true. Text of 16 or more characters that fails
     * the Luhn check sets the error and returns false.
     */
    fun validateCardNumber(cardNumber: String?): Boolean {
        if (cardNumber.isNullOrEmpty()) {
            return true
        }

        if (cardNumber.length >= 16 && !isValidLuhn(cardNumber)) {
            view?.findViewById<TextInputLayout>(R.id.pan_input)?.error = getString(R.string.error_invalid_bank_card_number)
            return false
        }
        view?.findViewById<TextInputLayout>(R.id.pan_input)?.error = null
        return true
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing is needed because cached views belong to the destroyed hierarchy; keeping them
        // would hand stale views to the next view.
        cachedViews.clear()
    }

    // Looks a view up once and keeps it until the view hierarchy is destroyed.
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(@IdRes id: Int): T {
        // A lookup that finds nothing is not cached, so a later call searches again. Before a view
        // exists or after it is destroyed, the call returns null.
        return (cachedViews[id] ?: run {
            view?.findViewById<View>(id)?.let {
                cachedViews[id] = it
                return@run it
            }

            return@run null
        }) as T
    }
}
