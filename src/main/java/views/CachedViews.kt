package views

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

// The view lookups the removed synthetic-views plugin gave screens, for screens that don't declare their own.
fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)
fun Fragment.findCachedView(id: Int): View? = view?.findViewById(id)
fun Fragment.getCachedView(id: Int): View? = view?.findViewById(id)
fun <T : View> Fragment.findViewCached(id: Int): T = requireView().findViewById(id)
fun Activity.findCachedViewById(id: Int): View? = findViewById(id)
fun View.findCachedView(id: Int): View? = findViewById(id)
fun Activity.findCachedView(id: Int): View? = findViewById(id)
fun Activity.getCachedView(id: Int): View? = findViewById(id)

/** The time stamp format the KYC screens log their analytics events with. */
val Fragment.simpleDateFormat: java.text.SimpleDateFormat get() = java.text.SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
