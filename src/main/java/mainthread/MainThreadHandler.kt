package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

public object MainThreadHandler {

  init {
    // The result is not kept; a failure while building it yields null.
    val main: MainThreadDispatcher? = runCatching {
      MainThreadHandlerContext(createHandler(Looper.getMainLooper()), null, false)
    }.getOrNull()
  }

  /**
   * Returns an asynchronous [Handler] for the given [Looper] where the platform offers one,
   * otherwise a plain [Handler].
   */
  public fun createHandler(looper: Looper): Handler {
    // Handler.createAsync exists from API 28; being static, it is invoked with a null receiver.
    return if (Build.VERSION.SDK_INT >= 28) {
      Handler::class.java.getDeclaredMethod(
        "createAsync", Looper::class.java
      ).invoke(null, looper) as Handler
    } else {
      try {
        // Earlier levels try the (Looper, Callback, async) constructor with async set to true.
        Handler::class.java.getDeclaredConstructor(
          Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, true)
      } catch (ignored: NoSuchMethodException) {
        // No async constructor available: fall back to a plain handler.
        Handler(looper)
      }
    }
  }

  /**
   * Volatile so writes are visible across threads.
   */
  @Volatile
  private var choreographer: Choreographer? = null

}
