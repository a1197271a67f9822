/*
 * Collects the company's national id, issue date and signature owners for legal-entity KYC, all
 * kept in the activity-scoped LegalKycViewModel. onViewCreated wires three click handlers and
 * renders the owner list through SignatureOwnerListUpdater. It also merges flows over the national
 * id, issue date and owner list into one observed LiveData. addSignatureOwner validates one owner
 * entry and inserts it into the shared list, which feeds that collector. setOwnerHints labels an
 * owner's input pair by its position.
 */
package io.nordadex.stadroid.kyc.legalentitie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kyc.isValidNationalCode
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.exbito.app.R
import app.kyc.companyinfo.CompanyRegisteredNonZeroFlow
import app.kyc.companyinfo.CompanyRegisteredNotEmptyFlow
import app.kyc.companyinfo.HasItemsFlow
import app.kyc.companyinfo.SignatureOwnerListUpdater
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LegalKycBinding2
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import im.crisp.client.internal.ui.g_2
import im.crisp.client.internal.u.i_2
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlin.Pair
import app.observer.CallbackObserver
import app.observer.ClickRouter
import kotlin.text.Regex
import ui.collectLifecycleFlow
import app.util.AppHelpers

@AndroidEntryPoint
class CompanyRegisteredInfoStep : Hilt_CompanyRegisteredInfoStep() {
    lateinit var viewBinding: LegalKycBinding2

    val viewModel: LegalKycViewModel by activityViewModels()
    @JvmField var listener: PersianCalendar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LegalKycBinding2.inflate(layoutInflater)
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.secondaryButton.setOnClickListener(g_2(this, 4))
        viewBinding.firstLayout.editText?.setOnClickListener(i_2(this, 6))
        viewBinding.primaryButton.setOnClickListener(ClickRouter(this, 4))

        // Each list that addSignatureOwner stores in signatureOwners reaches
        // SignatureOwnerListUpdater through this collection.
        collectLifecycleFlow(
            this,
            viewModel.signatureOwners,
            SignatureOwnerListUpdater(this)
        )

        AppHelpers.mergeLiveData(
            CompanyRegisteredNotEmptyFlow(viewModel.nationalId).asLiveData(),
            CompanyRegisteredNonZeroFlow(viewModel.issueDate).asLiveData(),
            HasItemsFlow(viewModel.signatureOwners).asLiveData(),
        ).observe(
            viewLifecycleOwner,
            CallbackObserver(this, 3)
        )
    }

    /**
     * Both fields are checked before either result is used, so both errors can show at once, and
     * the layouts' error properties then serve as the pass flags. index must lie between 0 and the
     * current list size, or ArrayList.add throws. For a list of two owners, index 2 appends and
     * index 0 puts the new owner first.
     */
    fun addSignatureOwner(
        nationalCode: TextInputLayout,
        name: TextInputLayout,
        index: Int,
    ) {
        if (isValidNationalCode(nationalCode.editText?.text.toString())) {
            nationalCode.error = null
        } else {
            // show error
            nationalCode.error = getString(R.string.finnotech_invalid_national_code)
        }
        // a full name must be non-empty and contain no Latin letters
        val fullName = name.editText?.text.toString()
        // A single ASCII letter of either case anywhere in the name rejects it. Letters of other
        // scripts, digits and spaces pass.
        if (fullName.isNotEmpty() && !Regex("(.*[A-Z].*)").containsMatchIn(fullName) && !Regex("(.*[a-z].*)").containsMatchIn(fullName)) {
            name.error = null
        } else {
            // show error
            name.error = getString(R.string.invalid_full_name)
        }

        if (nationalCode.error == null && name.error == null) {
            val list = ArrayList<Pair<String, String>>().apply {
                addAll(viewModel.signatureOwners.value)
                add(
                    index,
                    Pair(
                        nationalCode.editText?.text.toString(),
                        name.editText?.text.toString()
                    )
                )
            }
            // A new list is built because the StateFlow holds a read-only List. It is one element
            // longer, so it never equals the old value, and the StateFlow emits it.
            viewModel.signatureOwners.value = list

            // Inputs are cleared only after a successful add, so rejected text stays for the user
            // to correct.
            nationalCode.editText?.text?.clear()
            name.editText?.text?.clear()
            // focus back on next required field
            nationalCode.editText?.requestFocus()
        }
    }

    fun setOwnerHints(
        nationalCode: TextInputLayout,
        name: TextInputLayout,
        index: Int,
        hasNext: Boolean,
    ) {
        val ordinalNumbers = resources.getStringArray(R.array.ordinal_numbers)
        // For example, with three ordinals, indexes 0 to 2 get their ordinal. Index 3 gets the
        // next string when hasNext is true; otherwise an empty string is formatted into the hint.
        nationalCode.hint = getString(
            R.string.national_code_of_signature_owner,
            if (index < ordinalNumbers.size) {
                ordinalNumbers[index]
            } else if (hasNext) {
                getString(R.string.next)
            } else {
                ""
            }
        )
        name.hint = getString(
            R.string.full_name_of_signature_owner,
            if (index < ordinalNumbers.size) {
                ordinalNumbers[index]
            } else if (hasNext) {
                getString(R.string.next)
            } else {
                ""
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        const val INITIAL_INDEX = 0
    }
}
