// Stand-in for the shared configuration of a state-views library that the Application sets up (loading,
// empty and custom state layouts under int keys). The app's code names it only in R8's mangled form and
// no file of the tree or its notes names the library, so its real package and class are unknown and this
// stand-in has a plain descriptive name: instance (the shared one), layouts (key -> layout or view id),
// addState(key, layout). Nothing in the app reads the map back.
package stateviews

class StateViewsConfig {
    @JvmField val layouts = HashMap<Int, Int>()

    fun addState(state: Int, layout: Int) { layouts[state] = layout }

    companion object { @JvmField var instance: StateViewsConfig? = null }
}
