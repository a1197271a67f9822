package livedata

import androidx.lifecycle.MutableLiveData
import app.ui.Event

/** Posts this value to target wrapped as a one-time event. */
fun <T> T.postLiveDataValue(target: MutableLiveData<Event<T>>) = target.postValue(Event(this))
