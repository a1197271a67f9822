/*
 * Collects the first onboarding step's personal details (first, last and father name, gender,
 * birthday) and wires each input to the activity-scoped VerificationViewModel. onViewCreated gets
 * the shared view model, subscribes observers on viewLifecycleOwner, attaches watchers and click
 * listeners, fills the gender dropdown and appends a keyboard-language filter to each name field.
 * focusErrorField maps an error message back to the field or fields it concerns and makes them
 * editable again. The view model must be assigned before anything else in onViewCreated, because
 * the watchers and observers registered afterwards are handed this fragment.
 */
package io.nordadex.stadroid.verification

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.x_2

import com.google.android.material.button.MaterialButton

import alerts.Snackbars

import lists.Lists

import listeners.GenderItemClickListener

import observers.ViewModelObserver
import observers.ViewStateObserver

import pickers.BirthdayPicker

import text.LastPersianCharacterFilter

import verify.BirthdayWatcher
import verify.FatherNameWatcher
import verify.FirstNameWatcher
import verify.LastNameWatcher
import verify.SelectAddressClickListener
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.TextInputLayout

import im.crisp.client.b.e.b.i.j_2

class OnboardingFinnotech1Fragment : Fragment() {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VerificationViewModel
    var birthdayPicker: BirthdayPicker? = null
    /**
     * Starts at -1, a value no adapter position can equal.
     */
    var genderIndex = -1

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_onboarding_finnotech_step1,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so this step and the card step share
        // one VerificationViewModel whose state outlives either fragment.
        viewModel = ViewModelProvider(requireActivity())
            .get(VerificationViewModel::class.java)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        viewModel.occupations.observe(viewLifecycleOwner, ViewStateObserver(view, 9))
        viewModel.isAuthorized.observe(viewLifecycleOwner, ViewModelObserver(this, view))
        viewModel.finnotechError.observe(viewLifecycleOwner, x_2(view, this))
        // Hands the five error sources to the view model as one list, in this fixed order.
        viewModel.watchErrors(
            Lists.of(
                viewModel.simpleError,
                viewModel.errorText,
                viewModel.exactInfoError,
                viewModel.alertText,
                viewModel.responseError
            )
        )
        view.findViewById<TextInputLayout>(R.id.first_name).editText?.apply {
            addTextChangedListener(FirstNameWatcher(this@OnboardingFinnotech1Fragment))
        }
        view.findViewById<TextInputLayout>(R.id.last_name).editText?.apply {
            addTextChangedListener(LastNameWatcher(this@OnboardingFinnotech1Fragment))
        }
        view.findViewById<TextInputLayout>(R.id.father_name).editText?.apply {
            addTextChangedListener(FatherNameWatcher(this@OnboardingFinnotech1Fragment))
        }
        // Safe cast: if the gender editor is not an AutoCompleteTextView, no item listener is
        // attached and nothing throws.
        view.findViewById<TextInputLayout>(R.id.gender).editText?.let { editor ->
            (editor as? AutoCompleteTextView)?.apply {
                setOnItemClickListener(GenderItemClickListener(this@OnboardingFinnotech1Fragment))
            }
        }
        view.findViewById<TextInputLayout>(R.id.birthday).editText?.apply {
            addTextChangedListener(BirthdayWatcher(this@OnboardingFinnotech1Fragment))
        }
        viewModel.getError().observe(viewLifecycleOwner, ViewStateObserver(view, 10))
        view.findViewById<TextView>(R.id.persoanl_info_warning)
            .setText(getString(R.string.finnotech_enter_exact_info))
        val genders =
            requireContext().resources.getStringArray(
                R.array.genders
            )
        // Each string in R.array.genders becomes one dropdown row, in array order, inflated from
        // row_spinner.
        val adapter: ArrayAdapter<String> =
            ArrayAdapter(requireContext(), R.layout.row_spinner, genders)
        // Unlike the safe cast above, this cast throws if the gender editor is null or is not an
        // AutoCompleteTextView, so the layout must supply one.
        view.findViewById<TextInputLayout>(R.id.gender)
            .editText
            .apply {
                (this as AutoCompleteTextView).setAdapter(adapter)
            }
        view.findViewById<TextInputLayout>(R.id.birthday).editText.apply {
            this?.setOnClickListener(SelectAddressClickListener(this@OnboardingFinnotech1Fragment, view))
        }
        view.findViewById<MaterialButton>(R.id.next_step)
            .setOnClickListener(j_2(view, this))
        // Name fields warn the user when the keyboard is not set to Persian
        view.findViewById<TextInputLayout>(R.id.first_name).editText?.apply {
            // Spreading the current filters first keeps any already set, such as a maximum length
            // from the layout, and places the Persian-character filter last; assigning only the
            // new filter would drop them, since InputFilters run in array order.
            filters = arrayOf<InputFilter>(
                *view.findViewById<TextInputLayout>(R.id.first_name).editText!!.filters,
                LastPersianCharacterFilter {
                    // requireView() is evaluated when the callback runs, not now, so it throws
                    // IllegalStateException if the filter fires after the fragment's view is gone.
                    Snackbars.show(requireView(), getString(R.string.error_change_keyboard_to_fa))
                }
            )
        }
        // Same filter arrangement as the first name field, with the same warning message.
        view.findViewById<TextInputLayout>(R.id.last_name).editText?.apply {
            filters = arrayOf<InputFilter>(
                *view.findViewById<TextInputLayout>(R.id.last_name).editText!!.filters,
                LastPersianCharacterFilter {
                    Snackbars.show(requireView(), getString(R.string.error_change_keyboard_to_fa))
                }
            )
        }
        // Same arrangement again for the father's name.
        view.findViewById<TextInputLayout>(R.id.father_name).editText?.apply {
            filters = arrayOf<InputFilter>(
                *view.findViewById<TextInputLayout>(R.id.father_name).editText!!.filters,
                LastPersianCharacterFilter {
                    Snackbars.show(requireView(), getString(R.string.error_change_keyboard_to_fa))
                }
            )
        }
    }

    /**
     * Matches the message by string equality against localized resources, so only an exact match
     * in the current locale selects a field. Example: the bad-last-name string re-enables only
     * last_name, while null or any unknown text falls to else and re-enables all four fields.
     * getString needs an attached fragment and throws otherwise; each view lookup is skipped
     * quietly when the view is null.
     */
    fun focusErrorField(error: String?) {
        when(error) {
            getString(R.string.finnotech_bad_first_name) -> {
                view?.findViewById<TextInputLayout?>(R.id.first_name)?.apply {
                    isEnabled = true
                }
                view?.findViewById<TextInputLayout?>(R.id.first_name)?.apply {
                    isFocusableInTouchMode = true
                }
            }
            getString(R.string.finnotech_bad_last_name) -> {
                view?.findViewById<TextInputLayout?>(R.id.last_name)?.apply {
                    isEnabled = true
                }
                view?.findViewById<TextInputLayout?>(R.id.last_name)?.apply {
                    isFocusableInTouchMode = true
                }
            }
            getString(R.string.finnotech_bad_father_name) -> {
                view?.findViewById<TextInputLayout?>(R.id.father_name)?.apply {
                    isEnabled = true
                }
                view?.findViewById<TextInputLayout?>(R.id.father_name)?.apply {
                    isFocusableInTouchMode = true
                }
            }
            // Two different messages, a bad birthday and being too young, both point at the
            // birthday field.
            getString(R.string.finnotech_bad_birthday), getString(R.string.error_too_young) -> {
                view?.findViewById<TextInputLayout?>(R.id.birthday)?.apply {
                    isEnabled = true
                }
                view?.findViewById<TextInputLayout?>(R.id.birthday)?.apply {
                    isFocusableInTouchMode = true
                }
            }
            else -> {
                // No single field can be blamed for an unrecognized or null message, so every
                // input on this step is made editable again.
                view?.findViewById<TextInputLayout?>(R.id.first_name)?.apply {
                    isEnabled = true
                }
                view?.findViewById<TextInputLayout?>(R.id.first_name)?.apply {
                    isFocusableInTouchMode = true
                }
                view?.findViewById<TextInputLayout?>(R.id.last_name)?.apply {
                    isEnabled = true
                }
                view?.findViewById<TextInputLayout?>(R.id.last_name)?.apply {
                    isFocusableInTouchMode = true
                }
                view?.findViewById<TextInputLayout?>(R.id.father_name)?.apply {
                    isEnabled = true
                }
                view?.findViewById<TextInputLayout?>(R.id.father_name)?.apply {
                    isFocusableInTouchMode = true
                }
                view?.findViewById<TextInputLayout?>(R.id.birthday)?.apply {
                    isEnabled = true
                }
                view?.findViewById<TextInputLayout?>(R.id.birthday)?.apply {
                    isFocusableInTouchMode = true
                }
            }
        }
    }
}
