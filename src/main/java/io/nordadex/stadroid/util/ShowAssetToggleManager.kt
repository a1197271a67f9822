package io.nordadex.stadroid.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui4.HideBalanceTransformation
import java.lang.ref.WeakReference

/**
 * Shows or hides the amounts on the screens that bind their views here, by the "show assets" setting:
 * a text view shows its text or the hidden-balance replacement; an image view is the toggle (a tap flips
 * the setting; it is activated while amounts are hidden). The screens name the binding several ways
 * (bind, bindViews, registerViews, register, attachViews, setViews); views may come one by one or as an
 * array or list.
 */
class ShowAssetToggleManager(val userSettings: UserSettings, val hideTransformation: HideBalanceTransformation) :
    DefaultLifecycleObserver {
    private val views = mutableListOf<WeakReference<View>>()
    /** Told the new state after a toggle (true: amounts shown). */
    @JvmField var listener: ((Boolean) -> Unit)? = null
    var onToggle: (() -> Unit)? = null
    var onVisibilityChanged: (() -> Unit)? = null
    val isShown get() = userSettings.getShowAssets()

    fun bind(vararg targets: Any?) {
        for (v in flatten(targets)) {
            views += WeakReference(v)
            if (v is ImageView) v.setOnClickListener { toggle() }
        }
        apply()
    }
    fun bindViews(vararg targets: Any?) = bind(*targets)
    fun registerViews(vararg targets: Any?) = bind(*targets)
    fun register(vararg targets: Any?) = bind(*targets)
    fun attachViews(vararg targets: Any?) = bind(*targets)
    fun setViews(vararg targets: Any?) = bind(*targets)

    /** Flips the setting (as the toggle's tap does) and shows the views in the new state. */
    fun toggleVisibility(vararg targets: Any?) = toggle()

    /** Views without text (charts, containers) are made invisible while amounts are hidden. */
    fun toggleViews(vararg targets: Any?) = flatten(targets).forEach { it.visibility = if (isShown) View.VISIBLE else View.INVISIBLE }

    fun toggle() {
        userSettings.toggleShowAssets()
        apply()
        listener?.invoke(isShown)
        onToggle?.invoke()
        onVisibilityChanged?.invoke()
    }

    override fun onResume(owner: LifecycleOwner) = apply()

    private fun apply() {
        val shown = isShown
        views.removeAll { it.get() == null }
        for (v in views.mapNotNull { it.get() }) when (v) {
            is TextView -> v.transformationMethod = if (shown) null else hideTransformation
            is ImageView -> v.isActivated = !shown
        }
    }

    private fun flatten(targets: Array<out Any?>): List<View> = targets.flatMap {
        when (it) {
            is View -> listOf(it)
            is Array<*> -> flatten(it)
            is Iterable<*> -> flatten(it.toList().toTypedArray())
            else -> emptyList()
        }
    }
}
