/*
 * Holds the filter sheet's state: a preset id, a date range derived from it or set by pickers, and
 * event flows. An init collector turns each preset into a range ending now.
 */
package app.filter2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Calendar

class TelreNexFilterViewModel : ViewModel() {

    /**
     * The initial value makes the init collector set a past-7-days range as soon as it runs.
     */
    @JvmField
    val selectedPreset = MutableStateFlow(R.id.date_filter_past_7_days)
    /**
     * Null means no range chosen yet.
     */
    val dateRange = MutableStateFlow<Pair<Long, Long>?>(null)

    val presetEvents = MutableSharedFlow<Int>()
    val filterApplyEvents = MutableSharedFlow<Unit>()

    init {
        viewModelScope.launch {
            // collectLatest cancels handling of an older preset when a newer one arrives.
            selectedPreset.collectLatest { preset ->
                when (preset) {
                    // Ids other than the two handled presets leave dateRange unchanged.
                    R.id.date_filter_past_7_days -> {
                        val today = Calendar.getInstance()
                        val pastWeek = Calendar.getInstance().apply {
                            // Same clock time seven calendar days earlier; Calendar rolls over
                            // month boundaries.
                            add(Calendar.DAY_OF_MONTH, -7)
                        }

                        dateRange.value = Pair(
                            pastWeek.timeInMillis,
                            today.timeInMillis
                        )
                    }
                    R.id.date_filter_past_30_days -> {
                        val today = Calendar.getInstance()
                        val pastMonth = Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_MONTH, -30)
                        }

                        dateRange.value = Pair(
                            pastMonth.timeInMillis,
                            today.timeInMillis
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // Launchers the data-binding click handlers call.
    fun emitFilters() = viewModelScope.launch { EmitFiltersLambda(this@TelreNexFilterViewModel).invoke() }
}
