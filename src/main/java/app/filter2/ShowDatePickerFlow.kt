package app.filter2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ShowDatePickerFlow(private val v: TelreNexFilterViewModel) {
    suspend fun showDatePicker() {
        // May suspend until presetEvents accepts the current preset.
        v.presetEvents.emit(v.selectedPreset.value)
    }
}

/** Launches the date-picker request in the view model's scope (the filter sheet's data binding calls it). */
fun showDatePicker(v: TelreNexFilterViewModel) = v.viewModelScope.launch { ShowDatePickerFlow(v).showDatePicker() }
