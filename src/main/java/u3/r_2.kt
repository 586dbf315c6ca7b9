package u3

import androidx.compose.runtime.DisposableEffectResult as d0_2
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

class r_2(
    @JvmField val a: NavBackStackEntry,
    @JvmField val b: LifecycleEventObserver,
) : d0_2 {
    /**
     * Removes from a.lifecycle the same observer that s_2.a added to it.
     */
    override fun dispose() {
        a.lifecycle.removeObserver(b)
    }
}
