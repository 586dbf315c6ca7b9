package u3

import c0.Composer
import c0.g0_2

object s_2 {

    /**
     * Registers an observer on every entry in [transitionsInProgress] and unregisters it again
     * when the effect is disposed.
     */
    @JvmStatic
    fun a(
        entries: MutableList<t3.g_2>,
        transitionsInProgress: Collection<t3.g_2>,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.startRestartGroup(2019779279)
        for (entry in transitionsInProgress) {
            // One effect per entry, keyed on entry.E, so each entry gets its own observer and r_2.
            g0_2.c(entry.E, {
                val observer = q_2(entries, entry)
                entry.E.a(observer)
                r_2(entry, observer)
            }, restartComposer)
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // A null scope cannot restart; otherwise the restart reruns with bit 0 of changed set.
            scope.updateScope { scopeComposer, _ ->
                a(entries, transitionsInProgress, scopeComposer, changed or 1)
            }
        }
    }
}
