package livedata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.l_2

/** Posts this value to target wrapped as a one-time event. */
fun <T> T.postLiveDataValue(target: MutableLiveData<l_2<T>>) = target.postValue(l_2(this))
