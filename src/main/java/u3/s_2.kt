package u3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavBackStackEntry

object s_2 {

    /**
     * Registers an observer on every entry in [transitionsInProgress] and unregisters it again
     * when the effect is disposed.
     */
    @Composable
    @JvmStatic
    fun a(
        entries: MutableList<NavBackStackEntry>,
        transitionsInProgress: Collection<NavBackStackEntry>,
    ) {
        for (entry in transitionsInProgress) {
            // One effect per entry, keyed on entry.lifecycle, so each entry gets its own observer and r_2.
            DisposableEffect(entry.lifecycle) {
                val observer = q_2(entries, entry)
                entry.lifecycle.addObserver(observer)
                r_2(entry, observer)
            }
        }
    }
}
