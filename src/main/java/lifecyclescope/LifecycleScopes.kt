package lifecyclescope

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of a lifecycle owner, for Java callers. */
object LifecycleScopes {
    @JvmStatic fun scopeOf(owner: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic fun of(owner: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic fun getLifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
    @JvmStatic fun lifecycleScopeOf(owner: LifecycleOwner) = owner.lifecycleScope
}
