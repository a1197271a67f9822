// Stand-in for retrofit2-kotlin-coroutines-adapter 0.9.2 (com.jakewharton.retrofit, not served): lets a
// Retrofit method return Deferred<T> or Deferred<Response<T>>; the call is enqueued at once and cancelled
// with the Deferred.
package com.jakewharton.retrofit2.adapter.kotlin.coroutines

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {
    companion object {
        @JvmStatic fun create() = CoroutineCallAdapterFactory()
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>" }
        val inner = getParameterUpperBound(0, returnType)
        if (getRawType(inner) != Response::class.java) return Adapter<Any>(inner, false)
        check(inner is ParameterizedType) { "Response must be parameterized as Response<Foo> or Response<out Foo>" }
        return Adapter<Any>(getParameterUpperBound(0, inner), true)
    }

    private class Adapter<T>(private val type: Type, private val wholeResponse: Boolean) : CallAdapter<T, Deferred<Any?>> {
        override fun responseType() = type

        override fun adapt(call: Call<T>): Deferred<Any?> {
            val deferred = CompletableDeferred<Any?>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) { deferred.completeExceptionally(t) }
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    when {
                        wholeResponse -> deferred.complete(response)
                        response.isSuccessful -> deferred.complete(response.body())
                        else -> deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }
}
