/*
 * Runs the first basic-verification form step: it inflates the form, attaches a helper object that
 * receives this fragment to each field, and fills three pickers plus a rules panel. All form state
 * lives in the activity-scoped VerificationViewModel. Six input LiveData there are merged into two
 * validity LiveData, which drive the next-step button and a birthdate observer. onViewCreated
 * assigns those merged LiveData before observing them, and every view lookup relies on the layout
 * that onCreateView inflated. highlightInvalidField later re-enables fields picked by an error
 * message, and setupNameFilters sets an error and an extra filter on a name field.
 */
package io.nordadex.stadroid.kyc.presentation.basic

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import app.authentication.register.ButtonStateObserver
import app.listeners.ClickHandler
import app.observers.ResultObserver
import app.observers2.DispatchingObserver
import app.onboarding.FifthFieldNonEmptyWatcher
import app.onboarding.FirstFieldNonEmptyWatcher
import app.onboarding.FirstNameCheckAction
import app.onboarding.FirstNameRecheckAction
import app.onboarding.FourthFieldNonEmptyWatcher
import app.onboarding.KeyboardWarningAction
import app.onboarding.LastNameCheckAction
import app.onboarding.LastNameRecheckAction
import app.onboarding.MonthItemClickListener
import app.onboarding.DayItemClickListener
import app.onboarding.NationalCodeWatcher
import app.onboarding.SecondFieldNonEmptyWatcher
import app.onboarding.SeventhFieldNonEmptyWatcher
import app.onboarding.SixthFieldNonEmptyWatcher
import app.onboarding.StringSpinnerAdapter
import app.onboarding.ThirdFieldNonEmptyWatcher
import app.onboarding.YearItemClickListener
import app.ui.clicks.ActionClickListener
import app.ui3.CallbackInputFilter
import app.ui3.DescriptionFormatter
import app.util.AppHelpers
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import io.nordadex.stadroid.ui.widget.TextInputLayout
import app.dates.PersianDateParts
import java.text.SimpleDateFormat

@AndroidEntryPoint
class OnboardingFinnotech1Fragment : Hilt_OnboardingFinnotech1Fragment() {
    /**
     * Scoped to the host activity, so the same instance and its LiveData survive this fragment's
     * view being recreated and are shared with anything else in that activity.
     */
    val viewModel: VerificationViewModel by activityViewModels()

    /**
     * The pattern gives month-day-year followed by 24-hour time with seconds. The single-argument
     * SimpleDateFormat constructor uses the default locale, and one instance is not safe to share
     * across threads.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    /**
     * JvmField exposes this as a plain public Java field with no getter or setter; it starts null.
     */
    @JvmField
    var stepHandler: PersianDateParts? = null
    /**
     * Starts null and is a plain public Java field, like stepHandler.
     */
    @JvmField
    var errorMessage: String? = null

    companion object {
        const val DEFAULT_INDEX = 0

        // Shows the "write it in Persian" error on the given name field and re-attaches its filter.
        @JvmStatic
        fun OnboardingFinnotech1Fragment.setupNameFilters(
            editText: TextInputLayout
        ) {
            // Comparison is by view id, so the argument must be the same layout as, or share an id
            // with, the one in this fragment's view. requireView() throws if the view is gone.
            if (editText.id == requireView().findViewById<TextInputLayout>(R.id.first_name).id) {
                editText.error = getString(R.string.insert_your_name_in_persian)
                // Resets the keyboard to plain text for the field being flagged.
                requireView().findViewById<TextInputLayout>(R.id.first_name).editText?.inputType =
                    InputType.TYPE_CLASS_TEXT

                requireView().findViewById<TextInputLayout>(R.id.first_name)
                    .editText?.filters = arrayOf<InputFilter>(
                        *requireView().findViewById<TextInputLayout>(R.id.first_name).editText!!.filters,
                        CallbackInputFilter(FirstNameCheckAction(this@setupNameFilters))
                    )
            } else if (editText.id == requireView().findViewById<TextInputLayout>(R.id.last_name).id) {
                editText.error = getString(R.string.insert_your_last_name_in_persian)
                requireView().findViewById<TextInputLayout>(R.id.last_name).editText?.inputType =
                    InputType.TYPE_CLASS_TEXT

                requireView().findViewById<TextInputLayout>(R.id.last_name).editText?.filters =
                    arrayOf<InputFilter>(
                        *requireView().findViewById<TextInputLayout>(R.id.last_name).editText!!.filters,
                        CallbackInputFilter(LastNameCheckAction(this@setupNameFilters))
                    )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = getString(R.string.basic_verification)

        // Observed with viewLifecycleOwner so the observer is dropped when the view is destroyed
        // and not left on the longer-lived activity-scoped model. The integer arguments here and
        // below are passed through to the helper classes as given.
        viewModel.errorEvent.observe(viewLifecycleOwner, ResultObserver(this, view, 2))

        viewModel.areAllInputsValid = AppHelpers.mergeAllLiveData(
            viewModel.nationalCodeInput,
            viewModel.firstNameInput,
            viewModel.lastNameInput,
            viewModel.yearInput,
            viewModel.monthInput,
            viewModel.dayInput
        )

        // Narrower merge covering only the three birthdate parts, so the birthdate observer reacts
        // to date changes alone.
        viewModel.persianBirthdateAreValid = AppHelpers.mergeAllLiveData(
            viewModel.yearInput,
            viewModel.monthInput,
            viewModel.dayInput
        )

        // Every field gets its own watcher instance holding this fragment; the watcher class
        // decides what happens on each text change.
        with(requireView().findViewById<TextInputLayout>(R.id.national_code)) {
            editText?.addTextChangedListener(NationalCodeWatcher(this@OnboardingFinnotech1Fragment))
        }

        with(view.findViewById<TextInputLayout>(R.id.first_name)) {
            editText?.addTextChangedListener(FirstFieldNonEmptyWatcher(this@OnboardingFinnotech1Fragment))
        }

        with(view.findViewById<TextInputLayout>(R.id.last_name)) {
            editText?.addTextChangedListener(SecondFieldNonEmptyWatcher(this@OnboardingFinnotech1Fragment))
        }

        with(view.findViewById<TextInputLayout>(R.id.father_name)) {
            editText?.addTextChangedListener(ThirdFieldNonEmptyWatcher(this@OnboardingFinnotech1Fragment))
        }

        with(view.findViewById<TextInputLayout>(R.id.birthday)) {
            editText?.addTextChangedListener(FourthFieldNonEmptyWatcher(this@OnboardingFinnotech1Fragment))
        }

        with(requireView().findViewById<TextInputLayout>(R.id.input_year)) {
            editText?.addTextChangedListener(FifthFieldNonEmptyWatcher(this@OnboardingFinnotech1Fragment))
        }

        with(requireView().findViewById<TextInputLayout>(R.id.input_month)) {
            editText?.addTextChangedListener(SixthFieldNonEmptyWatcher(this@OnboardingFinnotech1Fragment))
        }

        with(requireView().findViewById<TextInputLayout>(R.id.input_day)) {
            editText?.addTextChangedListener(SeventhFieldNonEmptyWatcher(this@OnboardingFinnotech1Fragment))
        }

        viewModel.areAllInputsValid.observe(viewLifecycleOwner, ButtonStateObserver(view, 1))

        viewModel.persianBirthdateAreValid.observe(viewLifecycleOwner, DispatchingObserver(this, 6))

        // Seventy-three labels, 1330 through 1402 inclusive, in ascending order.
        val yearsAdapterList =
            (1330..1402).map { it.toString() }
        val yearsAdapter =
            StringSpinnerAdapter(
                requireContext(),
                yearsAdapterList
            )
        (requireView().findViewById<MaterialAutoCompleteTextView>(R.id.auto_complete_year))
            .setAdapter(yearsAdapter)
        // The same list instance is handed to both the adapter and the click listener, so a
        // clicked position indexes the same label in each. Editing one list without the other
        // would misalign them.
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.auto_complete_year)
            .setOnItemClickListener(
                YearItemClickListener(
                    this,
                    yearsAdapterList
                )
            )

        // The twelve Persian calendar month names in order, so position 0 is the first month.
        val months = arrayListOf(
            "فروردین",
            "اردیبهشت",
            "خرداد",
            "تیر",
            "مرداد",
            "شهریور",
            "مهر",
            "آبان",
            "آذر",
            "دی",
            "بهمن",
            "اسفند"
        )
        val monthsAdapter =
            StringSpinnerAdapter(requireContext(), months)
        (requireView().findViewById<MaterialAutoCompleteTextView>(R.id.auto_complete_month))
            .setAdapter(monthsAdapter)
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.auto_complete_month)
            .setOnItemClickListener(
                MonthItemClickListener(
                    this,
                    months
                )
            )

        // Always 31 entries; the picker itself does not shorten the list for shorter months.
        val daysAdapterList =
            (1..31).map { it.toString() }
        val daysAdapter =
            StringSpinnerAdapter(requireContext(), daysAdapterList)
        (requireView().findViewById<MaterialAutoCompleteTextView>(R.id.auto_complete_day))
            .setAdapter(daysAdapter)
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.auto_complete_day)
            .setOnItemClickListener(
                DayItemClickListener(
                    this,
                    daysAdapterList
                )
            )

        requireView().findViewById<TextInputLayout>(R.id.first_name)
            .setHelperText(getString(R.string.first_name_helper_text))
        requireView().findViewById<TextInputLayout>(R.id.last_name)
            .setHelperText(getString(R.string.last_name_helper_text))

        // Reads the current rules value once, when the view is created; later changes to
        // verificationRules are not observed here.
        with(viewModel.verificationRules.value?.basic?.step1) {
            val rules = this?.rules
            // The rules branch runs only when both step1 and its rules list exist. A null step1 or
            // null rules falls to the warning branch instead.
            if (this != null && rules != null) {
                val personalInfoRules: MaterialTextView =
                    requireView().findViewById(R.id.personal_info_rules)
                val notes: List<String> = arrayListOf(
                    "مشخصات وارد شده باید با اطلاعات خط تلفن همراه و کارت ملی شما مطابقت داشته باشد. ",
                    "اطلاعات هویتی ثبت شده پس از تایید و ارسال قابل تغییر و ویرایش نیستند."
                )
                val stringBuilder = SpannableStringBuilder()
                // An empty list sets no text, so the label keeps whatever the layout gives it.
                if (rules.isNotEmpty()) {
                    // Every rule ends with a newline, and every rule except the last gets a second
                    // one. For rules a and b the text becomes "a", blank line, "b", newline, with
                    // no trailing blank line.
                    rules.forEachIndexed { index, it ->
                        stringBuilder.append(
                            DescriptionFormatter.format(
                                it,
                                requireContext(),
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.black_10,
                                    null
                                ),
                                2
                            )
                        ).append('\n').append(
                            if (index != rules.size - 1)
                                "\n"
                            else
                                ""
                        )
                    }
                    personalInfoRules.text = stringBuilder
                }
            } else {
                // The card shows only when warning is non-null and non-empty. When step1 itself is
                // null, warning reads as null, so the card is hidden.
                requireView().findViewById<MaterialCardView>(R.id.warning_info)
                    .visibility =
                    if (this?.warning.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Sets the danger icon in the start slot and clears the other three drawable
                // slots.
                requireView().findViewById<MaterialTextView>(R.id.personal_info_rules)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.danger,
                        0,
                        0,
                        0
                    )
                // A null warning yields empty text in the label.
                requireView().findViewById<MaterialTextView>(R.id.personal_info_rules)
                    .setText(this?.warning)
            }
        }

        with(view.findViewById<TextInputLayout>(R.id.birthday)) {
            editText?.setOnClickListener(ClickHandler(this@OnboardingFinnotech1Fragment, 10))
        }

        view.findViewById<MaterialButton>(R.id.next_step)
            .setOnClickListener(ActionClickListener(this, view, 4))

        // Appending keeps any filters set in the layout ahead of the recheck filter instead of
        // replacing them.
        with(requireView().findViewById<TextInputLayout>(R.id.first_name)) {
            editText?.filters = arrayOf<InputFilter>(
                *editText!!.filters,
                CallbackInputFilter(
                    FirstNameRecheckAction(
                        this@OnboardingFinnotech1Fragment
                    )
                )
            )
        }

        with(requireView().findViewById<TextInputLayout>(R.id.last_name)) {
            editText?.filters = arrayOf<InputFilter>(
                *editText!!.filters,
                CallbackInputFilter(
                    LastNameRecheckAction(
                        this@OnboardingFinnotech1Fragment
                    )
                )
            )
        }

        with(requireView().findViewById<TextInputLayout>(R.id.father_name)) {
            editText?.filters = arrayOf<InputFilter>(
                *editText!!.filters,
                CallbackInputFilter(
                    KeyboardWarningAction(
                        this@OnboardingFinnotech1Fragment
                    )
                )
            )
        }
    }

    /**
     * The message is compared with localized string resources, so it must match the text of the
     * current locale exactly. Any message that matches none of them, including an empty one, takes
     * the else branch and re-enables the whole form.
     */
    fun highlightInvalidField(field: String) {
        when (field) {
            getString(R.string.finnotech_bad_first_name) -> {
                val fname: View? = view?.findViewById<TextInputLayout>(R.id.first_name)
                // Re-enables the field and makes it focusable by touch again, so the user can edit
                // the value that was rejected.
                fname?.isEnabled = true
                view?.findViewById<TextInputLayout>(R.id.first_name)?.isFocusableInTouchMode =
                    true
            }
            getString(R.string.finnotech_bad_last_name) -> {
                val lname: View? = view?.findViewById<TextInputLayout>(R.id.last_name)
                lname?.isEnabled = true
                view?.findViewById<TextInputLayout>(R.id.last_name)?.isFocusableInTouchMode =
                    true
            }
            getString(R.string.finnotech_bad_father_name) -> {
                val fname: View? = view?.findViewById<TextInputLayout>(R.id.father_name)
                fname?.isEnabled = true
                view?.findViewById<TextInputLayout>(R.id.father_name)?.isFocusableInTouchMode =
                    true
            }
            // Two different messages, a rejected birthday and an underage result, both reopen only
            // the birthday field.
            getString(R.string.finnotech_bad_birthday), getString(R.string.error_too_young) -> {
                view?.findViewById<TextInputLayout>(R.id.birthday)?.isEnabled = true
                view?.findViewById<TextInputLayout>(R.id.birthday)?.isFocusableInTouchMode = true
            }
            else -> {
                // requireView() throws IllegalStateException if the view is already destroyed. The
                // view?. calls below do nothing in that case.
                requireView().findViewById<TextInputLayout>(R.id.national_code).isEnabled = true
                // The national code and year, month and day fields get isFocusable, while the name
                // and birthday fields get isFocusableInTouchMode.
                requireView().findViewById<TextInputLayout>(R.id.national_code).isFocusable = true
                view?.findViewById<TextInputLayout>(R.id.first_name)?.isEnabled = true
                view?.findViewById<TextInputLayout>(R.id.first_name)?.isFocusableInTouchMode = true
                view?.findViewById<TextInputLayout>(R.id.last_name)?.isEnabled = true
                view?.findViewById<TextInputLayout>(R.id.last_name)?.isFocusableInTouchMode = true
                view?.findViewById<TextInputLayout>(R.id.father_name)?.isEnabled = true
                view?.findViewById<TextInputLayout>(R.id.father_name)?.isFocusableInTouchMode = true
                view?.findViewById<TextInputLayout>(R.id.birthday)?.isEnabled = true
                view?.findViewById<TextInputLayout>(R.id.birthday)?.isFocusableInTouchMode = true
                requireView().findViewById<TextInputLayout>(R.id.input_year).isEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.input_year).isFocusable = true
                requireView().findViewById<TextInputLayout>(R.id.input_month).isEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.input_month).isFocusable = true
                requireView().findViewById<TextInputLayout>(R.id.input_day).isEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.input_day).isFocusable = true
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_onboarding_finnotech_step1,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun getCachedView(id: Int): View? = view?.findViewById(id)
}
