package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Merge two live data classes into one value.
 *
 * Fires if and only if both values are not null.
 */
class CombinedLiveData<T, K, S>(
    source1: LiveData<T>,
    source2: LiveData<K>,
    private val combine: (data1: T, data2: K) -> S
) : MediatorLiveData<S>() {

    private var data1: T? = null
    private var data2: K? = null

    /**
     * Sources go through super.addSource because the overrides below throw, which fixes the two
     * sources at construction.
     */
    init {
        @Suppress("LeakingThis")
        super.addSource(source1) { onFirstSourceChanged(it) }
        @Suppress("LeakingThis")
        super.addSource(source2) { onSecondSourceChanged(it) }
    }

    // The latest value of each source is cached, so an update from either side combines
    // with the other's last value.
    // A null on either side emits nothing and keeps the previous combined value.
    /** Each source's step as a function, as the merged observers (ObserverDispatcher 4, CallbackRouter 5) call it. */
    @Suppress("UNCHECKED_CAST") fun onFirstSourceChanged(it: Any?) { data1 = it as T?; val v1 = data1; val v2 = data2; if (v1 != null && v2 != null) value = combine(v1, v2) }
    @Suppress("UNCHECKED_CAST") fun onSecondSourceChanged(it: Any?) { data2 = it as K?; val v1 = data1; val v2 = data2; if (v1 != null && v2 != null) value = combine(v1, v2) }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun onSecondSourceChanged(liveData: CombinedLiveData<*, *, *>, value: Any?) =
            (liveData as CombinedLiveData<Any?, Any?, Any?>).onSecondSourceChanged(value)
    }


    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        throw UnsupportedOperationException()
    }

    override fun <T : Any?> removeSource(toRemote: LiveData<T>) {
        throw UnsupportedOperationException()
    }
}
