package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** True while every source holds true; a source with no value yet counts as false. */
fun allTrue(vararg sources: LiveData<Boolean>): LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
    sources.forEach { addSource(it) { value = sources.all { s -> s.value == true } } }
}
