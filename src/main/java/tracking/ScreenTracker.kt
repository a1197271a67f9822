package tracking

/** The screens now shown, newest last (BaseActivity enters and leaves them). */
object ScreenTracker {
    val screens = mutableListOf<String>()

    fun enterScreen(name: String) { screens.add(name) }

    fun leaveScreen(name: String) { screens.lastIndexOf(name).takeIf { it >= 0 }?.let { screens.removeAt(it) } }
}
