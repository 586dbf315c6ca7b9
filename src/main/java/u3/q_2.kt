package u3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * Keeps [entry] in [entries] while it is started: ON_START adds it once, ON_STOP removes it.
 */
class q_2(
    private val entries: MutableList<NavBackStackEntry>,
    private val entry: NavBackStackEntry,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START && !entries.contains(entry)) {
            entries.add(entry)
        }
        if (event == Lifecycle.Event.ON_STOP) {
            entries.remove(entry)
        }
    }
}
