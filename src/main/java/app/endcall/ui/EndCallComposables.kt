/*
 * Public entry point that gives code outside this module the internal application-info composable.
 */
package app.endcall.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object EndCallComposables {

  val applicationInfoContent: @Composable AnimatedVisibilityScope.() -> Unit =
    ApplicationInfoComposable.instance
}
