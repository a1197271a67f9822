/*
 * Supplies view-model creation extras from extrasProducer when set, otherwise from the hosting
 * activity's defaults.
 */
package io.nordadex.stadroid.kyc.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(val fragment: Fragment) : () -> CreationExtras {
    val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
