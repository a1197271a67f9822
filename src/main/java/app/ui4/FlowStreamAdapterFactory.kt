package app.ui4

import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import com.tinder.scarlet.utils.getRawType
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Lets the websocket service's @Receive methods return a Flow (FlowStreamAdapterCoroutine), whose producer subscribes
 *  to the Stream in place (Unconfined) as collection starts, not a dispatch later. */
class FlowStreamAdapterFactory : StreamAdapter.Factory {
    override fun create(type: Type): StreamAdapter<Any, Any> {
        require(type.getRawType() == Flow::class.java) { "$type is not a Flow" }
        return object : StreamAdapter<Any, Any> {
            override fun adapt(stream: Stream<Any>): Any = flow { emitAll(stream.FlowStreamAdapterCoroutine().flowOn(Dispatchers.Unconfined)) }
        }
    }
}
