/*
 * Holds an integer constant; its initializer builds and discards zero-size fixed Constraints.
 */
package app.crossfade

import androidx.compose.ui.unit.Constraints

object StartupConfig {
    const val INITIAL_VALUE: Int = 0

    init {
        Constraints.fixed(0, 0)
    }
}
