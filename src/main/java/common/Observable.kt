package common

import java.util.concurrent.CopyOnWriteArrayList

/** A value that tells its observers each time it is set; an observer added later gets the current value at once. */
open class Observable<T> {
    interface Observer {
        fun onChanged(value: Any?)
    }

    private val observers = CopyOnWriteArrayList<Observer>()
    private var set = false

    var value: T? = null
        set(v) {
            field = v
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
