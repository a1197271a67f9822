package flows

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

// The flow's latest value held in the view model's scope; null until the first value arrives
fun <T> Flow<T>.toStateFlow(scope: ViewModel): StateFlow<T?> =
    stateIn(scope.viewModelScope, SharingStarted.Eagerly, null)
