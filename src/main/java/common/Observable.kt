package common

import java.util.concurrent.CopyOnWriteArrayList

/** A value that tells its observers each time it is set; an observer added later gets the current value at once. */
open class Observable<T> {
    interface Observer {
        fun onChanged(value: Any?)
    }

    private val observers = CopyOnWriteArrayList<Observer>()
    private var set = false

    /** Read as a field (the SDK's Java code reads cache.value); written through setValue, which tells the observers. */
    @JvmField
    var value: T? = null

    fun setValue(v: T?) {
        value = v
        set = true
        observers.forEach { it.onChanged(v) }
    }

    fun addObserver(observer: Observer) {
        observers += observer
        if (set) observer.onChanged(value)
    }

    fun removeObserver(observer: Observer) {
        observers -= observer
    }
}
