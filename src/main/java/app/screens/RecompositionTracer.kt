/*
 * Logs a Timber debug message whenever invoked; SetupContent uses it as its recomposition hook.
 */
package app.screens

import timber.log.Timber

internal object RecompositionTracer : () -> Unit {
    override fun invoke() {
        Timber.d("InitialSetupScreen Recomposition")
    }
}
