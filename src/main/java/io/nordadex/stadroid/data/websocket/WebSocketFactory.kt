package io.nordadex.stadroid.data.websocket

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tinder.scarlet.lifecycle.android.ServiceStartedLifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import rx.core.h_2
import io.nordadex.stadroid.Application
import java.lang.reflect.Proxy
import com.tinder.scarlet.websocket.okhttp.OkHttpClientWebSocketConnectionEstablisher
import kn.b_2
import app.ui4.p_2
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import okhttp3.OkHttpClient

class WebSocketFactory {
    /**
     * A null serviceLifeCycle ties the connection to the application lifecycle; otherwise it
     * follows the given service. Both paths need Application.instance to be set, or `!!` throws.
     */
    fun create(serviceLifeCycle: LifecycleOwner?, okHttpClient: OkHttpClient): StemeraldV2WebsocketClient {
        val builder = Scarlet.Builder()
        builder.a = com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket.Factory(OkHttpClientWebSocketConnectionEstablisher(okHttpClient, b_2()))

        val gsonBuilder = GsonBuilder()
        gsonBuilder.c(eventTypeAdapterFactory)
        val gson: Gson = gsonBuilder.a()
        builder.d.add(fn.a_2.a_3(gson))
        builder.e.add(p_2.a_2.a)

        if (serviceLifeCycle == null) {
            val application = Application.instance!!
            val lifecycleRegistry = LifecycleRegistry(1000L)
            // Created for its side effects on the registry
            com.tinder.scarlet.lifecycle.android.ApplicationResumedLifecycle(application, lifecycleRegistry)
            builder.b = lifecycleRegistry.g(com.tinder.scarlet.lifecycle.android.ConnectivityOnLifecycle(application))
        } else {
            val application = Application.instance!!
            val lifecycleRegistry = LifecycleRegistry(500L)
            val serviceStartedLifecycle = ServiceStartedLifecycle(serviceLifeCycle, lifecycleRegistry)
            builder.b = serviceStartedLifecycle.e.g(com.tinder.scarlet.lifecycle.android.ConnectivityOnLifecycle(application))
        }

        val backoffStrategy = com.tinder.scarlet.retry.ExponentialBackoffStrategy()
        builder.c = backoffStrategy
        val platform = builder.f
        val lifecycle = builder.b
        // Throws if builder.a is unset; it is assigned at the top of create.
        val webSocketFactory = checkNotNull(builder.a)
        val scheduler: h_2 = Scarlet.Builder.i
        val connectionConfig = zm.a_2.a_3(lifecycle, webSocketFactory, backoffStrategy, scheduler)

        val messageAdapterFactories = builder.d
        // Default factories are appended after those added earlier, so the custom ones come first
        // in the list given to each resolver.
        messageAdapterFactories.add(com.tinder.scarlet.messageadapter.builtin.BuiltInMessageAdapterFactory())
        val messageAdapterResolver = bn.b_2(messageAdapterFactories.toList())
        val streamAdapterFactories = builder.e
        streamAdapterFactories.add(hn.a_2())
        val streamAdapterResolver = e2.c_2(streamAdapterFactories.toList())

        val eventMapperFactory = bn.a_2.b_2(messageAdapterResolver)
        val sendExecutorFactory = bn.c_2.c_3.a_2(messageAdapterResolver)
        val receiveExecutorFactory = bn.c_2.b_2.a_2(scheduler, eventMapperFactory, streamAdapterResolver)
        val serviceMethodFactory = bn.g_2.a_2(builder.f, sendExecutorFactory, receiveExecutorFactory)
        val scarletConfig = ym.a_2.a_3(connectionConfig, serviceMethodFactory)
        val scarlet = Scarlet(platform, scarletConfig)

        val config = scarlet.b
        val service = StemeraldV2WebsocketClient::class.java
        // Checked by reflection at runtime, since the class is fixed here rather than passed in.
        require(service.isInterface) { "Service declarations must be interfaces." }
        val interfaces = service.interfaces
        require(interfaces.isEmpty()) { "Service interfaces must not extend other interfaces." }

        val connectionConfiguration = config.a
        val connectionLifecycle: Lifecycle = connectionConfiguration.a.value
        val connection = zm.a_2(
            zm.a_2.b_2(
                connectionLifecycle,
                connectionConfiguration.c,
                connectionConfiguration.d,
                connectionConfiguration.e_3
            )
        )

        val methodFactory = config.b
        // Methods accepted by methodFactory.a.b get no executor and are left out of the executor
        // map.
        val serviceMethods = service.declaredMethods.filterNot { methodFactory.a.b(it) }
        val methodExecutors = serviceMethods.map { method ->
            // Each service method needs exactly one send or receive annotation
            val executorFactories: List<bn.c_2.a_2> = method.annotations.mapNotNull { annotation ->
                when (annotation) {
                    is com.tinder.scarlet.ws.Send -> methodFactory.b
                    is com.tinder.scarlet.ws.Receive -> methodFactory.c
                    else -> null
                }
            }
            // A method with no annotation, or with both, fails here when the client is created
            // rather than on its first call.
            require(executorFactories.size == 1) {
                "A method must have one and only one service method annotation: $method"
            }
            executorFactories.first().a(connection, method)
        }
        // zip pairs each method with its executor by position. This works because methodExecutors
        // was mapped from serviceMethods in the same order.
        val serviceMethodExecutor = bn.g_2(serviceMethods.zip(methodExecutors).toMap())
        val runtime = ym.a_2(connection, serviceMethodExecutor)

        val connectionState = connection.a
        connectionState.d.d(connectionState.a)

        // Every call on the returned client is routed through the handler built from scarlet and
        // runtime.
        return service.cast(
            Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service), xm.g_2(scarlet, runtime))
        )
    }
}
