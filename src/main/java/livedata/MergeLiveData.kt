package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** True while this and every other source hold true (e.g. all form inputs filled); null counts as false. */
fun LiveData<out Boolean?>.mergeLiveData(vararg others: LiveData<out Boolean?>): MediatorLiveData<Boolean?> {
    val sources = listOf(this, *others)
    return MediatorLiveData<Boolean?>().apply {
        sources.forEach { source -> addSource(source) { value = sources.all { it.value == true } } }
    }
}
