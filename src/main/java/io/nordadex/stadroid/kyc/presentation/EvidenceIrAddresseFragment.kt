/*
 * Backs an address form with province, city, residence address and postal code inputs. Each input
 * gets its own text watcher holding this fragment. Two view-model observers and the next-button
 * listener receive this fragment and/or the root view. validateFields sets or clears an error on
 * each input by trimmed length and reports whether all four are error-free. A review-mode argument
 * only relabels the next button.
 */
package io.nordadex.stadroid.kyc.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.authentication.register.DispatchingObserver
import app.kyc.async.EvidenceAddressWatcher
import app.kyc.async.EvidencePostalWatcher
import app.kyc.async.EvidenceFieldWatcher
import app.kyc.async.EvidenceRequiredWatcher
import app.kyc.async.FragmentObserver
import app.ui2.SwitchClickListener
import com.exbito.app.R
import com.exbito.app.R.id as ViewIds
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.text.SimpleDateFormat
import java.util.LinkedHashMap

class EvidenceIrAddresseFragment : Hilt_EvidenceIrAddresseFragment(R.layout.fragment_address_verification) {
    private val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    @JvmField
    var reviewMode = false
    private var cache = LinkedHashMap<Any, Any>()
    val viewModel: VerificationViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe calls skip any layout or edit text not found in the view; each of the four
        // inputs gets a different watcher type.
        view.findViewById<TextInputLayout>(ViewIds.province)?.editText
            ?.addTextChangedListener(EvidenceAddressWatcher(this@EvidenceIrAddresseFragment))
        view.findViewById<TextInputLayout>(ViewIds.city)?.editText
            ?.addTextChangedListener(EvidenceRequiredWatcher(this@EvidenceIrAddresseFragment))
        view.findViewById<TextInputLayout>(ViewIds.residence_address)?.editText
            ?.addTextChangedListener(EvidencePostalWatcher(this@EvidenceIrAddresseFragment))
        view.findViewById<TextInputLayout>(ViewIds.postal_code)?.editText
            ?.addTextChangedListener(EvidenceFieldWatcher(this@EvidenceIrAddresseFragment))

        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // registered again on the next onViewCreated.
        viewModel.addressState.observe(viewLifecycleOwner, DispatchingObserver(view, 2))
        view.findViewById<MaterialButton>(ViewIds.button_next)
            .setOnClickListener(SwitchClickListener(this@EvidenceIrAddresseFragment, view, 1))

        viewModel.verificationState.observe(viewLifecycleOwner, FragmentObserver(this@EvidenceIrAddresseFragment, view, 0))
        // Only an explicit true value switches the label to send; a missing bundle or key keeps
        // the layout's label. The reviewMode field is not touched here.
        if (arguments?.getBoolean("is_review_mode") == true) {
            view.findViewById<MaterialButton>(ViewIds.button_next).text = getString(R.string.send)
        }
    }

    // The postal code is always checked; the other fields only when includeAddress is set.
    fun validateFields(view: View, includeAddress: Boolean): Boolean {
        // Valid only at exactly 10 trimmed characters: " 1234567890 " trims to 10 and clears the
        // error, while "12345 67890" stays 11 and fails. If the layout has no edit text, text is
        // null and toString gives "null", length 4, which fails.
        view.findViewById<TextInputLayout>(ViewIds.postal_code).setError(
            when (view.findViewById<TextInputLayout>(ViewIds.postal_code).editText?.text.toString().trim().length) {
                10 -> null
                else -> getString(R.string.invalid_post_code)
            }
        )
        // When includeAddress is false, these three errors are left as they were. An error set by
        // an earlier call therefore still makes the result false.
        if (includeAddress) {
            view.findViewById<TextInputLayout>(ViewIds.province).setError(
                when (view.findViewById<TextInputLayout>(ViewIds.province).editText?.text.toString().trim().length < 2) {
                    true -> getString(R.string.invalid_province_name)
                    false -> null
                }
            )
            view.findViewById<TextInputLayout>(ViewIds.city).setError(
                when (view.findViewById<TextInputLayout>(ViewIds.city).editText?.text.toString().trim().length < 2) {
                    true -> getString(R.string.invalid_city_name)
                    false -> null
                }
            )
            view.findViewById<TextInputLayout>(ViewIds.residence_address).setError(
                when (view.findViewById<TextInputLayout>(ViewIds.residence_address).editText?.text.toString().trim().length < 10) {
                    true -> getString(R.string.invalid_residance_address)
                    false -> null
                }
            )
        }
        // The result is read back from the layouts' current errors rather than recomputed. It is
        // true only when none of the four layouts shows an error.
        return view.findViewById<TextInputLayout>(ViewIds.province).error == null &&
                view.findViewById<TextInputLayout>(ViewIds.city).error == null &&
                view.findViewById<TextInputLayout>(ViewIds.residence_address).error == null &&
                view.findViewById<TextInputLayout>(ViewIds.postal_code).error == null
    }

    /**
     * The fragment can outlive its view, so the map is emptied whenever the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }
}
