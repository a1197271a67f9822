package app.filter2

internal class ShowDatePickerFlow(private val v: TelreNexFilterViewModel) {
    suspend fun showDatePicker() {
        // May suspend until presetEvents accepts this payload-less Unit signal.
        v.presetEvents.emit(Unit)
    }
}
