/*
 * Supplies the host activity's view-model store, scoping view models to that activity.
 */
package io.nordadex.stadroid.kyc.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore

}
