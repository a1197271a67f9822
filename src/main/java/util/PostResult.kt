/*
 * postValue lets a background thread deliver the result, wrapped in an Event.
 */
package util

import androidx.lifecycle.MutableLiveData
import app.ui.Event

fun <T> postResult(result: T, liveData: MutableLiveData<Event<T>>) = liveData.postValue(Event(result))
