// Stand-in for the shared configuration of the state-views library the Application sets up (its
// names are mangled in the app, the library is not served): the layout or view id kept for each
// state key, under the names the app calls (b: the shared instance, a: the map, a(key, layout)).
package mn

class a_2 {
    @JvmField val a = HashMap<Int, Int>()

    fun a(state: Int, layout: Int) { a[state] = layout }

    companion object { @JvmField var b: a_2? = null }
}
