/*
 * Runs the overlay's recomposer, applying changes, until it is cancelled.
 */
package callpopup

suspend fun CallPopupOverlay.SetupComposeCoroutine() = recomposer.runRecomposeAndApplyChanges()
