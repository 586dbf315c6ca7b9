/*
 * Writes a Timber debug line after every successful composition, tracing each recomposition of its
 * caller.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import timber.log.Timber

@Composable
internal fun DefaultAppSetupRecompositionLogger() {
    SideEffect {
        Timber.d("DefaultAppSetupScreen Recomposition")
    }
}
