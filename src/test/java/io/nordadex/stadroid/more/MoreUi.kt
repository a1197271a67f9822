package io.nordadex.stadroid.more

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.main.presentation.MainActivity
import org.robolectric.Shadows.shadowOf

/** A user's taps on the More area's screens: rows and buttons found by their text. */
object MoreUi {
    fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text?.toString()?.trim() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Lays the screen out tall (every row of a list bound) and returns its texts, as Screens.show prints them. */
    fun shown(main: MainActivity, title: String): String =
        StringBuilder("=== $title\n").also { Screens.describe(tall(main), it) }.toString().also { print(it) }

    fun tall(main: MainActivity): View = main.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 200_000)
    }

    fun has(main: MainActivity, text: String) = find(tall(main), text) != null

    /** The shown buttons with no word and the shown fields with no hint (their own or their input layout's) under [v]. */
    fun unlabelled(v: View): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { v.javaClass.simpleName }
        var box = v.parent
        while (box != null && box !is com.google.android.material.textfield.TextInputLayout) box = box.parent
        val hint = (box as? com.google.android.material.textfield.TextInputLayout)?.hint ?: (v as? TextView)?.hint
        return when {
            v is android.widget.EditText -> if (hint.isNullOrBlank()) listOf("field $name") else emptyList()
            v is android.widget.Button -> if (v.text.isNullOrBlank() && (v as? com.google.android.material.button.MaterialButton)?.icon == null) listOf("button $name") else emptyList()
            v is ViewGroup -> (0 until v.childCount).flatMap { unlabelled(v.getChildAt(it)) }
            else -> emptyList()
        }
    }

    /** Lays the screen out (lists bind their rows), then taps the clickable view around [text]. */
    fun tap(main: MainActivity, text: String) {
        shown(main, "before tapping '$text'")
        var v = find(main.window.decorView, text) ?: error("no '$text' on screen\n" + shown(main, "tap"))
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        Screens.idleUntil(2) { false }
    }

    /** A user with the basic verification done (state 4: onboarded, a semi-trusted client), signed in. */
    fun onboarded(email: String) {
        Screens.server.signedIn(email, "Passw0rd!1"); Screens.server.st.findUser(email)!!.state = 4
        Screens.signIn(email)
    }

    /** The main screen as the splash opens it, then its More tab tapped. */
    fun moreTab(): MainActivity = Screens.openMain().also { it.bottomNavigation.findViewById<View>(com.exbito.app.R.id.more_fragment).performClick(); Screens.idleUntil(2) { false } }

    fun fragment(main: MainActivity) = Screens.current(main)!!.javaClass.simpleName
    fun nextIntent(main: MainActivity): Intent? = shadowOf(main).nextStartedActivity
}
