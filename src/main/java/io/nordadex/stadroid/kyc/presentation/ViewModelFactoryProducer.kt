/*
 * Supplies the host activity's default view-model factory, so view models are built at activity
 * level.
 */
package io.nordadex.stadroid.kyc.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
