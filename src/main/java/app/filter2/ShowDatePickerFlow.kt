package app.filter2

internal class ShowDatePickerFlow(private val v: TelreNexFilterViewModel) {
    suspend fun showDatePicker() {
        // May suspend until presetEvents accepts the current preset.
        v.presetEvents.emit(v.selectedPreset.value)
    }
}
